/*
 * Logs the account out, then opens the preview screen as the root of a new task and closes itself
 * without UI or transition animation.
 */
package com.by.butter.camera.activity

import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.account.AccountManager

/**
 * 退出登录，退出后跳转到 [PreviewActivity]
 */
internal class LogoutActivity : BaseActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        AccountManager.logout()
        startActivity(Intent(this, PreviewActivity::class.java).apply {
            // Clearing the task leaves no earlier screen to go back to.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }
}
