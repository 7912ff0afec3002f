package com.by.butter.camera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.by.butter.camera.R;

import app.butter.fragment.BasePermissionFragment;
import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import app.event.logger.EventLogger;

/**
 * 邮箱 登录: the email tab of LoginActivity, the counterpart of MobileLoginFragment. Login hands
 * email and password to the callback, which is LoginActivity's logEvent(email, password).
 */
public class EmailLoginFragment extends BasePermissionFragment {

    public EditText mEmailEditText;
    public EditText mPasswordEditText;

    /**
     * Receives email and password when login is tapped; while it is null, login does nothing after
     * validation.
     */
    public EventLogger loginCallback;

    public void setLoginCallback(EventLogger loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public String getPageName() {
        return "LoginPage";
    }

    private boolean checkInputs() {
        if (TextUtils.isEmpty(mEmailEditText.getText().toString().trim())) {
            ToastUtil.showTextRes(R.string.login_input_email);
            mEmailEditText.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
            ToastUtil.showTextRes(R.string.login_input_password);
            mPasswordEditText.requestFocus();
            return false;
        }
        return true;
    }

    public void onClickLogin() {
        if (!checkInputs() || loginCallback == null) {
            return;
        }
        String email = mEmailEditText.getText().toString().trim();
        // Saved like MobileLoginFragment saves the mobile; the email reset screen starts from it.
        AppPreferences.putString("email", email);
        loginCallback.logEvent(email, mPasswordEditText.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.email_login, container, false);
        mEmailEditText = (EditText) layout.findViewById(R.id.et_login_email);
        mPasswordEditText = (EditText) layout.findViewById(R.id.et_login_password);
        layout.findViewById(R.id.btn_login_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLogin();
            }
        });
        return layout;
    }
}
