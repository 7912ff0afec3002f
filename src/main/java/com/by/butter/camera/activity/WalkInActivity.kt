/*
 * Signs in from a scheme link's uid and token query values when the debug feature config is
 * enabled, then opens the main screen; a disabled config, or a missing or empty value, just closes
 * it.
 */
package com.by.butter.camera.activity

import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.account.AccountManager
import app.security2.FeatureConfig2

/**
 * 通过 scheme 登录
 */
class WalkInActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!FeatureConfig2.DebugConfig.isEnabled()) {
            finish()
            return
        }
        val token = intent?.data?.getQueryParameter("token")
        val uid = intent?.data?.getQueryParameter("uid")
        if (uid.isNullOrEmpty() || token.isNullOrEmpty()) {
            finish()
            return
        }
        AccountManager.saveCredentials(uid, token)
        startActivity(Intent(this, MainActivity::class.java).apply {
            // Starting a cleared task drops the screens from before the sign-in.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }
}
