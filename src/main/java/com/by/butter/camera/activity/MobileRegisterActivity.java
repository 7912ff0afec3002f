package com.by.butter.camera.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.account.CountryCodeItem;
import com.by.butter.camera.entity.account.VerificationCodeContext;

import app.activity.BaseActivity;
import app.context.wrap.ToastUtil;
import app.launcher.icon.AndroidUtils;
import app.network.callback.ErrorResponse;
import app.network.callback.ResponseCallback;
import app.network.error.ServiceException;
import app.remote.api.AccountApi;
import app.router.RouterKt;
import app.security.HashUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * First step of registering with a phone number ("/register/mobile", the guest screen's sign-up):
 * the country code, the number and a password. A number that has no account yet gets a
 * verification code by SMS, and {@link RegisterIdentificationActivity} takes the code and the
 * nickname.
 */
public class MobileRegisterActivity extends BaseActivity {

    public static final int REQUEST_CODE_COUNTRY = 1;

    public TextView mCountryNumberTextView;
    public EditText mPhoneNumEditText;
    public EditText mPhonePasswordEditText;

    public String mobileZone = "86";
    public String mobileNumber;
    public String mobilePassword;
    public Disposable submitDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind);
        mCountryNumberTextView = findViewById(R.id.country_num);
        mPhoneNumEditText = findViewById(R.id.mobile_number);
        mPhonePasswordEditText = findViewById(R.id.password);

        mCountryNumberTextView.setText("CN +86");
        mCountryNumberTextView.setOnClickListener(v ->
                RouterKt.routeForResult(this, new Intent(this, CountryPageActivity.class), REQUEST_CODE_COUNTRY));
        findViewById(R.id.submit).setOnClickListener(v -> onClickSubmit());
    }

    public void onClickSubmit() {
        mobilePassword = mPhonePasswordEditText.getText().toString().trim();
        if (!AndroidUtils.isValidPassword(mobilePassword)) {
            ToastUtil.showTextRes(R.string.password_format_error);
            return;
        }
        if (submitDisposable == null || submitDisposable.isDisposed()) {
            mobileNumber = mPhoneNumEditText.getText().toString().trim().replaceAll("\\s*", "");
            checkPhoneNumber();
        }
    }

    /**
     * The number's account is looked up first: an answer means the number is taken, a 404 means
     * it is free and the code is sent.
     */
    private void checkPhoneNumber() {
        // subscribeWith would hand back this callback, which stays undisposed once answered and so
        // would block every later submit; the observer that subscribe makes is disposed by the answer.
        final ResponseCallback<ErrorResponse> callback = new ResponseCallback<ErrorResponse>() {
            @Override
            public void onSuccess(ErrorResponse response) {
                ToastUtil.showText(response.getMessage());
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ServiceException
                        && ((ServiceException) throwable).getStatusCode() == 404) {
                    sendVerificationCode();
                } else if (throwable instanceof ServiceException
                        && !TextUtils.isEmpty(((ServiceException) throwable).getUserMessage())) {
                    ToastUtil.showText(((ServiceException) throwable).getUserMessage());
                } else if (!AndroidUtils.isNetworkAvailable(MobileRegisterActivity.this)) {
                    ToastUtil.showTextRes(R.string.network_not_connected);
                } else {
                    ToastUtil.showTextRes(R.string.network_not_force);
                }
            }
        };
        submitDisposable = AccountApi.INSTANCE.getPhoneNumberInfo(mobileZone, mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    /**
     * Signed as the verification view signs its own requests for a code.
     */
    private void sendVerificationCode() {
        String signature = HashUtil.instance.md5(mobileZone + mobileNumber + "SIGN_SALT_PLACEHOLDER");
        // As in checkPhoneNumber: subscribe, so that the answer ends the request for the guard.
        final ResponseCallback<VerificationCodeContext> callback = new ResponseCallback<VerificationCodeContext>() {
            @Override
            public void onSuccess(VerificationCodeContext result) {
                openIdentificationPage(result.getContext());
            }
        };
        submitDisposable = AccountApi.INSTANCE.getVerificationCode("text", mobileZone, mobileNumber, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    private void openIdentificationPage(String context) {
        Intent intent = new Intent(this, RegisterIdentificationActivity.class);
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("mobile_zone", mobileZone);
        intent.putExtra("mobile_password", mobilePassword);
        intent.putExtra("mobile_context", context);
        RouterKt.route(this, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUNTRY && data != null) {
            CountryCodeItem codeItem = (CountryCodeItem) data.getSerializableExtra("country_code_item");
            mobileZone = String.valueOf(codeItem.getCode());
            mCountryNumberTextView.setText(codeItem.getDisplayCode());
        }
    }

    @Override
    public void onDestroy() {
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        super.onDestroy();
    }
}
