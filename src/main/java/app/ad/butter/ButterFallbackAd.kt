/*
 * Builds a full-width, tappable image ad from an image URL and an action URI, and hands it to the
 * callback during construction. The constructor does all the work: when both values are present it
 * creates the view and calls onViewReady. When either value is null, no callback fires at all.
 * Taps are logged and routed through an intent built from the parsed action URI. There is nothing
 * for release to free.
 */
package app.ad.butter

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.AdViewCallback
import app.ad.SplashAdItem
import app.analytics.events.AnalyticsLogger
import app.config.AppIntents
import app.router.route
import app.util.setDimensions
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.by.butter.camera.util.Logger

/** Ad item for fallback.
 */
class ButterFallbackAd(
    imageUrl: String?,
    actionUri: String?,
    activity: Activity,
    callback: AdViewCallback
) : SplashAdItem {

    init {
        if (imageUrl != null && actionUri != null) {
            val view = createView(imageUrl, actionUri, activity)

            if (view != null) {
                callback.onViewReady(view)
                Logger.log("ad view for fallback created")
            } else {
                // This should never be the case.
                Logger.log("failed to create ad view for fallback")
                throw IllegalStateException("Failed to create view, this is NOT expected")
            }
        }
    }

    override fun release() {}

    @SuppressLint("InflateParams")
    private fun createView(imageUrl: String, actionUri: String, activity: Activity): View? {
        // The presentation event is recorded while the view is being built, before the caller
        // attaches or displays it.
        AnalyticsLogger.INSTANCE.trackSplashPresent("butter", null)

        val v = LayoutInflater.from(activity)
                .inflate(R.layout.ad_content_full_image, null, false) as ButterDraweeView

        // Width fills the parent and height is wrap-content, with the aspect ratio set on the next
        // line.
        v.setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.setAspectRatio(ASPECT_RATIO)
        v.setImageURI(imageUrl)
        if (actionUri != null) {
            v.setOnClickListener(ClickListener(imageUrl, actionUri, activity))
        }
        return v
    }

    @NBSInstrumented
    private class ClickListener(private val imageUrl: String, private val actionUri: String,
            private val activity: Activity) : View.OnClickListener {

        override fun onClick(v: View?) {
            NBSActionInstrumentation.onClickEventEnter(v, this)

            AnalyticsLogger.INSTANCE.trackSplashClicked("butter", null)
            // If the URI yields no intent, the tap is still logged but nothing is routed.
            val intent = AppIntents.uriIntent(Uri.parse(actionUri))
            intent?.let {
                activity.route(it)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    companion object {
        const val ASPECT_RATIO = 5.050505f
    }
}
