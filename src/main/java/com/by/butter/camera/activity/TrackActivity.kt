/*
 * Has no logic of its own: it runs the base onCreate, then finishes at once.
 */
package com.by.butter.camera.activity

import android.os.Bundle
import app.activity.BaseActivity

internal class TrackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
