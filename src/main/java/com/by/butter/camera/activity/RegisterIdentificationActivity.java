/*
 * Second step of mobile registration, where the user enters a screen name and the SMS code.
 * onCreate reads the mobile number, zone, password and context from the intent and starts the
 * resend countdown. It also lets the identification view resend codes and replace the context when
 * a new code is sent. onClickSubmit checks the screen name and calls registerMobile, which posts
 * the form behind a progress dialog and passes the result to LoginCallback. onDestroy cancels the
 * countdown.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import app.analytics.AnalyticsTracker;
import app.activity.BaseActivity;
import com.by.butter.camera.entity.LoginInfo;
import app.network.callback.LoginCallback;
import app.remote.api.AccountApi;
import app.launcher.icon.AndroidUtils;
import app.artwork.info.dialog.DialogFactory;
import app.security.HashUtil;
import app.analytics2.LoginStatus;
import app.context.wrap.ToastUtil;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.register.MobileIdentificationView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class RegisterIdentificationActivity extends BaseActivity {

    public Dialog loadingDialog;

    @BindView(R.id.et_put_nickname)
    public EditText mScreenNameEditText;
    @BindView(R.id.portrait_iv)
    public Avatar mAvatar;
    @BindView(R.id.mobile_identification)
    public MobileIdentificationView mMobileIdentificationView;
    /**
     * These phone values come from the launching intent. mobileContext is later replaced each time
     * a new code is sent.
     */
    public String mobileNumber;
    public String mobileZone;
    public String mobileContext;
    /**
     * verificationCode and screenName are read again from the views on every submit tap.
     */
    public String verificationCode;
    public String screenName;
    public String password;
    public NBSTraceUnit traceUnit;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RegisterIdentificationActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_identify);
        ButterKnife.bind(this);

        mAvatar.setImage("http://static.example/avatar.jpg");

        // onRequestResend reads mobileNumber and mobileZone when it is called, by which time the
        // rest of onCreate has filled them from the intent.
        mMobileIdentificationView.setCallback(new MobileIdentificationView.Callback() {
            @Override
            public void onResendRequested() {
                mMobileIdentificationView.sendVerificationCode(mobileZone, mobileNumber.trim());
            }

            @Override
            public void onCodeSent(String context) {
                // Keeps the context of the latest code, so registerMobile sends the context that
                // matches the code the user typed.
                mobileContext = context;
            }
        });

        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobile_number");
        mobileZone = intent.getStringExtra("mobile_zone");
        password = intent.getStringExtra("mobile_password");
        mobileContext = intent.getStringExtra("mobile_context");

        // The countdown starts at once because the intent already carries a code context.
        // onDestroy cancels it so it does not outlive the activity.
        mMobileIdentificationView.startCountdown();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RegisterIdentificationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RegisterIdentificationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RegisterIdentificationActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RegisterIdentificationActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before the superclass teardown, so its ticks stop reaching a
        // destroyed view.
        mMobileIdentificationView.cancelCountdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RegisterIdentificationActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    private void registerMobile() {
        // The dialog is kept in a field so the doFinally action below can dismiss it.
        loadingDialog = DialogFactory.createProgressDialog(RegisterIdentificationActivity.this, getString(R.string.loading), false);

        // The body keys are the field names sent to the register call. The password is hashed with
        // HashUtil's md5 before it is added.
        Map<String, String> body = new HashMap<>();
        body.put("code", verificationCode);
        body.put("context", mobileContext);
        body.put("mobile", mobileNumber);
        body.put("password", HashUtil.instance.md5(password));
        body.put("screenName", screenName);
        body.put("zone", mobileZone);

        AccountApi.INSTANCE.register("mobile", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                    }
                })
                .subscribe(new LoginCallback(this) {
                    @Override
                    public void handleLoginInfo(LoginInfo data) {
                        AnalyticsTracker.INSTANCE.logMobileRegister();
                        LoginStatus.INSTANCE.setStatus(1);
                        super.handleLoginInfo(data);
                    }
                });
    }


    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        verificationCode = mMobileIdentificationView.getText();
        screenName = mScreenNameEditText.getText().toString().trim();
        // A fast repeated tap returns here, so one double tap does not send two register requests.
        if (AndroidUtils.isFastDoubleClick()) {
            return;
        }
        // Rules are checked in order: empty, then length, then allowed characters, and only the
        // first one that fails shows its toast. Length must be under 24, so a 23-character name
        // passes and a 24-character name is rejected. Focus goes back to the name field only for
        // the first two rules.
        if (TextUtils.isEmpty(screenName)) {
            ToastUtil.showTextRes(R.string.register_identification_code_activity_enter_screen_name);
            mScreenNameEditText.requestFocus();
        } else if (screenName.length() <= 0 || screenName.length() >= 24) {
            ToastUtil.showTextRes(R.string.register_identification_code_activity_screen_name_error);
            mScreenNameEditText.requestFocus();
        } else if (!AndroidUtils.isValidNickname(screenName)) {
            ToastUtil.showTextRes(R.string.nickname_specialchar_error);
        } else {
            registerMobile();
        }
    }
}
