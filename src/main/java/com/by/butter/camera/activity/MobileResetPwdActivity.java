/*
 * Resets an account password through SMS verification. onCreate picks a country from the network
 * or SIM operator code, falling back to a default SDK country id. It shows that country's dialing
 * code and prefills the saved mobile number. Tapping the code opens CountryPageActivity, whose
 * result replaces the country id, code and rules. Requesting a code reads the number and zone from
 * the screen; when no country rules are loaded yet, it asks the SDK for them first, and
 * onCountryRulesLoaded sends the code request. Submit posts number, zone, code and new password
 * through AccountService.resetPassword.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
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
import app.artwork.info.dialog.DialogFactory;
import com.by.butter.camera.k.PreferenceUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

public class MobileResetPwdActivity extends AnimatedActivity implements
        View.OnClickListener {

    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;
    @ViewInject(R.id.tv_country_num)
    private TextView countryCodeText;
    @ViewInject(R.id.tv_unreceive_identify)
    TextView unreceiveText;
    @ViewInject(R.id.btn_submit)
    private Button submitButton;
    @ViewInject(R.id.et_put_mobile)
    private EditText mobileInput;
    @ViewInject(R.id.et_put_identify)
    private EditText identifyInput;
    @ViewInject(R.id.et_put_password)
    private EditText passwordInput;

    /**
     * SDK country id used before the user picks one and when the operator code matches no country.
     */
    private static final String COUNTRY_ID_DEFAULT = "42";
    private static final int COUNTDOWN_SECONDS = 60;

    private String countryId;
    private String countryCode;
    /**
     * Zone-to-rule map, filled from CountryPageActivity's result or by onCountryRulesLoaded; while
     * it is null or empty, a code request first fetches the supported countries.
     */
    private HashMap<String, String> countryRules;
    /**
     * mobile and zone are captured when a code is requested, and submitReset sends those captured
     * values, not what the fields show at submit time.
     */
    private String mobile;
    private String zone;
    private String identifyCode;
    private String password;


    Dialog dialog;
    Context context;

    private EventHandler eventHandler;
    private EventHandler resetEventHandler;

    int countdown = COUNTDOWN_SECONDS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_reset_password);
        ViewUtils.inject(this);
        context = this;

        SMSSDK.initSDK(getApplicationContext(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        countryId = COUNTRY_ID_DEFAULT;
        String[] country = getCountryFromSim();
        if (country != null) {
            // Index 1 of an SDK country entry is the dialing code, shown after "+" and later read
            // back as the zone.
            countryCode = country[1];

        }
        countryCodeText.setText("+" + countryCode);
        countryCodeText.requestFocus();
        mobileInput.setText(PreferenceUtils.getString(context, "mobile"));
        // Focus ends on the number field, overriding the earlier focus request on the country
        // code.
        mobileInput.requestFocus();
        unreceiveText.setText(R.string.mobile_reset_password_activity_get_verification_code);
        unreceiveText.setBackgroundResource(R.drawable.identify_down_selector);
        unreceiveText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        resetEventHandler = new ResetEventHandler(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 matches the one used to open CountryPageActivity, and data is
                // taken only when it reports page 1. The id and rules are stored even if the
                // country lookup fails; the shown code then stays as it was.
                if (data != null && data.getIntExtra("page", -1) == 1) {
                    countryId = data.getStringExtra("id");
                    countryRules = (HashMap<String, String>) data.getSerializableExtra("rules");
                    String[] country = SMSSDK.getCountry(countryId);
                    if (country != null) {
                        countryCode = country[1];
                        countryCodeText.setText("+" + countryCode);
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_country_num:
                Intent intent = new Intent(this, CountryPageActivity.class);
                intent.putExtra("countryid", countryId);
                intent.putExtra("countryRules", countryRules);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_unreceive_identify:
                // The countdown starts before the number is read or checked.
                startCountdown();
                // Removes all whitespace, so "12 34 5" becomes "12345".
                mobile = mobileInput.getText().toString().trim().replaceAll("\\s*", "");
                zone = countryCodeText.getText().toString().trim();
                // The zone is the shown code without its plus sign, so "+1" yields "1".
                if (zone.startsWith("+")) {
                    zone = zone.substring(1);
                }
                // With rules present the code is requested at once; otherwise only the country
                // list is requested, and onCountryRulesLoaded sends the code request afterwards.
                if (countryRules != null && countryRules.size() > 0) {
                    SMSSDK.getVerificationCode(zone, mobile.trim(), null);
                } else {
                    SMSSDK.getSupportedCountries();
                }
                break;
            case R.id.btn_submit:
                identifyCode = identifyInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                submitReset();
                break;
            default:
                break;
        }
    }

    private String[] getCountryFromSim() {
        // The whole operator string is passed as-is to getCountryByMCC.
        String mcc = getSimOperator();
        String[] country = null;
        if (!TextUtils.isEmpty(mcc)) {
            country = SMSSDK.getCountryByMCC(mcc);
        }
        // Covers both an empty operator and an unmatched one, logging the operator before using
        // the default id.
        if (country == null) {
            Log.w("SMSSDK", "no country found by MCC: " + mcc);
            country = SMSSDK.getCountry(COUNTRY_ID_DEFAULT);
        }
        return country;
    }

    private String getSimOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The registered network's operator comes first, and the SIM's operator is the fallback
        // when that is empty.
        String operator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(operator)) {
            return operator;
        }

        return telephonyManager.getSimOperator();
    }

    final void onCountryRulesLoaded(ArrayList<HashMap<String, Object>> countries) {
        // Entries missing a zone or a rule are skipped, and a zone seen twice keeps the later
        // rule. The map is created only when the first valid entry arrives.
        for (HashMap<String, Object> country : countries) {
            String zone = (String) country.get("zone");
            String rule = (String) country.get("rule");
            if (TextUtils.isEmpty(zone) || TextUtils.isEmpty(rule)) {
                continue;
            }

            if (countryRules == null) {
                countryRules = new HashMap<>();
            }
            countryRules.put(zone, rule);
        }

        // The loop's local zone is out of scope here, so this uses the zone and mobile fields
        // saved by the tap that led to the country fetch.
        SMSSDK.getVerificationCode(zone, mobile.trim(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistered in onPause, so SDK events reach this screen only while it is in the
        // foreground.
        SMSSDK.registerEventHandler(resetEventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(resetEventHandler);
    }

    private void startCountdown() {
        // The task first runs one second after this call, on the handler below, which is created
        // on the main thread along with the activity.
        handler.postDelayed(new ResetCountdownTask(this), 1000);
    }

    Handler handler = new Handler();

    private void submitReset() {
        dialog = DialogFactory.createProgressDialog(context, getString(R.string.loading));
        // type, code and the new password travel with the number and zone from the last code
        // request; the answer goes to ResetCallback.
        ParamMap<String, String> params = new ParamMap<>();
        params.put("mobile", mobile);
        params.put("zone", zone);
        params.put("password", password);
        params.put("type", "4");
        params.put("code", identifyCode);
        ApiClient.getDefaultClient().create(AccountService.class)
                .resetPassword(params)
                .enqueue(new ResetCallback(this, this));
    }
}
