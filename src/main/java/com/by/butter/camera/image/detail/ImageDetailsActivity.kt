/*
 * Shows one feed image or video in a details screen. onCreate reads either an image extra or an id
 * from the intent's data URI, then creates or recovers a single ImageDetailsFragment under a fixed
 * tag. It wires that fragment to a FeedDetailPresenter injected through a Dagger component. The
 * title follows the feed type, first from the image and later from the fragment's listener. The
 * overlay manager is attached on resume and reset on pause.
 */
package com.by.butter.camera.image.detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import app.activity.BaseActivity
import app.config.AppPreferences
import app.account.AccountManager
import app.artwork.info.dialog.DialogFactory
import app.context.wrap.ToastUtil
import app.data.feed.FeedImageHelper
import app.di.AppModule
import app.di.DaggerAppComponent
import app.event.EventBusUtils
import app.event.model.ResetEvent
import app.feed.detail.FeedDetailPresenter
import app.feed.zoom.OverlayManager

@NBSInstrumented
class ImageDetailsActivity : BaseActivity() {

    @BindView(R.id.fragment_root)
    lateinit var root: ViewGroup

    companion object {
        private const val COACH_DELAY_MILLIS = 500L
        private const val FRAGMENT_TAG = "image_details_fragment"
    }

    /**
     * The title bar's back button runs the same back handling as the hardware key.
     */
    @OnClick(R.id.title_bar_back)
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(ImageDetailsActivity::class.java.name)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_picture_details)
        ButterKnife.bind(this)

        val image = FeedImageHelper.getImageExtra(intent, "origin_image")
        // For a URI ending in ?id=42&source_id=7, code is "42" and sourceId is "7". Each is null
        // when the URI or the parameter is absent.
        val code = intent.data?.getQueryParameter("id")
        val sourceId = intent.data?.getQueryParameter("source_id")

        if (image == null && code == null) {
            // Nothing to show without an image or an id.
            ToastUtil.showTextRes(R.string.error_value_empty)
            finish()
            // The create-end instrumentation call is repeated on this early return, so the trace
            // is still closed.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        // When only an id is given, no title is set here. The title waits for the fragment's feed
        // type callback.
        image?.let { applyTitle(it.feedType) }

        // On a fresh start the fragment is added. After recreation the fragment manager has
        // already restored it, so it is found by tag instead of adding a duplicate.
        val fragment = if (savedInstanceState == null) {
            val details = ImageDetailsFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_root, details, FRAGMENT_TAG).commit()
            details
        } else {
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as ImageDetailsFragment
        }

        // A new presenter is built on every creation, including after recreation, and is injected
        // before the fragment receives it.
        val presenter = FeedDetailPresenter(fragment, image, code, sourceId)
        DaggerAppComponent
                .builder()
                .appModule(AppModule(this.applicationContext))
                .build()
                .injectFeedItem(presenter)
        fragment.accept(presenter)
        fragment.setFeedTypeListener(object : ImageDetailsFragment.FeedTypeListener {
            override fun onFeedTypeChanged(feedType: String) {
                applyTitle(feedType)
            }
        })

        // The flag is cleared before the dialog is scheduled. The coach dialog is therefore not
        // offered again, even if the activity closes before the 500 ms delay runs.
        if (AccountManager.isUserValid() && AppPreferences.getUserBoolean("is_first_start3", true, false)) {
            AppPreferences.putUserBoolean("is_first_start3", false)
            root.postDelayed({
                DialogFactory.createCoachDialog(this, R.drawable.coach_imgdetail)
            }, COACH_DELAY_MILLIS)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun applyTitle(feedType: String) {
        if (feedType == "video") {
            setTitle(R.string.picture_details_video_title_text)
        } else {
            setTitle(R.string.picture_details_title_text)
        }
    }

    override fun onPause() {
        // Overlays are reset and a ResetEvent is posted locally before super.onPause, pairing with
        // the attach in onResume.
        OverlayManager.reset()
        EventBusUtils.postLocal(ResetEvent())
        super.onPause()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ImageDetailsActivity::class.java.name)
        super.onResume()
        OverlayManager.attach(this)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ImageDetailsActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ImageDetailsActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ImageDetailsActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ImageDetailsActivity::class.java.name)
        super.onStop()
    }


    var traceUnit: NBSTraceUnit? = null

}
