/*
 * Shows a single MessageFragment, built with the "comment" argument, in the R.id.messages
 * container. It is added only on first creation, so a recreated activity keeps the fragment the
 * fragment manager restores instead of stacking a second one. The add is committed synchronously
 * before the fragment is marked user-visible. The lifecycle overrides place the same tracing hooks
 * around each superclass call as FeedbackActivity does.
 */
package com.by.butter.camera.activity

import android.os.Bundle
import android.view.KeyEvent
import com.by.butter.camera.R
import app.activity.BaseActivity
import com.by.butter.camera.message.MessageFragment
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

@NBSInstrumented
class MessagesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(MessagesActivity::class.java.getName())
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_follow_messages)
        // A null bundle means a fresh launch. On recreation the fragment manager restores the
        // earlier fragment, so adding again would put a duplicate into R.id.messages.
        if (savedInstanceState == null) {
            val fragment = MessageFragment.newInstance("comment")
            // commitNowAllowingStateLoss runs the add at once and does not throw if state was
            // already saved, so the fragment is attached before its hint is set.
            supportFragmentManager.beginTransaction()
                    .add(R.id.messages, fragment)
                    .commitNowAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
            // The hint is set only after the fragment is attached, so the fragment already exists
            // in the manager when it is marked visible.
            fragment.userVisibleHint = true
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MessagesActivity::class.java.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MessagesActivity::class.java.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MessagesActivity::class.java.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MessagesActivity::class.java.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MessagesActivity::class.java.getName())
        super.onStop()
    }

    @JvmField
    var traceUnit: NBSTraceUnit? = null
}
