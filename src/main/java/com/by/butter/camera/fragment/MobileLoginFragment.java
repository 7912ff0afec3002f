/*
 * Shows a mobile-number and password login form, fills it from AppPreferences, and hands the
 * entered values to an EventLogger set through setLoginCallback. onCreateView binds the views with
 * ButterKnife and then calls restoreSavedInput, so the bound fields exist before any saved value
 * is written into them. Tapping the country label or the forgot-password link opens another screen
 * for a result. onActivityResult then either takes the chosen country code or reloads the saved
 * input. The countryCode field holds the numeric code sent at login, while the label holds only
 * its display text, and both are saved together on login.
 */
package com.by.butter.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.CountryPageActivity;
import com.by.butter.camera.activity.MobileResetPasswordActivity;
import com.by.butter.camera.entity.account.CountryCodeItem;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.butter.fragment.BasePermissionFragment;
import app.config.AppIntents;
import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import app.event.logger.EventLogger;
import app.router.FragmentRouteKt;

/**
 * 手机接口 登录
 */
@NBSInstrumented
public class MobileLoginFragment extends BasePermissionFragment {

    /**
     * Request codes passed to routeForResult and matched in onActivityResult; they must differ so
     * each returning screen can be told apart.
     */
    public static final int REQUEST_COUNTRY_CODE = 1;
    public static final int REQUEST_FORGET_PASSWORD = 2;

    /**
     * Assigned by ButterKnife.bind in onCreateView; null before that call and again after the
     * binding is cleared.
     */
    @BindView(R.id.et_login_mobile)
    public EditText mMobileEditText;
    @BindView(R.id.et_login_password)
    public EditText mPasswordEditText;

    @BindView(R.id.tv_login_country_num)
    public TextView mCountryCodeTextView;

    /**
     * Numeric dialling code without the display prefix, e.g. "86" while the label reads "CN +86";
     * it comes from preferences or the country picker and is saved and sent on login.
     */
    public String countryCode;
    /**
     * Receives the login values; while it is null, tapping login only validates the fields and
     * saves nothing.
     */
    public EventLogger loginCallback;
    public NBSTraceUnit traceUnit;

    /**
     * 校验输入参数是否合法.
     *
     * @return 是否可以继续.
     */
    private boolean checkInputs() {
        // The password is checked before the mobile number, so when both are empty only the
        // password prompt shows and focus goes to the password field.
        if (TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
            ToastUtil.showTextRes(R.string.login_input_password);
            mPasswordEditText.requestFocus();
            return false;
        }
        // The number is trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(mMobileEditText.getText().toString().trim())) {
            ToastUtil.showTextRes(R.string.login_input_mobile);
            mMobileEditText.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "LoginPage";
    }

    private void restoreSavedInput() {
        // On first run, before any login has saved values, the label defaults to "CN +86" and the
        // code to "86", which match each other.
        String countryCodeDisplay = AppPreferences.getString("country_display_code", "CN +86");
        mMobileEditText.setText(AppPreferences.getString("mobile"));
        mCountryCodeTextView.setText(countryCodeDisplay);
        countryCode = AppPreferences.getString("country_code", "86");
    }

    public void setLoginCallback(EventLogger loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed screen returns without touching the form.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COUNTRY_CODE: {
                if (data == null) {
                    return;
                }
                // The picker returns a CountryCodeItem; its code becomes the string sent at login
                // and its display code the label, keeping the two in step.
                CountryCodeItem codeItem = (CountryCodeItem) data.getSerializableExtra("country_code_item");
                countryCode = String.valueOf(codeItem.getCode());
                mCountryCodeTextView.setText(codeItem.getDisplayCode());
                break;
            }
            case REQUEST_FORGET_PASSWORD: {
                // Reloads the number and country from preferences, replacing anything typed since
                // the reset screen opened.
                restoreSavedInput();
                break;
            }
            default: {
                break;
            }
        }
    }

    @OnClick(R.id.btn_login_ok)
    public void onClickLogin() {
        if (!checkInputs()) {
            return;
        }
        // Values are saved only when a callback exists, so restoreSavedInput later shows what was
        // last submitted.
        if (loginCallback != null) {
            String mobile = mMobileEditText.getText().toString().trim();
            String pd = mPasswordEditText.getText().toString().trim();
            AppPreferences.putString("mobile", mobile);
            AppPreferences.putString("country_code", countryCode);
            // The label text is stored exactly as shown so restoreSavedInput can put it back
            // unchanged.
            AppPreferences.putString("country_display_code", mCountryCodeTextView.getText().toString());
            loginCallback.logEvent(mobile, countryCode, pd);
        }
    }

    @OnClick(R.id.forget_pwd)
    public void onClickForgetPassword() {
        // Uses the forgot-password request code so onActivityResult reloads the saved input when
        // that screen returns OK.
        FragmentRouteKt.routeForResult(this, new Intent(getActivity(), MobileResetPasswordActivity.class), REQUEST_FORGET_PASSWORD);
    }

    @OnClick(R.id.feedback)
    public void onClickFeedback() {
        FragmentRouteKt.route(this, AppIntents.feedbackIntent(getString(R.string.feedback_source_mobile_login)));
    }

    @OnClick(R.id.tv_login_country_num)
    public void onClickCountryCode() {
        FragmentRouteKt.routeForResult(this, new Intent(getActivity(), CountryPageActivity.class), REQUEST_COUNTRY_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tracing begin and end calls bracket the whole view setup.
        NBSFragmentSession.fragmentOnCreateViewBegin(MobileLoginFragment.class.getName(),
                "com.by.butter.camera.fragment.MobileLoginFragment", container);
        View layout = inflater.inflate(R.layout.mobile_login, container, false);
        ButterKnife.bind(this, layout);
        // Must follow bind, since it writes into the bound views.
        restoreSavedInput();
        NBSFragmentSession.fragmentOnCreateViewEnd(MobileLoginFragment.class.getName(),
                "com.by.butter.camera.fragment.MobileLoginFragment");
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the call is measured as a
        // whole.
        NBSTraceEngine.startTracingInFragment(MobileLoginFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MobileLoginFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MobileLoginFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MobileLoginFragment.class.getName(),
                "com.by.butter.camera.fragment.MobileLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MobileLoginFragment.class.getName(),
                "com.by.butter.camera.fragment.MobileLoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MobileLoginFragment.class.getName(),
                "com.by.butter.camera.fragment.MobileLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MobileLoginFragment.class.getName(),
                "com.by.butter.camera.fragment.MobileLoginFragment");
    }

}
