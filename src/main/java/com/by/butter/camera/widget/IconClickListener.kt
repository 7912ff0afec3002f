/*
 * A click listener that turns the icon's URI into an intent through AppIntents and starts it with
 * the container's context.
 */
package com.by.butter.camera.widget

import android.net.Uri
import android.view.View

import com.by.butter.camera.entity.user.UserIcon
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.util.startActivitySafely
import app.config.AppIntents

/**
 * [IconContainer] 中图标的点击监听器
 */
@NBSInstrumented
class IconClickListener(private val icon: UserIcon, private val container: IconContainer, private val clickable: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        container.context.startActivitySafely(AppIntents.uriIntent(Uri.parse(icon.uri)))
    }

}
