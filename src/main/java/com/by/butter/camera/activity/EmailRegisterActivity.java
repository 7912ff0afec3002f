/*
 * Checks the email, password and nickname typed on this screen and, when all pass, posts them to
 * the account API's "email" register call, with a loading dialog until the call ends.
 * onClickSubmit runs the checks in a fixed order and toasts only the first failure; register
 * builds the request body and hands the answer to LoginCallback.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.by.butter.camera.R;

import java.util.HashMap;
import java.util.Map;

import app.activity.BaseActivity;
import app.artwork.info.dialog.DialogFactory;
import app.context.wrap.ToastUtil;
import app.launcher.icon.AndroidUtils;
import app.network.callback.LoginCallback;
import app.remote.api.AccountApi;
import app.security.HashUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers with an email address ("/register/email"): email, password and nickname are checked
 * as the other sign-up and login screens check them, then the account is created and logged in.
 */
public class EmailRegisterActivity extends BaseActivity {

    public EditText mEmailEditText;
    public EditText mPasswordEditText;
    public EditText mScreenNameEditText;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
        mEmailEditText = findViewById(R.id.email);
        mPasswordEditText = findViewById(R.id.password);
        mScreenNameEditText = findViewById(R.id.et_put_nickname);
        findViewById(R.id.btn_submit).setOnClickListener(v -> onClickSubmit());
    }

    /**
     * The inputs are trimmed, so spaces at either end never count toward a length or validity
     * check.
     */
    public void onClickSubmit() {
        String email = mEmailEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString().trim();
        String screenName = mScreenNameEditText.getText().toString().trim();
        // A tap too soon after the previous one is ignored before any check runs.
        if (AndroidUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showTextRes(R.string.login_input_email);
        } else if (!AndroidUtils.isValidPassword(password)) {
            ToastUtil.showTextRes(R.string.password_format_error);
        } else if (TextUtils.isEmpty(screenName)) {
            ToastUtil.showTextRes(R.string.register_identification_code_activity_enter_screen_name);
        } else if (screenName.length() >= 24) {
            ToastUtil.showTextRes(R.string.register_identification_code_activity_screen_name_error);
        } else if (!AndroidUtils.isValidNickname(screenName)) {
            ToastUtil.showTextRes(R.string.nickname_specialchar_error);
        } else {
            register(email, password, screenName);
        }
    }

    /**
     * Reached only after every check in onClickSubmit has passed.
     */
    private void register(String email, String password, String screenName) {
        loadingDialog = DialogFactory.createProgressDialog(this, getString(R.string.loading), false);
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        // The password goes out as its md5 hash from HashUtil, not as typed.
        body.put("password", HashUtil.instance.md5(password));
        body.put("screenName", screenName);
        AccountApi.INSTANCE.register("email", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                })
                .subscribe(new LoginCallback(this));
    }
}
