package start;

import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import com.by.butter.camera.activity.LoginActivity;

/**
 * Logs in before the start run, through the app's own e-mail login: the login screen's
 * {@code logEvent(email, password)}, which its e-mail form calls, against the backend stand-in.
 * Used by {@link StartApp} when {@code -Dstart.account=<email>:<password>} is given.
 */
public final class StartAccount {

    private StartAccount() {
    }

    public static void login(Application app, String account) throws Exception {
        int colon = account.indexOf(':');
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.logEvent(account.substring(0, colon), account.substring(colon + 1));
        for (int second = 0; second < 10 && !AccountManager.isUserValid(); second++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        if (!AccountManager.isUserValid()) {
            throw new IllegalStateException("the backend refused " + account.substring(0, colon));
        }
        login.finish();
    }
}
