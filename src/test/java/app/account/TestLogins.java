package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.by.butter.camera.entity.LoginInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.remote.api.AccountApi;
import app.security.HashUtil;

/** Test fixture: logs in through the app's own email login request and account manager. */
public final class TestLogins {
    private TestLogins() {
    }

    public static void logIn(String email, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", HashUtil.instance.md5(password));
        String body = AccountApi.INSTANCE.createLoginToken("email", params).blockingGet().string();
        AccountManager.INSTANCE.login(new Gson().fromJson(body, LoginInfo.class));
        awaitMain(AccountManager::isUserValid);
    }

    /** Runs the main looper until the condition holds (background requests post their results there). */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
