/*
 * Starts a new ClearCacheTask on every click, handing it this listener, through which the task can
 * reach the SettingFragment held in settingFragment.
 */
package com.by.butter.camera.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingFragment settingFragment;

    ClearCacheClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        ClearCacheTask task = new ClearCacheTask(this);
        // The task takes no arguments, so an empty Void array goes to either execute path.
        Void[] params = new Void[0];
        // run through New Relic's AsyncTask instrumentation
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
