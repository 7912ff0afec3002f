package com.by.butter.camera.activity;

import android.app.Activity;

import com.by.butter.camera.widget.web.WebViewContainer;

/**
 * The web page callback of CommonWebActivity: the page's title goes into the bar title, its load
 * progress into the progress bar, and the page's back and close requests to the screen.
 */
public class CommonWebViewClient extends WebViewContainer.ActivityCallbackAdapter {

    private final CommonWebActivity host;

    public CommonWebViewClient(Activity activity, CommonWebActivity host) {
        super(activity);
        this.host = host;
    }

    @Override
    public void onBack() {
        host.onBackPressed();
    }

    @Override
    public void onProgress(int progress) {
        host.progressBar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        host.finish();
    }

    @Override
    public void onTitle(String title) {
        host.titleView.setText(title);
    }
}
