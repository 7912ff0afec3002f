/*
 * Drives the QQ SDK login for an Activity and reports to a LoginListener only the resulting access
 * token or an error message. login() starts the SDK flow after checking that QQ is installed. The
 * host Activity must forward its onActivityResult here so the SDK can read the returned data. Both
 * paths end in the shared uiListener, which extracts access_token from the SDK's JSON reply.
 */
package app.share2;

import android.app.Activity;
import android.content.Intent;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.launcher.icon.AndroidUtils;
import app.context.wrap.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {

    /**
     * Comma-separated permission scopes passed to Tencent.login.
     */
    public static final String QQ_SCOPES = "get_user_info,get_simple_userinfo,add_t";
    public Tencent tencent;
    public LoginListener listener;
    public Activity activity;
    public IUiListener uiListener;

    public QqLoginHelper(Activity activity, final LoginListener listener) {
        // A null listener is rejected at once, because the success and error callbacks of
        // uiListener both call it.
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }

        this.activity = activity;
        this.tencent = Tencent.createInstance("", activity);
        this.listener = listener;

        uiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    // The SDK result is turned into text and parsed as JSON. A missing
                    // access_token or malformed JSON reaches the listener through onError,
                    // carrying the exception message.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(o.toString());
                    String token = jsonObject.getString("access_token");
                    QqLoginHelper.this.listener.onAccessToken(token);
                } catch (JSONException e) {
                    timber.log.Timber.e(e);
                    e.printStackTrace();
                    QqLoginHelper.this.listener.onError(e.getMessage());
                }
            }

            @Override
            public void onError(UiError uiError) {
                QqLoginHelper.this.listener.onError(uiError.errorMessage + ": " + uiError.errorDetail);
                String msg = "onError: " + uiError.errorMessage + "(" + uiError.errorCode + "): " + uiError.errorDetail;
                timber.log.Timber.e(msg);
            }

            // Cancelling is not reported, so the listener gets neither callback in that case.
            @Override
            public void onCancel() {
            }
        };
    }

    public void login() {
        if (!AndroidUtils.isPackageInstalled(activity, SharePackages.QQ_PACKAGE)) {
            ToastUtil.showTextRes(R.string.package_not_installed_qq);
            return;
        }
        tencent.login(activity, QQ_SCOPES, uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry the SDK's login request code are handed to the SDK;
        // all other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
                tencent.handleLoginData(data, uiListener);
            }
        }
    }

    public interface LoginListener {
        void onAccessToken(String token);

        void onError(String message);
    }
}
