package com.by.butter.camera.activity;

import android.os.Bundle;

import app.activity.BaseActivity;

import com.by.butter.camera.R;

/**
 * Base of the older screens that slide in from the side when opened and slide back out when
 * finished.
 */
public class AnimatedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.in_from_left, R.anim.anim_normal);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_normal, R.anim.out_from_left);
    }
}
