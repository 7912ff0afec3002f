package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import com.by.butter.camera.activity.LoginActivity;

/** Logs a seed user in through the login screen's own e-mail login, against the backend stand-in. */
public final class LoginForTest {

    private LoginForTest() {
    }

    public static void login(String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.logEvent(email, password);
        for (int i = 0; i < 50 && !AccountManager.isUserValid(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!AccountManager.isUserValid()) throw new IllegalStateException("login refused: " + email);
        login.finish();
    }

    /** Runs the main looper until the condition holds or about five seconds have passed. */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
