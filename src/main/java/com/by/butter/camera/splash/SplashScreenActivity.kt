/*
 * Shows a splash screen that loads a channel logo in the background and, once layout is done,
 * fetches campaign ad schemas and shows them one at a time in a container through an ad queue. The
 * activity is the queue's ad callback: a shown ad fades in the logo, a failed ad moves on to the
 * next schema, and a click or an empty queue ends the splash. finish() disposes both subscriptions
 * and, unless the launching intent already names a route target, routes to MainActivity for a
 * valid user or PreviewActivity otherwise.
 */
package com.by.butter.camera.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.activity.MainActivity
import com.by.butter.camera.activity.PreviewActivity
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.splashInterval
import com.by.butter.camera.permission.Permissions
import com.by.butter.camera.widget.styled.ButterTextView
import app.ad.AdQueue
import app.ad.ContainerAdCallback
import app.ad.ContainerAdItem
import app.analytics.events.AnalyticsLogger
import app.util.dip2px
import app.util.setDimensions
import app.cache.CacheRealmManager
import app.channel.AppInfo
import app.account.AccountManager
import app.font.FontManager
import app.router.route
import com.by.butter.camera.utils.IntentUtils
import app.launcher.Tracker
import com.by.butter.camera.util.Logger
import app.activity.BaseActivity
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableMaybeObserver
import java.util.concurrent.TimeUnit

@Permissions(
    value = [
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    ],
    requestOnNeeded = true
)
class SplashScreenActivity : BaseActivity(), ContainerAdCallback {

    /**
     * Set once the fade-in starts, so repeated onShow calls do not restart it.
     */
    private var logoAnimated = false

    @BindView(R.id.logo)
    lateinit var butterLogo: View

    @BindView(R.id.campaign_container)
    lateinit var container: ViewGroup

    @BindView(R.id.channel_logo)
    lateinit var channelLogo: ImageView

    @BindView(R.id.splash_title)
    lateinit var title: ButterTextView

    @JvmField
    @BindInt(R.integer.default_anim_duration_slow)
    var defaultDurationMillis: Int = 0

    /**
     * Assigned unconditionally in onCreate and disposed in finish().
     */
    private lateinit var logoDisposable: RxDisposable
    private var configDisposable: RxDisposable? = null
    private val adQueue = AdQueue()

    /**
     * Keeps the last loaded ad so onFailed and onDestroy can release it.
     */
    private var adItem: ContainerAdItem? = null
    /**
     * Set by onClose; afterwards clicks are ignored, back press may leave, and onStart finishes
     * the activity.
     */
    private var adClosed = false

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)
        ButterKnife.bind(this)

        title.typeface = FontManager.defaultNumberTypeface

        logoDisposable = AppInfo.loadBitmap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableMaybeObserver<Bitmap>() {

                override fun onSuccess(bitmap: Bitmap) {
                    // The logo may arrive after the activity is gone; the views are left alone
                    // then.
                    if (!isAlive) {
                        return
                    }

                    channelLogo.setImageBitmap(bitmap)
                    // Halves the bitmap's pixel size and treats it as dp, e.g. a 200x80 bitmap
                    // becomes 100x40 dp, then converted to pixels.
                    val width = dip2px(this@SplashScreenActivity, (bitmap.width / 2).toFloat())
                    val height = dip2px(this@SplashScreenActivity, (bitmap.height / 2).toFloat())
                    channelLogo.setDimensions(width, height)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // no-op
                }
            })

        // post runs after layout, so the logo's measured height is known before hiding it and
        // before ads are requested.
        butterLogo.post {
            val butterLogoHeight = butterLogo.height
            // Hide the logo when it is too tall for the screen
            if (butterLogoHeight > resources.displayMetrics.heightPixels / 3.9) {
                butterLogo.visibility = View.GONE
            }
            fetchCampaignConfig()
        }

        val configAndroid = CacheRealmManager.findCached(ClientConfig::class.java)
        Tracker.track(configAndroid.splashInterval)
    }

    private fun fetchCampaignConfig() {
        // Waits at most 3 seconds; on timeout or any error the cached config is used instead,
        // which may be null.
        configDisposable = CacheRealmManager.loadObservableOnMainThread(CampaignSchemasConfig::class.java, 0)
            .timeout(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                handleConfig(config)
            }, {
                handleConfig(CacheRealmManager.findCached(CampaignSchemasConfig::class.java, 0))
            })
    }

    private fun handleConfig(config: CampaignSchemasConfig?) {
        // A null config adds no schemas, so the queue shows whatever it already holds or nothing.
        config?.let {
            adQueue.addAll(it.getSchemas())
        }
        // When no ad can be shown, the splash ends at once.
        if (!adQueue.showNextAdInContainer(this, container, this)) {
            finish()
        }
    }

    override fun onLoaded(adItem: ContainerAdItem) {
        this.adItem = adItem
        Logger.debug("ad loaded, controller: ${this.adItem != null}")
    }

    override fun onShow() {
        animateLogo()
    }

    /**
     * A click ends the splash only while the ad is still open.
     */
    override fun onClick() {
        if (adClosed) {
            return
        }
        finish()
    }

    override fun onClose() {
        adClosed = true
    }

    override fun onFailed() {
        // Released before the alive check, so the failed ad is freed even while the activity is
        // going away.
        adItem?.release()
        if (!isAlive) {
            return
        }
        // Tries the next schema; when none can be shown, logs all cached schemas as failed and
        // leaves.
        if (!adQueue.showNextAdInContainer(this, container, this)) {
            val config = CacheRealmManager.findCached(CampaignSchemasConfig::class.java, 0)
            AnalyticsLogger.INSTANCE.trackSplashFailureAll(config?.getSchemas())
            finish()
        }
    }

    override fun onDestroy() {
        adItem?.release()
        super.onDestroy()
    }

    private fun animateLogo() {
        // Fades the logo in once, only while alive and only if it was not hidden for its height.
        if (!isAlive || logoAnimated || butterLogo.visibility == View.GONE) {
            return
        }
        butterLogo.animate().alpha(1.0f).setDuration(defaultDurationMillis.toLong()).start()
        logoAnimated = true
    }

    override fun finish() {
        // Several callbacks and onStart can call finish, so later calls are ignored.
        if (isFinishing) {
            return
        }
        logoDisposable.dispose()
        configDisposable?.dispose()
        // If the intent already names a route target, no default screen is started.
        if (!IntentUtils.hasRouteTarget(intent)) {
            route(
                Intent(
                    this,
                    if (AccountManager.isUserValid()) {
                        MainActivity::class.java
                    } else {
                        PreviewActivity::class.java
                    }
                )
            )
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Back leaves only after the ad is closed; every press is still logged.
        if (adClosed) {
            super.onBackPressed()
        }
        AnalyticsLogger.INSTANCE.trackSplashBackPressed()
    }

    fun shouldShowSplash(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Returning after the ad was closed ends the splash instead of showing it again.
        if (adClosed) {
            finish()
            return
        }
        val config = CacheRealmManager.findCached(CampaignSchemasConfig::class.java, 0)
        AnalyticsLogger.INSTANCE.trackSplashStartShow(config?.getSchemas())
    }
}
