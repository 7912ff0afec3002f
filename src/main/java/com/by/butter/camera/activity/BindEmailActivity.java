/*
 * Collects an email and password, checks that neither is empty, and returns them to the caller as
 * result extras; it sends nothing itself. BindAccountActivity receives them under
 * EMAIL_REQUEST_CODE and performs the actual bind.
 */
package com.by.butter.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.activity.BaseActivity;
import app.context.wrap.ToastUtil;

@NBSInstrumented
public class BindEmailActivity extends BaseActivity {
    public EditText emailInput;
    public EditText passwordInput;
    public View submitButton;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BindEmailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_email);
        // The casts require the bind_email layout to hold EditText views with these IDs.
        emailInput = (EditText) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                submitEmail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void submitEmail() {
        // Only the email is trimmed; the password is kept exactly as typed, so one made only of
        // spaces passes the check below.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // The email is checked before the password, so at most one toast appears, and the screen
        // stays open for correction.
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showTextRes(R.string.login_input_email);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showTextRes(R.string.login_input_password);
            return;
        }
        Intent data = new Intent();
        // These extra keys must match the ones BindAccountActivity reads in onActivityResult.
        data.putExtra("email", email);
        data.putExtra("password", password);
        // The result is set before finish so the caller receives RESULT_OK with the data; leaving
        // any other way, such as pressing back, sends no data.
        setResult(RESULT_OK, data);
        finish();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // This only reports the key to the instrumentation before the default handling.
        NBSActionInstrumentation.onKeyDownAction(paramInt, BindEmailActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() {
        // The remaining lifecycle overrides wrap the superclass call in instrumentation markers
        // and change no behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(BindEmailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindEmailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindEmailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindEmailActivity.class.getName());
        super.onStop();
    }
}
