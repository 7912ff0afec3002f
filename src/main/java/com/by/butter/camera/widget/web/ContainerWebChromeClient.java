/*
 * Passes the WebView's load progress and page title on to the container's callback, after the
 * platform's default handling of each, and does so every time either one changes.
 */
package com.by.butter.camera.widget.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of {@link WebViewContainer#setupWebView}: hands the page's progress and title to
 * the callback.
 */
class ContainerWebChromeClient extends WebChromeClient {

    private final WebViewContainer.WebViewCallback callback;

    ContainerWebChromeClient(WebViewContainer container, WebViewContainer.WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100 as the page loads.
        callback.onProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        callback.onTitle(title);
    }
}
