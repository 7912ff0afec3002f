/*
 * Lets a user reset an account password by phone: the user enters a mobile number, picks a country
 * zone, gets an SMS code through MobileIdentificationView, then submits the code with a new
 * password. The fields mobile, zone, context, verificationCode and password are shared state that
 * fills up in order. requestVerificationCode sets mobile, the view's onCodeSent callback stores
 * context, and onClickSubmit reads the code and password. resetPassword then sends all five values
 * to AccountApi. On success the number and chosen country are saved to AppPreferences and the
 * activity finishes with RESULT_OK.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.account.CountryCodeItem;
import com.by.butter.camera.widget.register.MobileIdentificationView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.activity.BaseActivity;
import app.network.callback.CompletableCallback;
import app.remote.api.AccountApi;
import app.launcher.icon.AndroidUtils;
import app.config.AppPreferences;
import app.artwork.info.dialog.DialogFactory;
import app.security.HashUtil;
import app.context.wrap.ToastUtil;
import app.router.RouterKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class MobileResetPasswordActivity extends BaseActivity {

    /**
     * Request code passed to routeForResult for the country picker; onActivityResult matches on it
     * to read the chosen zone.
     */
    public static final int REQUEST_COUNTRY_CODE = 1;

    /**
     * Set only when a verification code is requested, so the number sent by resetPassword is the
     * one used for the last code request, not necessarily the current text in the field.
     */
    public String mobile;
    public String verificationCode;
    public String password;
    /**
     * Value handed back through MobileIdentificationView.onCodeSent; it stays null until a code
     * has been sent and is then sent along with the reset request.
     */
    public String context;
    /**
     * Zone sent with both the code request and the reset call; the default "86" matches the "CN
     * +86" label set in onCreate, and onActivityResult replaces it.
     */
    public String zone = "86";

    @BindView(R.id.et_put_mobile)
    public EditText mPhoneNumEditText;
    @BindView(R.id.et_put_password)
    public EditText mPasswordEditText;
    @BindView(R.id.tv_country_num)
    public TextView mCountryCodeTextView;
    @BindView(R.id.mobile_identification)
    public MobileIdentificationView mMobileIdentificationView;
    public Dialog loadingDialog;
    public NBSTraceUnit traceUnit;

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. The loading
     * dialog is cancelled in doFinally, so it closes after both success and error. Only the
     * password is transformed, hashed with HashUtil's md5; the code, context, mobile and zone go
     * exactly as stored.
     */
    private void resetPassword() {
        loadingDialog = DialogFactory.createProgressDialog(MobileResetPasswordActivity.this, getString(R.string.loading), false);
        Map<String, String> params = new HashMap<>();
        params.put("code", verificationCode);
        params.put("context", context);
        params.put("mobile", mobile);
        params.put("password", HashUtil.instance.md5(password));
        params.put("zone", zone);
        AccountApi.INSTANCE.updateSmsSecurity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                }).subscribe(new CompletableCallback() {
            @Override
            public void onComplete() {
                ToastUtil.showTextRes(R.string.reset_password_succeeded);
                // The label text, e.g. "CN +86", is saved next to the numeric zone, so both the
                // display form and the value are kept together in preferences.
                String countryDisplayCode = mCountryCodeTextView.getText().toString();
                AppPreferences.putString("mobile", mobile);
                AppPreferences.putString("country_display_code", countryDisplayCode);
                AppPreferences.putString("country_code", zone);
                // Tells the calling activity the reset went through before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // After the parent callback handles the error, the entered code is cleared, so the
                // user must type it again before resubmitting.
                super.onError(throwable);
                mMobileIdentificationView.clearEditText();
            }
        });

    }

    private void requestVerificationCode() {
        // Removes all whitespace, inside as well as around the number, e.g. " 138 0013 " becomes
        // "1380013", then asks the view to send a code for this zone and number.
        mobile = mPhoneNumEditText.getText().toString().trim().replaceAll("\\s*", "");
        mMobileIdentificationView.sendVerificationCode(zone, mobile);
    }

    /**
     * Reads the CountryCodeItem returned by the picker: its numeric code becomes zone, and its
     * display code becomes the label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE && data != null) {
            CountryCodeItem item = (CountryCodeItem) data.getSerializableExtra("country_code_item");
            zone = String.valueOf(item.getCode());
            mCountryCodeTextView.setText(item.getDisplayCode());
        }
    }

    /**
     * Opens CountryPageActivity for a result under REQUEST_COUNTRY_CODE; the choice arrives in
     * onActivityResult.
     */
    @OnClick(R.id.tv_country_num)
    public void onClickCountry() {
        Intent intent = new Intent(MobileResetPasswordActivity.this, CountryPageActivity.class);
        RouterKt.routeForResult(MobileResetPasswordActivity.this, intent, REQUEST_COUNTRY_CODE);
    }

    /**
     * Validates before calling resetPassword. An empty code, or a password that
     * AndroidUtils.isValidPassword rejects, shows a toast and stops. The password is trimmed
     * first, so leading and trailing spaces never count toward it.
     */
    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        verificationCode = mMobileIdentificationView.getText();
        password = mPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showTextRes(R.string.input_verification_code);
            return;
        }
        if (!AndroidUtils.isValidPassword(password)) {
            ToastUtil.showTextRes(R.string.password_format_error);
            return;
        }
        resetPassword();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(MobileResetPasswordActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_mobile_reset_password);
        ButterKnife.bind(this);
        // Prefills the label and the last saved mobile number; the zone field already holds the
        // matching default value.
        mCountryCodeTextView.setText("CN +86");
        mPhoneNumEditText.setText(AppPreferences.getString("mobile"));
        mPhoneNumEditText.requestFocus();
        // Resend requests go through requestVerificationCode, which re-reads the number field each
        // time; onCodeSent keeps the returned context for the later reset call.
        mMobileIdentificationView.setCallback(new MobileIdentificationView.Callback() {
            @Override
            public void onResendRequested() {
                requestVerificationCode();
            }

            @Override
            public void onCodeSent(String context) {
                MobileResetPasswordActivity.this.context = context;
            }
        });
        mMobileIdentificationView.resetSendAgainButton(false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Stops the view's countdown before teardown so it does not keep running after the
        // activity is destroyed.
        mMobileIdentificationView.cancelCountdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MobileResetPasswordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MobileResetPasswordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MobileResetPasswordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MobileResetPasswordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MobileResetPasswordActivity.class.getName());
        super.onStop();
    }
}
