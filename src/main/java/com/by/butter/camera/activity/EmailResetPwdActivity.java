/*
 * Asks for a password reset by email. The field is prefilled from the stored "email" preference.
 * On submit it trims the input and calls AccountService.resetPassword on the secondary ApiClient,
 * with ResetPasswordCallback handling the reply and a loading dialog held in loadingDialog.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.AccountService;
import app.artwork.info.dialog.DialogFactory;
import com.by.butter.camera.util.PreferenceUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EmailResetPwdActivity extends AnimatedActivity implements View.OnClickListener {

    @ViewInject(R.id.btn_submit)
    private Button submitButton;
    @ViewInject(R.id.et_put_email)
    private EditText emailInput;
    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;

    Context context;
    private String email;

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_reset_password);
        ViewUtils.inject(this);
        context = this;
        emailInput.setText(PreferenceUtils.getString(context, "email"));
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // submitEmail() reads the email field rather than taking an argument, so the field
                // has to be set first.
                email = emailInput.getText().toString().trim();
                submitEmail();
                break;
        }

    }

    /**
     * Precondition: email is already set. A dialog is created and stored in loadingDialog before
     * the request is subscribed.
     */
    public void submitEmail() {
        loadingDialog = DialogFactory.createProgressDialog(this, getResources().getString(com.by.butter.camera.R.string.loading));
        ApiClient.getSecondaryInstance().create(AccountService.class).resetPassword(email).subscribe(new ResetPasswordCallback(this, this));
    }
}
