/*
 * Opens the URI passed in the push_uri extra through startActivitySafely and finishes at once,
 * showing nothing itself. A missing extra just finishes.
 */
package com.by.butter.camera.activity

import android.net.Uri
import android.os.Bundle
import app.util.startActivitySafely
import app.config.AppIntents
import app.activity.BaseActivity

class PushLauncherActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("push_uri")?.let {
            startActivitySafely(AppIntents.uriIntent(Uri.parse(it)))
        }
        super.onCreate(savedInstanceState)
        finish()
    }
}
