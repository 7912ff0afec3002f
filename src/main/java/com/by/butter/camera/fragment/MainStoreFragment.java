/*
 * Shows the store's web page inside a WebViewContainer as one page of the main screen.
 * onCreateView inflates the layout, binds mWebViewContainer through ButterKnife and, when the host
 * is MainActivity, attaches a PageHelper. loadStoreUrl then takes the shop URL from the stored
 * ClientConfig, narrows it with the launch intent's "page" query parameter when there is one, and
 * loads it. With no page name, a placeholder view goes to the container instead. A load error
 * while that placeholder is showing hides it and turns on the JavaScript refresh path that
 * onScrollToTopOrRefresh uses.
 */
package com.by.butter.camera.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.ClientConfigKt;
import com.by.butter.camera.realm.ConfigStore;
import com.by.butter.camera.url.UrlDecorator;
import com.by.butter.camera.util.page.PageHelper;
import com.by.butter.camera.widget.web.WebErrorView;
import com.by.butter.camera.widget.web.WebViewContainer.WebViewCallback;
import com.by.butter.camera.widget.web.WebViewContainer;

public class MainStoreFragment extends PageFragment {

    private static final String logTag = "MainStoreFragment";

    /**
     * Created in onCreateView only when the host is MainActivity; otherwise onShow creates it on
     * first show.
     */
    private PageHelper pageHelper;

    @BindView(R.id.web)
    WebViewContainer mWebViewContainer;

    private WebErrorView errorView;

    /**
     * False until onLoadError hides the placeholder; until then onScrollToTopOrRefresh posts
     * nothing.
     */
    private boolean shouldRefresh;

    public MainStoreFragment() {
        errorView = null;
    }

    @Override
    protected boolean onScrollToTopOrRefresh() {
        if (mWebViewContainer != null && mWebViewContainer.getWebView() != null && shouldRefresh) {
            // Posted to the web view so the scroll position is read on its thread: at offset 0 the
            // page's pullToRefresh script runs, anywhere else its scrollToTop script.
            mWebViewContainer.getWebView().post(new Runnable() {
                public void run() {
                    if (mWebViewContainer.getWebView().getScrollingY() == 0) {
                        mWebViewContainer.loadUrl("javascript:pullToRefresh()");
                    } else {
                        mWebViewContainer.loadUrl("javascript:scrollToTop()");
                    }
                }
            });
        }
        // Reports the request as handled even when nothing was posted.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_product, container, false);
        // Fills mWebViewContainer; loadStoreUrl uses it without a null check, so it must run after
        // this bind.
        ButterKnife.bind(this, rootView);
        if (getActivity() instanceof MainActivity) {
            pageHelper = new PageHelper(getActivity());
            pageHelper.attach(rootView);
        }
        return rootView;
    }

    @Override
    protected void loadStoreUrl() {
        super.loadStoreUrl();
        Intent intent = getActivity().getIntent();
        String pageName = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                pageName = data.getQueryParameter("page");
            }
        }
        String url = ClientConfigKt.getShopUrl(ConfigStore.get(ClientConfig.class));

        // A null or empty page name keeps the configured URL unchanged and prepares the
        // placeholder, which setup receives below.
        if (TextUtils.isEmpty(pageName)) {
            errorView = (WebErrorView) LayoutInflater.from(getContext()).inflate(R.layout.store_place_holder, mWebViewContainer, false);
            errorView.setAutoHide(false);
        } else {
            // Example: page "sale" appends navigator=hide&page=sale after any query the shop URL
            // already has.
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("navigator", "hide") // To hide the navigator bar of H5 page
                    .appendQueryParameter("page", pageName).toString();
        }

        WebViewCallback callback = new WebViewCallback(this) {
            @Override
            public void onLoadError() {
                if (errorView != null && errorView.getVisibility() != View.GONE) {
                    errorView.hide();
                    shouldRefresh = true;
                }
            }
        };
        // setup comes before loadUrl so the callback and placeholder are in place for errors from
        // this load.
        mWebViewContainer.setup(callback, errorView);
        mWebViewContainer.loadUrl(UrlDecorator.decorate(url));
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (pageHelper == null) {
            pageHelper = new PageHelper(getActivity());
        }
        pageHelper.setActive(true);
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public String getPageName() {
        return "ProductPage";
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mWebViewContainer != null) {
            mWebViewContainer.destroy();
        }
        super.onDestroy();
    }

}
