/*
 * Stores a proxy host and port from a scheme link's query in app preferences when the debug
 * feature config is enabled, and otherwise closes at once; the toast asks for a restart to apply
 * them.
 */
package com.by.butter.camera.activity

import android.app.Activity
import android.os.Bundle
import app.config.AppPreferences
import app.security2.FeatureConfig2
import com.by.butter.camera.util.ToastUtils

/**
 * 处理 scheme 跳转请求时，设置代理
 */
class SetProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!FeatureConfig2.DebugConfig.isEnabled()) {
            finish()
            return
        }
        val host = intent?.data?.getQueryParameter("host")
        val portStr = intent?.data?.getQueryParameter("port");
        // A missing or non-numeric port is stored as 0.
        val port = portStr?.toIntOrNull() ?: 0
        AppPreferences.putString("setting_host", host)
        AppPreferences.putInt("setting_port", port)
        ToastUtils.show("Please restart app to apply the proxy setting.")
        finish()
    }
}
