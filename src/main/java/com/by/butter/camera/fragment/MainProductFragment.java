/*
 * Shows the store in a WebViewContainer: the store front by default, or one product page when the
 * launching intent's data URI has a product query parameter. onCreateView binds the views and,
 * only under MainActivity, sets up a ProductPageHelper. onActivityCreated picks the URL, wires the
 * page callback and loads the page. onShown refreshes the helper, and Q destroys the web view. The
 * mNeedsRefresh flag gates both the script refresh in O and the back-press handling.
 */
package com.by.butter.camera.fragment;

import android.animation.Animator;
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
import com.by.butter.camera.api.UrlBuilder;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.page.ProductPageHelper;
import com.by.butter.camera.widget.web.WebErrorView;
import com.by.butter.camera.widget.web.WebViewContainer;

/**
 * Store page shown in a web view.
 */

public class MainProductFragment extends BaseFragment{
    private static final String JS_REFRESH_SCRIPT = "refreshProductsState()";
    private static final String TAG = "MainProductFragment";

    @BindView(R.id.web)
    WebViewContainer mWebViewContainer;

    /**
     * Set only for the store front; it stays null on a product page, so init gets no error view
     * and onPageReady skips the fade.
     */
    private WebErrorView mErrorView = null;
    private boolean mNeedsRefresh;
    private ProductPageHelper mProductPageHelper;

    public MainProductFragment() {
    }

    @Override
    public void O() {
        super.O();
        // The refresh is a JavaScript call into the page that is already loaded, not a new page
        // load.
        if (mNeedsRefresh) {
            Logger.info(TAG, "refresh store");
            mWebViewContainer.loadUrl("javascript:" + JS_REFRESH_SCRIPT);
        }
    }

    @Override
    public void onFragmentVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        ViewGroup mContentView = (ViewGroup) inflater.inflate(R.layout.fragment_main_product, container, false);
        ButterKnife.bind(this, mContentView);
        // The helper is built only under MainActivity; onShown creates one later if this step was
        // skipped.
        if (getActivity() instanceof MainActivity) {
            mProductPageHelper = new ProductPageHelper(getActivity());
            mProductPageHelper.init(mContentView);
        }
        return mContentView;
    }

    @Override
    protected void onActivityCreated() {
        super.onActivityCreated();
        String path = null;
        // Reads the deep-link data of the hosting activity; a missing intent or URI leaves path
        // null, which selects the store front.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                path = uri.getQueryParameter("product");
            }

        }
        String url;
        if (TextUtils.isEmpty(path)) {
            url = "https://api.shop.example/public/static/store/";
            // Passing false inflates against the container for its layout params without attaching
            // the placeholder; the placeholder is handed to init below.
            mErrorView = (WebErrorView) LayoutInflater.from(getContext())
                    .inflate(R.layout.store_place_holder, mWebViewContainer, false);
            mErrorView.setAutoHide(false);

        } else {
            // Open a single product page with the store's own navigator hidden
            Uri storeUri = Uri.parse("https://api.shop.example/public/static/store/");
            Uri.Builder uriBuilder = storeUri.buildUpon();
            // The product value is appended without encoding, so a value such as item/42 adds two
            // path segments; navigator=hide is then added as a query parameter.
            uriBuilder.appendEncodedPath(path);
            uriBuilder.appendQueryParameter("navigator", "hide");
            url = uriBuilder.toString();
        }

        WebViewContainer.PageCallback pageCallback = new WebViewContainer.PageCallback(this) {
            @Override
            public void onPageReady() {
                // The visibility check stops a later onPageReady from restarting the fade once the
                // view is GONE.
                if (mErrorView != null && mErrorView.getVisibility() != View.GONE) {
                    mErrorView.animate().alpha(0f)
                            .setDuration(getResources().getInteger(R.integer.default_anim_duration_fast))
                            .setListener(new AnimatorListeners.AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // A view at alpha 0 still takes up layout space, so it is set
                                    // to GONE when the fade ends.
                                    mErrorView.setVisibility(View.GONE);
                                }
                            }).start();
                }
            }
        };
        mWebViewContainer.init(pageCallback, null, mErrorView);
        mWebViewContainer.loadUrl(UrlBuilder.build(url));
    }

    @Override
    protected void onShown() {
        super.onShown();
        // Covers a host that is not MainActivity, where onCreateView created no helper.
        if (mProductPageHelper == null) {
            mProductPageHelper = new ProductPageHelper(getActivity());
        }
        mProductPageHelper.refresh(true);
    }

    @Override
    public void Q() {
        // The container is null if the view was never bound; the web view is destroyed before
        // super.Q runs.
        if (mWebViewContainer != null) {
            mWebViewContainer.destroy();
        }
        super.Q();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The page is a web view, so it has no list to return.
        return null;
    }

    @Override
    protected boolean onBackPressed() {
        // At the top the page refreshes itself, otherwise it scrolls back to the top
        if (mWebViewContainer != null && mWebViewContainer.getWebView() != null && mNeedsRefresh) {
            // The scroll check is posted to the web view's queue and runs after this method
            // returns true, so the press counts as handled before either script runs.
            mWebViewContainer.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    if (mWebViewContainer.getWebView().getScrollingY() == 0) {
                        mWebViewContainer.loadUrl("javascript:pullToRefresh()");
                    } else {
                        mWebViewContainer.loadUrl("javascript:scrollToTop()");
                    }
                }
            });
            return true;
        }
        // With no web view, or with mNeedsRefresh false, the press is left to the caller.
        return false;
    }

    @Override
    public String getPageName() {
        return "ProductPage";
    }
}
