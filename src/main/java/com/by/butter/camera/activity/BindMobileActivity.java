/*
 * Lets a signed-in user link a phone number: the user picks a country code, types a number and a
 * password, and taps submit to ask the server about that number. onClickSubmit checks the
 * password, strips whitespace from the number, and starts one lookup at a time, which is tracked
 * through submitDisposable. A success only shows the server's message. A 404 error opens the
 * identification-code page with the number, password and zone, then closes this page. The country
 * picker returns through onActivityResult and updates mobileZone and its label.
 */
package com.by.butter.camera.activity;

import android.annotation.SuppressLint;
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.activity.BaseActivity;
import app.network.callback.ErrorResponse;
import app.network.callback.ResponseCallback;
import app.remote.api.AccountApi;
import app.network.error.ServiceException;
import app.launcher.icon.AndroidUtils;
import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import app.router.RouterKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@NBSInstrumented
public class BindMobileActivity extends BaseActivity {

    /**
     * Request code that marks the country picker's answer in onActivityResult; it must not clash
     * with other codes this activity uses.
     */
    public static final int REQUEST_CODE_COUNTRY = 1;

    @BindView(R.id.country_num)
    public TextView mCountryNumberTextView;
    @BindView(R.id.mobile_number)
    public EditText mPhoneNumEditText;
    @BindView(R.id.password)
    public EditText mPhonePasswordEditText;

    /**
     * Zone digits sent with the lookup; they default to the same code as the "CN +86" label set in
     * onCreate and are replaced only by a picker result.
     */
    public String mobileZone = "86";
    public String mobileNumber;
    public String mobilePassword;
    /**
     * A reference that is non-null and not disposed means a lookup is still in flight, and further
     * submits are ignored until it ends.
     */
    public Disposable submitDisposable;
    public NBSTraceUnit _nbs_trace;


    /**
     * Opens the country list for a result; the chosen item comes back in onActivityResult under
     * REQUEST_CODE_COUNTRY.
     */
    @OnClick(R.id.country_num)
    public void onClickCountry() {
        final Intent intent = new Intent(this, CountryPageActivity.class);
        RouterKt.routeForResult(this, intent, REQUEST_CODE_COUNTRY);
    }

    /**
     * 点击下一步时，先获取用户的账号信息
     */
    @OnClick(R.id.submit)
    public void onClickSubmit() {
        // The password is checked before the in-flight test, so a bad password shows its toast and
        // starts nothing, even while a lookup is running.
        mobilePassword = mPhonePasswordEditText.getText().toString().trim();
        if (!AndroidUtils.isValidPassword(mobilePassword)) {
            ToastUtil.showTextRes(R.string.password_format_error);
            return;
        }
        if (submitDisposable == null || submitDisposable.isDisposed()) {
            /*
             * 手机号码在请求时去除多余的空格，但是Ui上仍然允许手机号码保留空格。
             */
            mobileNumber = mPhoneNumEditText.getText().toString().trim().replaceAll("\\s*", "");
            // Example: a field showing " 123 4567 " sends "1234567"; mobileNumber keeps this
            // stripped value for the identification page.
            requestVerificationCode(mobileNumber, mobileZone);
        }
    }

    /**
     * 获取用户的账号信息
     */
    private void requestVerificationCode(final String mobile, final String zone) {
        // subscribeWith would hand back this callback, which stays undisposed once answered and so
        // would block every later submit; the observer that subscribe makes is disposed by the answer.
        final ResponseCallback<ErrorResponse> callback = new ResponseCallback<ErrorResponse>() {

            @Override
            public void onSuccess(final ErrorResponse response) {
                // A successful lookup only shows the server text; the user stays on this page.
                ToastUtil.showText(response.getMessage());
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onError(final Throwable throwable) {
                // Becomes true once a service error has been answered; otherwise the generic
                // messages below apply.
                boolean handled = false;
                if (throwable instanceof ServiceException) {
                    final int statusCode = ((ServiceException) throwable).getStatusCode();
                    // A 404 is the only status that moves on to the identification page; any other
                    // ServiceException shows its user message if it has one.
                    if (statusCode == 404) {
                        openIdentificationPage();
                        handled = true;
                    } else if (!TextUtils.isEmpty(((ServiceException) throwable).getUserMessage())) {
                        ToastUtil.showText(((ServiceException) throwable).getUserMessage());
                        handled = true;
                    }
                }
                // Fallback for a non-service error, or a service error with an empty user message:
                // the toast depends on whether the device has a network.
                if (!handled) {
                    if (!AndroidUtils.isNetworkAvailable(BindMobileActivity.this)) {
                        ToastUtil.showTextRes(R.string.network_not_connected);
                    } else {
                        ToastUtil.showTextRes(R.string.network_not_force);
                    }
                }
            }
        };
        // The lookup runs on the io scheduler and answers on the main thread, so the callbacks can
        // touch views and start activities.
        submitDisposable = AccountApi.INSTANCE.getPhoneNumberInfo(zone, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    /**
     * 跳转到手机验证页面
     */
    private void openIdentificationPage() {
        final Intent intent = new Intent(this, MobileBindingIdentificationCodeActivity.class);
        // These extras carry the values captured by the last submit, not whatever the fields hold
        // now.
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("mobile_password", mobilePassword);
        intent.putExtra("mobile_zone", mobileZone);
        RouterKt.route(this, intent);
        // Closing this page means that going back from the code page skips the form.
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_COUNTRY:
                // A cancelled picker returns null data, so the zone and label keep their previous
                // values.
                if (data != null) {
                    final CountryCodeItem codeItem = (CountryCodeItem) data.getSerializableExtra("country_code_item");
                    // The zone is stored as the code's digits, and the label shows the item's
                    // display text.
                    mobileZone = String.valueOf(codeItem.getCode());
                    mCountryNumberTextView.setText(codeItem.getDisplayCode());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(BindMobileActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind);
        // Binding must follow setContentView and come before any bound field is used below.
        ButterKnife.bind(this);

        // 默认选择中国
        mCountryNumberTextView.setText("CN +86");
        mCountryNumberTextView.requestFocus();

        mPhoneNumEditText.setText(AppPreferences.getString("mobile"));
        // Focus is requested on the number field last, so it wins over the country label; the
        // field is prefilled with the stored "mobile" preference.
        mPhoneNumEditText.requestFocus();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (submitDisposable != null) {
            // Disposing a pending lookup stops its callbacks from showing toasts or opening a page
            // after the activity is gone.
            submitDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * This and the remaining overrides only report to the tracing agent around the superclass
     * call; each begin/end pair brackets super so the traced span covers it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindMobileActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindMobileActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindMobileActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                BindMobileActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                BindMobileActivity.class.getName());
        super.onStop();
    }
}
