/*
 * Handles a login response by reading the raw body as JSON into LoginInfo. When that info is
 * valid, it hands it to LoginManager together with the Activity that started the request. The
 * Context is held weakly and checked before use, so a finished or collected screen gets no login
 * callback, while a bad body shows an error toast instead.
 */
package app.network.callback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.LoginInfo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.event.logger.LoginManager;
import app.context.wrap.ToastUtil;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class LoginCallback extends ResponseCallback<ResponseBody> {

    /**
     * Weak so that a pending request does not keep the screen alive.
     */
    public final WeakReference<Context> contextRef;

    public LoginCallback(@NotNull Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns null for a collected context, a context that is not an Activity, or an Activity that
     * is finishing.
     */
    private Activity activeActivity() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        if (!(context instanceof Activity)) {
            return null;
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return null;
        }

        return activity;
    }

    @CallSuper
    @Override
    public void onSuccess(@NotNull ResponseBody result) {
        LoginInfo info = null;

        try {
            // Reads the whole body as a string, which OkHttp allows only once per body.
            String body = result.string();
            info = NBSGsonInstrumentation.fromJson(new Gson(),body,LoginInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }


        // A read or parse failure leaves info null, so both cases reach this toast.
        if (info == null || !info.isValid()) {
            // parsing error
            ToastUtil.showTextRes(R.string.error_value_empty);
        } else {
            handleLoginInfo(info);
        }
    }

    @CallSuper
    public void handleLoginInfo(@NotNull LoginInfo info) {
        Activity loginActivity = activeActivity();
        if (loginActivity != null) {
            LoginManager.INSTANCE.onLoginSuccess(loginActivity, info);
        }
    }
}
