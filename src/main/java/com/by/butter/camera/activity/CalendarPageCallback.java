package com.by.butter.camera.activity;

import android.app.Activity;

import app.ui.web.WebViewIntentHandler;

/**
 * The callback of TodayActivity's calendar page: links and intents open as in every web page, and
 * the page's close request closes the screen.
 */
public class CalendarPageCallback extends WebViewIntentHandler {

    private final TodayActivity host;

    public CalendarPageCallback(Activity activity, TodayActivity host) {
        super(activity);
        this.host = host;
    }

    @Override
    public void close() {
        host.finish();
    }
}
