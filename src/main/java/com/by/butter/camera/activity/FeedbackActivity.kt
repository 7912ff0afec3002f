/*
 * Hosts a feedback screen. onCreate inflates the layout, reads an optional "source" value from the
 * launching intent's URI and hands it to QiyuHelper.showServiceFragment, which takes
 * R.id.fragment_root as the container. Along with the source it passes the feedback title string,
 * the sdkIconContainer view and the fragment manager. Each lifecycle override calls the tracing
 * hooks around its superclass call, with a begin or state call before it and, except in onStop, an
 * end call after it.
 */
package com.by.butter.camera.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.LinearLayout
import app.media.QiyuHelper
import com.by.butter.camera.R
import app.activity.BaseActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

@NBSInstrumented
class FeedbackActivity : BaseActivity() {

    companion object {
        const val SOURCE_KEY = "source"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(FeedbackActivity::class.java.getName())
        super.onCreate(null)
        setContentView(R.layout.activity_feedback)
        // If the intent carries no data URI or the URI lacks the "source" parameter, source is
        // null and is passed on as null.
        val source = intent.data?.getQueryParameter(SOURCE_KEY)
        QiyuHelper.showServiceFragment(null,
                source,
                null,
                getString(R.string.feedback_title),
                findViewById<LinearLayout>(R.id.sdkIconContainer),
                supportFragmentManager,
                R.id.fragment_root)
        // Closes the create trace opened by startTracing at the top of onCreate, so any code added
        // after this line falls outside the traced span.
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FeedbackActivity::class.java.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FeedbackActivity::class.java.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FeedbackActivity::class.java.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FeedbackActivity::class.java.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FeedbackActivity::class.java.getName())
        super.onStop()
    }

    @JvmField
    var traceUnit: NBSTraceUnit? = null
}
