/*
 * Binds a mobile number to the account after SMS verification. onCreate reads the number, zone and
 * password from the intent, asks the SMS SDK for a code at once, and starts a 60-second countdown
 * that keeps the resend text disabled until it ends. The SDK event handler is registered only
 * between onResume and onPause and reports failed code requests. Submitting sends the number,
 * zone, code and password to AccountApi.bindAuth on an IO thread. BindCallback handles the result
 * on the main thread and closes the page with RESULT_OK on success.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.by.butter.camera.R;
import app.artwork.info.dialog.DialogFactory;
import app.context.wrap.ToastUtil;
import app.network.callback.CompletableCallback;
import app.remote.api.AccountApi;
import com.by.butter.camera.util.NetworkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 输入手机号验证码Activity
 */
public class MobileBindingIdentificationCodeActivity extends AnimatedActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;
    @ViewInject(R.id.tv_unreceive_identify)
    TextView unreceiveText;
    @ViewInject(R.id.et_put_identify)
    private EditText identifyInput;
    @ViewInject(R.id.btn_submit)
    private Button submitButton;

    /**
     * Progress dialog created by submitBinding and dismissed by BindCallback on either outcome.
     */
    Dialog dialog;
    Context context;

    private String mobileNumber;
    private String mobileZone;
    private String identifyCode;
    private String mobilePassword;

    private EventHandler eventHandler;

    private Dialog progressDialog;

    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * Seconds left before resend; BindCountdownTask lowers it each second and puts it back to
     * COUNTDOWN_SECONDS at zero.
     */
    int countdown = COUNTDOWN_SECONDS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_identify);
        ViewUtils.inject(this);
        context = this;
        SMSSDK.initSDK(getApplicationContext(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        submitButton.setOnClickListener(this);
        unreceiveText.setText(Html.fromHtml(getString(R.string.regist_receive_msg, COUNTDOWN_SECONDS)));
        unreceiveText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // A disabled view gets no clicks, so resend cannot fire until the countdown ends and
        // enables it.
        unreceiveText.setEnabled(false);

        Intent intent = getIntent();
        // The intent must carry mobile_number, since it is trimmed below without a null check.
        mobileNumber = intent.getStringExtra("mobile_number");
        mobileZone = intent.getStringExtra("mobile_zone");
        mobilePassword = intent.getStringExtra("mobile_password");

        eventHandler = new ResetSmsEventHandler(this);
        // The first code request goes out here, before onResume registers eventHandler.
        SMSSDK.getVerificationCode(mobileZone, mobileNumber.trim(), null);
        startCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps SDK events from reaching a paused
        // activity.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eventHandler);
    }


    @Override
    public void finish() {
        super.finish();
    }

    private void startCountdown() {
        // Each task run posts itself again one second later while seconds remain, so one call
        // drives the whole countdown; starting at 60, the text is re-enabled on the sixtieth run.
        handler.postDelayed(new BindCountdownTask(this), 1000);
    }

    /**
     * Built when the activity is constructed on the main thread, so tasks posted to it may touch
     * views.
     */
    Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_unreceive_identify:
                // countdown was reset to COUNTDOWN_SECONDS when resend became enabled, so this
                // starts a fresh 60-second wait; the same number and zone then get a new code.
                startCountdown();
                SMSSDK.getVerificationCode(mobileZone, mobileNumber.trim(), null);
                break;
            case R.id.btn_submit:
                identifyCode = identifyInput.getText().toString().trim();
                // With no network nothing is sent and no dialog is shown.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    submitBinding();
                }
                break;
        }
    }

    private void submitBinding() {
        dialog = DialogFactory.createProgressDialog(this, getResources().getString(R.string.loading));
        // The code sent is the trimmed input read on the last submit tap.
        HashMap<String,String> params = new HashMap<>();
        params.put("type", "4");
        params.put("mobile",mobileNumber);
        params.put("code",identifyCode);
        params.put("password",mobilePassword);
        params.put("zone",mobileZone);
        AccountApi.INSTANCE.bindAuth("mobile", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindCallback(this, this));
    }

    /**
     * Answers of the SMS SDK: a failed request for a code is told to the user; resend comes back
     * when the countdown ends.
     */
    static class ResetSmsEventHandler extends EventHandler {
        private final MobileBindingIdentificationCodeActivity activity;

        ResetSmsEventHandler(MobileBindingIdentificationCodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterEvent(int event, int result, Object data) {
            // Only a failed get-code event is acted on; successes and other events are ignored.
            // runOnUiThread puts the toast on the main thread whatever thread the SDK calls from.
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result == SMSSDK.RESULT_ERROR) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showTextRes(R.string.user_verification_failed);
                    }
                });
            }
        }
    }

    /**
     * One second of the resend countdown: shows the seconds left, and at zero enables resend.
     */
    static class BindCountdownTask implements Runnable {
        private final MobileBindingIdentificationCodeActivity activity;

        BindCountdownTask(MobileBindingIdentificationCodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Decrement first: starting at 60, the first tick shows 59 and the sixtieth reaches 0.
            activity.countdown--;
            if (activity.countdown > 0) {
                activity.unreceiveText.setEnabled(false);
                activity.unreceiveText.setText(Html.fromHtml(activity.getString(R.string.regist_receive_msg, activity.countdown)));
                activity.handler.postDelayed(this, 1000);
            } else {
                // Reset so the next startCountdown again counts a full COUNTDOWN_SECONDS.
                activity.countdown = COUNTDOWN_SECONDS;
                activity.unreceiveText.setEnabled(true);
                activity.unreceiveText.setText(R.string.resend_verification_code);
            }
        }
    }

    /**
     * Result of the binding request: the loading dialog goes, and a bound number closes the page.
     */
    static class BindCallback extends CompletableCallback {
        private final MobileBindingIdentificationCodeActivity activity;

        BindCallback(Context context, MobileBindingIdentificationCodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            dismissDialog();
            // The result is set before finish, so the starting activity receives RESULT_OK.
            activity.setResult(RESULT_OK);
            activity.finish();
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            // After the dialog is gone, reporting the error is left to CompletableCallback.
            super.onError(e);
        }

        private void dismissDialog() {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        }
    }
}
