/*
 * Shows a web page loaded from TodayWebViewContainer.SOURCE_CALENDAR, with a zoom-in transition on
 * entry and zoom-out on exit. CalendarPageCallback receives the activity, and onDestroy releases
 * the container before the activity itself is destroyed.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.os.Bundle;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.TodayWebViewContainer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 今天页面
 */
public class TodayActivity extends BaseActivity {
    @ViewInject(R.id.web_view_container)
    private TodayWebViewContainer webViewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        beforeCreate();
        overridePendingTransition(R.anim.zoom_in, R.anim.anim_normal);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        ViewUtils.inject(this);
        webViewContainer.loadSource(TodayWebViewContainer.SOURCE_CALENDAR, new CalendarPageCallback(this, this));
    }

    @Override
    public void onDestroy() {
        webViewContainer.release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.anim_normal, R.anim.zoom_out);
    }
}
