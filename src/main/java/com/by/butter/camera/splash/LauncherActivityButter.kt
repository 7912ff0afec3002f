/*
 * Launch screen that inherits its behaviour from LaunchActivity and wraps lifecycle callbacks and
 * key presses in NBS instrumentation calls named by the runtime class. Begin calls run before each
 * super call and end calls run after it, so the measured spans cover the parent's work.
 */
package com.by.butter.camera.splash

import android.os.Bundle
import android.view.KeyEvent
import app.splash.LaunchActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

/**
 * App的启动页面
 */
@NBSInstrumented
class LauncherActivityButter : LaunchActivity() {

    @JvmField
    var traceUnit: NBSTraceUnit? = null

    /**
     * Tracing starts before super.onCreate so that the parent's setup falls inside the trace. The
     * end marker is recorded after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.getName());
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key code together with the class name, then returns the parent's decision on
     * whether the event is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.getName())
        super.onStop()
    }
}
