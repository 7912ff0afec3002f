/*
 * Inflates a header with a web content area and a tab navigation bar, binds both child views
 * through ButterKnife once inflation finishes, and fills them from an album. bindAlbum loads the
 * album's content URL into the web container. When the album shows tabs, it connects the
 * navigation bar to the given ViewPager and fills and selects its tabs; otherwise it hides the
 * bar. setCurrentItem moves the selection only while the bar is visible, and detaching from the
 * window releases the web container. bindAlbum relies on onFinishInflate having run, because both
 * view fields stay null until binding.
 */
package com.by.butter.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Album;
import com.by.butter.camera.widget.navigation.ButterTopNavigationLayout;
import com.by.butter.camera.widget.navigation.NavigationLayoutListeners;
import com.by.butter.camera.widget.web.WebViewContainer;

import app.font.StringUtils;
import app.network.callback.UrlUtils;
import app.ui.widget.layout.WebAwareLinearLayout;
import app.ui.web.WebViewIntentHandler;

import java.util.List;

public class AlbumHeader extends WebAwareLinearLayout{

    public String source;

    @BindView(R.id.album_navigation_layout)
    public ButterTopNavigationLayout mTopNavigationLayout;

    @BindView(R.id.web_view_container)
    public WebViewContainer mWebViewContainer;
    public List<Album.Tab> tabs;

    public AlbumHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout as root makes the inflated views its children, which is where
        // ButterKnife.bind later looks up the ids.
        LayoutInflater.from(context).inflate(R.layout.layout_album_header, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after super and after the constructor's inflate, so both ids resolve; any
        // use of the two fields before this point sees null.
        ButterKnife.bind(this);
    }

    public void bindAlbum(Album album, ViewPager viewPager, String source) {
        if (album == null) {
            return;
        }

        this.source = source;

        // Web content is loaded only when the URL is non-empty; an empty URL leaves the container
        // as it was.
        if (!StringUtils.isEmpty(album.getContentUrl())) {
            // The view's context is cast to Activity, so this header must be hosted directly by an
            // Activity or this line throws ClassCastException.
            mWebViewContainer.setIntentHandler(new WebViewIntentHandler((Activity) getContext()));
            mWebViewContainer.loadUrl(UrlUtils.appendCommonParams(album.getContentUrl()));
        }


        mTopNavigationLayout.setOnItemSelectedListener(new NavigationLayoutListeners.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mTopNavigationLayout.setSelected(position);
            }
        });
        // The ViewPager is attached before the tabs are set, and the stored selected index is
        // applied last so it refers to the freshly set tabs.
        if (album.showTab()) {
            mTopNavigationLayout.setVisibility(VISIBLE);
            mTopNavigationLayout.setViewPager(viewPager);
            updateTabs(album.getTabs());
            mTopNavigationLayout.setSelected(album.getSelectedTabIndex());
        } else {
            mTopNavigationLayout.setVisibility(GONE);
        }
    }


    public void setCurrentItem(int position) {
        // While the bar is GONE (album without tabs), pager changes are ignored.
        if (mTopNavigationLayout.getVisibility() == VISIBLE) {
            mTopNavigationLayout.setSelected(position);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The web container is released before the view finishes detaching.
        mWebViewContainer.release();
        super.onDetachedFromWindow();
    }

    private void updateTabs(List<Album.Tab> tabs){
        this.tabs =tabs;

        // Clearing first keeps repeated bindAlbum calls from stacking tabs on top of the previous
        // album's tabs.
        mTopNavigationLayout.clearTabs();
        mTopNavigationLayout.setTabs(tabs);
    }


}
