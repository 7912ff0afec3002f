/*
 * Links the two agreement labels in the inflated layout to their web pages, opened through the app
 * router as web intents with both flags false.
 */
package com.by.butter.camera.widget.register

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.config.AppIntents
import app.router.route
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterTextView

class UserAgreement(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * The labels can be found only after inflation has finished, which is why the lookup is done
     * here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ButterTextView>(R.id.userAgreement).setOnClickListener { context.route(AppIntents.webIntent("https://web.vendor.example/promotion/protocol/user-agreement/", false, false)) }
        findViewById<ButterTextView>(R.id.userPrivacyProtocol).setOnClickListener { context.route(AppIntents.webIntent("https://web.vendor.example/promotion/protocol/privacy-policy/", false, false)) }
    }
}
