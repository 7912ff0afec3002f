package com.by.butter.camera.activity;

import app.activity.BaseActivity;

/**
 * Base of the older screens that host fragments (the native search screens); the fragment
 * support comes with {@link BaseActivity}.
 */
public class BaseFragmentActivity extends BaseActivity {
}
