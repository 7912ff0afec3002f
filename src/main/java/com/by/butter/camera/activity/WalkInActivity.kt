package com.by.butter.camera.activity

import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.feature.core.common.config.ProxyConfig
import app.feature.core.common.utils.account.Session

/**
 * 通过 scheme 登录
 */
class WalkInActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ProxyConfig.isEnabled()) {
            finish()
            return
        }
        val token = intent?.data?.getQueryParameter("token")
        val uid = intent?.data?.getQueryParameter("uid")
        if (uid.isNullOrEmpty() || token.isNullOrEmpty()) {
            finish()
            return
        }
        Session.login(uid, token)
        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }
}
