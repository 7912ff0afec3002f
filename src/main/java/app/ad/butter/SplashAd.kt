/*
 * Shows a web-backed splash ad in a container under two timers. A loading timeout skips the ad if
 * the page never loads, and a display timeout ends the ad once it is shown. The constructor reads
 * both limits, replaces the container's content with a transparent, non-clickable SplashImageView
 * and arms the loading timer. A page load or close calls startShowing, which fades the view in and
 * posts the same runnable again with the display time. Expiry ends through callback.onClick and a
 * URI change ends through onClose. release drops every pending post and destroys the view.
 */
package app.ad.butter

import android.animation.Animator
import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import app.ad.ContainerAdCallback
import app.ad.ContainerAdItem
import app.analytics.events.AnalyticsLogger
import com.by.butter.camera.util.animation.AnimatorListeners
import app.cache.CacheRealmManager
import app.ui.pager.SplashImageView
import app.ui.web.WebViewIntentHandler
import app.util.setDimensions
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.util.Logger

class SplashAd(
    private val placement: String,
    private val activity: Activity,
    container: ViewGroup,
    val callback: ContainerAdCallback
) : ContainerAdItem {

    private var loadingTimeout: Long = 0
    private var displayTimeout: Long = 0

    private var shown = false

    /**
     * The no-argument Handler binds to the constructing thread's looper, and timeoutRunnable and
     * release both use it.
     */
    private val handler = Handler()

    private val splashView: SplashImageView

    /**
     * One runnable serves both timers, so it is removed before each repost to keep a single expiry
     * pending.
     */
    private val timeoutRunnable = Runnable {
        AnalyticsLogger.INSTANCE.trackSplashSkipped("butter", placement)
        callback.onClick()
    }

    override fun release() {
        handler.removeCallbacksAndMessages(null)
        splashView.destroy()
    }

    init {
        AnalyticsLogger.INSTANCE.trackSplashRequested("butter", placement)

        loadConfig()

        splashView = SplashImageView(activity).apply {
            load(placement, object : WebViewIntentHandler(activity) {
                override fun onUriChanged(uri: Uri) {
                    callback.onClose()

                    // Cancelling the pending timer keeps the skip event and onClick from firing
                    // after the user has followed the ad.
                    this@SplashAd.handler.removeCallbacks(timeoutRunnable)
                    AnalyticsLogger.INSTANCE.trackSplashClicked("butter", placement)
                }

                // Ends the splash right away instead of waiting for the timeout.
                override fun close() {
                    this@SplashAd.handler.removeCallbacks(timeoutRunnable)
                    // The runnable runs at once, so the skip event and onClick reach the callback
                    // before startShowing; if the ad was not yet shown, startShowing then calls
                    // onShow and posts the runnable again.
                    timeoutRunnable.run()
                    startShowing()
                }

                override fun onPageLoaded() {
                    startShowing()
                }
            })
        }

        splashView.setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        container.apply {
            removeAllViews()
            addView(splashView)
        }

        activity.findViewById<View>(R.id.logo)?.let {
            it.visibility = View.GONE
        }

        splashView.apply {
            // The view stays transparent and ignores taps until startShowing's fade-in ends.
            isClickable = false
            alpha = 0f
        }

        handler.postDelayed(timeoutRunnable, loadingTimeout)
    }

    private fun loadConfig() {
        val config = CacheRealmManager.findCached(ClientConfig::class.java)

        if (config == null) {
            loadingTimeout = DEFAULT_LOADING_TIMEOUT
            displayTimeout = MIN_DISPLAY_TIMEOUT

            Logger.log("App config is null and using default values")
        } else {
            // Config values are clamped below: a loading value of 0 becomes 3000 ms, 8000 becomes
            // 5000 ms, and a display value of 1500 becomes 2000 ms.
            loadingTimeout = config.splashLoadingTimeout.toLong()
            displayTimeout = config.splashDisplayTimeout.toLong()

            Logger.log("Raw data: loading = $loadingTimeout and showing = $displayTimeout")

            if(loadingTimeout <= 0) {
                loadingTimeout = DEFAULT_LOADING_TIMEOUT
            } else if (loadingTimeout > MAX_LOADING_TIMEOUT) {
                loadingTimeout = MAX_LOADING_TIMEOUT
            }

            if(displayTimeout < MIN_DISPLAY_TIMEOUT) {
                displayTimeout = MIN_DISPLAY_TIMEOUT
            }

            Logger.log("Final result: loading = $loadingTimeout and showing = $displayTimeout")
        }
    }

    private fun startShowing() {
        // The shown flag turns any later page load or close into a no-op, so onShow and the
        // display timer start only once.
        if (!shown) {
            callback.onShow()
            handler.removeCallbacks(timeoutRunnable)
            handler.postDelayed(timeoutRunnable, displayTimeout)
            AnalyticsLogger.INSTANCE.trackSplashPresent("butter", placement)

            val duration = activity.resources.getInteger(R.integer.default_anim_duration_slow).toLong()
            splashView.animate()
                .alpha(1f)
                .setListener(object : AnimatorListeners.AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        splashView.isClickable = true
                        // Clearing the listener stops it from firing on later animations of the
                        // same view.
                        splashView.animate().setListener(null)
                    }
                })
                .setDuration(duration)
                .start()

            shown = true
        }
    }

    companion object {
        const val DEFAULT_LOADING_TIMEOUT = 3000L
        const val MIN_DISPLAY_TIMEOUT = 2000L
        const val MAX_LOADING_TIMEOUT = 5000L
    }
}
