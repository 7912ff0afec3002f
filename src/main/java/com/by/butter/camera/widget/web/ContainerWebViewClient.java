package com.by.butter.camera.widget.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of {@link WebViewContainer#setupWebView}: when a page has loaded it asks the page for
 * its meta tags and tells the callback.
 */
class ContainerWebViewClient extends WebViewClient {

    private final WebViewContainer container;
    private final WebViewContainer.WebViewCallback callback;

    ContainerWebViewClient(WebViewContainer container, WebViewContainer.WebViewCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        container.collectMeta();
        callback.onFinish();
    }
}
