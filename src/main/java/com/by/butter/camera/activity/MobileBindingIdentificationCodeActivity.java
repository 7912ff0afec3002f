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
import com.by.butter.camera.c.ApiClient;
import com.by.butter.camera.c.ApiClient.ParamMap;
import com.by.butter.camera.c.b.AccountService;
import com.by.butter.camera.k.CommonUtils;
import app.artwork.info.dialog.DialogFactory;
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

    Dialog dialog;
    Context context;

    private String mobileNumber;
    private String mobileZone;
    private String identifyCode;
    private String mobilePassword;

    private EventHandler eventHandler;

    private Dialog progressDialog;

    private static final int COUNTDOWN_SECONDS = 60;

    int countdown = COUNTDOWN_SECONDS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_identify);
        ViewUtils.inject(this);
        context = this;
        // The SMS SDK must be initialised before any verification code is requested below.
        SMSSDK.initSDK(getApplicationContext(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        submitButton.setOnClickListener(this);
        unreceiveText.setText(Html.fromHtml(getString(R.string.regist_receive_msg, COUNTDOWN_SECONDS)));
        unreceiveText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Resend stays disabled while the countdown runs; the countdown task is expected to enable
        // it again.
        unreceiveText.setEnabled(false);

        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobile_number");
        mobileZone = intent.getStringExtra("mobile_zone");
        mobilePassword = intent.getStringExtra("mobile_password");

        // The handler is registered only between onResume and onPause. SMS results that arrive
        // while the activity is paused are not delivered to it.
        eventHandler = new ResetSmsEventHandler(this);
        // A code is requested as soon as the screen opens; a null "mobile_number" extra throws
        // here.
        SMSSDK.getVerificationCode(mobileZone, mobileNumber.trim(), null);
        startCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eventHandler);
    }


    @Override
    public void finish() {
        super.finish();
    }

    private void startCountdown() {
        // Each tick is posted one second later, and the countdown field starts at 60 seconds.
        handler.postDelayed(new BindCountdownTask(this), 1000);
    }

    Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Resend restarts the countdown and asks for a new code for the same zone and number.
            case R.id.tv_unreceive_identify:
                startCountdown();
                SMSSDK.getVerificationCode(mobileZone, mobileNumber.trim(), null);
                break;
            case R.id.btn_submit:
                identifyCode = identifyInput.getText().toString().trim();
                if (!CommonUtils.isNetworkAvailable()) {
                    submitBinding();
                }
                break;
        }
    }

    private void submitBinding() {
        dialog = DialogFactory.createProgressDialog(this, getResources().getString(R.string.loading));
        ParamMap<String,String> params = new ParamMap<>();
        // The request sends type "4" along with the number, zone, code and password received from
        // the previous screen.
        params.put("type", "4");
        params.put("mobile",mobileNumber);
        params.put("code",identifyCode);
        params.put("password",mobilePassword);
        params.put("zone",mobileZone);
        ApiClient.getDefaultClient().create(AccountService.class)
                .bindMobile(params)
                .enqueue(new BindCallback(this, this));
    }
}
