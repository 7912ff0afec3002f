package start;

import android.app.Activity;
import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.network.callback.LoginCallback;
import app.remote.api.AccountApi;
import app.security.HashUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stores an account before the start run as the app's e-mail login does: the token request
 * (AccountApi POST /v4/accounts/me/token/email with the MD5 of the password) against the backend
 * stand-in, answered into the app's LoginCallback, which hands it to LoginManager.onLoginSuccess
 * (AccountManager.saveCredentials). The login screen itself can't be the host here: its Facebook login
 * needs the Facebook SDK, which only its own manifest provider initialises on a device.
 * Used by {@link StartApp} when {@code -Dstart.account=<email>:<password>} is given.
 */
public final class StartAccount {

    private StartAccount() {
    }

    public static void login(Application app, String account) throws Exception {
        int colon = account.indexOf(':');
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("email", account.substring(0, colon));
        params.put("password", HashUtil.instance.md5(account.substring(colon + 1)));
        AccountApi.INSTANCE.createLoginToken("email", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginCallback(host));
        for (int step = 0; step < 50 && !AccountManager.isUserValid(); step++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        if (!AccountManager.isUserValid()) {
            throw new IllegalStateException("the backend refused " + account.substring(0, colon));
        }
        // The login's own hand-on to the main screen is dropped: the run starts from the launcher.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }
}
