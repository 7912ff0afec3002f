package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;

/**
 * Log in with e-mail or phone and password (job 8) and with a QQ token (job 9). LoginActivity.onCreate
 * registers with the Facebook SDK, which nothing initialises under Robolectric, so the activity is
 * attached but not created, and the login forms' callback (logEvent) is called as the fragments call it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    @Before
    public void setUp() {
        AccountManager.INSTANCE.logout();
        ShadowToast.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).get();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void emailLoginStoresTheAccountAndOpensMain() throws Exception {
        activity.logEvent("alice@example.com", "alice123");
        waitFor(() -> activity.isFinishing());
        assertEquals("u1", AccountManager.getUid());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStoresNothingAndShowsTheServerMessage() throws Exception {
        activity.logEvent("13800000002", "86", "wrong");
        waitFor(() -> latestToast() != null);
        assertEquals("The account or password is wrong", latestToast());
        assertEquals("", AccountManager.getUid());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
