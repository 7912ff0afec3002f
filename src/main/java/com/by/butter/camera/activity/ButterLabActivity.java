/*
 * Hosts a ButterLabFragment in the layout's content container and adds nothing else. The fragment
 * is added only when the activity starts fresh, and pending transactions are run at once so it is
 * attached before onCreate returns. The other overrides report lifecycle and key events to the
 * tracing agent around the superclass calls.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.BaseActivity;
import app.butter.fragment.ButterLabFragment;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ButterLabActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate so the traced span includes it, and
        // activityCreateEndIns closes that span at the end.
        NBSTraceEngine.startTracing(ButterLabActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butter_lab);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the fragment from saved state; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content, new ButterLabFragment());
            transaction.commit();
        }
        // The commit above is asynchronous, and this call runs it immediately so the fragment is
        // in place when onCreate finishes.
        fragmentManager.executePendingTransactions();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * This and the following overrides only wrap the superclass call with tracing-agent calls; the
     * begin/end pairs bracket super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ButterLabActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ButterLabActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ButterLabActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                ButterLabActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                ButterLabActivity.class.getName());
        super.onStop();
    }
}
