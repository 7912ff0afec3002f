package com.by.butter.camera.activity

import android.app.Activity
import android.os.Bundle
import app.feature.core.common.config.ProxyConfig
import app.feature.core.common.utils.toast.ToastUtils
import app.feature.core.common.utils.prefs.PreferenceUtils

/**
 * 处理 scheme 跳转请求时，设置代理
 */
class SetProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ProxyConfig.isEnabled()) {
            finish()
            return
        }
        val host = intent?.data?.getQueryParameter("host")
        val portStr = intent?.data?.getQueryParameter("port");
        val port = portStr?.toIntOrNull() ?: 0
        PreferenceUtils.put("setting_host", host)
        PreferenceUtils.put("setting_port", port)
        ToastUtils.show("Please restart app to apply the proxy setting.")
        finish()
    }
}
