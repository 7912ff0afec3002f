/*
 * Hosts the profile settings screen. onCreate inflates the layout and, on a fresh start only, puts
 * a ProfileSettingFragment into the content container. It then wires the finish button so a tap
 * calls that fragment's onClickSave. When the activity is recreated, the fragment manager restores
 * the existing fragment. The other lifecycle and key overrides only wrap the superclass call in
 * NBS tracing hooks.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import com.by.butter.camera.fragment.ProfileSettingFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ProfileSettingActivity extends BaseActivity {
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ProfileSettingActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_setting);
        // Only a fresh launch adds the fragment. After a configuration change the saved state
        // already holds it, and adding it again would stack two fragments in R.id.content.
        if (savedInstanceState == null) {
            final ProfileSettingFragment fragment = new ProfileSettingFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content, fragment);
            transaction.commit();
            // Runs the commit synchronously, so the fragment is attached before any tap on the
            // finish button can look it up.
            fragmentManager.executePendingTransactions();
        }
        // The listener looks the fragment up by container id when it is tapped instead of keeping
        // the local variable. This finds the restored instance even when savedInstanceState was
        // non-null and no local fragment was created.
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ((ProfileSettingFragment) getSupportFragmentManager().findFragmentById(R.id.content)).onClickSave();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Marks the end of creation for tracing, after all setup, so the traced span covers it.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ProfileSettingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ProfileSettingActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ProfileSettingActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ProfileSettingActivity.class.getName());
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ProfileSettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
