/*
 * An activity with no layout of its own that logs its creation and hands itself to the GeTui
 * service manager's onActivityCreate. Each lifecycle and key callback it overrides reports to NBS
 * instrumentation around the superclass call. Creation is traced from before super.onCreate until
 * after the service manager call. A lazily created map from view id to view serves repeated
 * lookups.
 */
package com.by.butter.camera.getui

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.igexin.sdk.GTServiceManager
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import timber.log.Timber

@NBSInstrumented
class PushWatchingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(PushWatchingActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Timber.d and GTServiceManager are called with no layout set; this activity shows no views
        // of its own.
        Timber.d("onCreate")
        GTServiceManager.getInstance().onActivityCreate(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    fun getViewById(id: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        // A cached view is returned directly. Otherwise the result of findViewById is stored only
        // when it is non-null, so an id with no view is looked up again on every call.
        return viewCache?.get(id) ?: findViewById<View>(id)?.also { viewCache!![id] = it }
    }

    fun clearViewCache() {
        // Clearing keeps the map itself, so later lookups refill it rather than allocating a new
        // one.
        viewCache?.clear()
    }

    var viewCache: HashMap<Int, View>? = null

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PushWatchingActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }


    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PushWatchingActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PushWatchingActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PushWatchingActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PushWatchingActivity::class.java.name)
        super.onStop()
    }

    var traceUnit: NBSTraceUnit? = null
}
