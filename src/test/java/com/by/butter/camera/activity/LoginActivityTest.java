/*
 * Drives the login screen through each sign-in route against a test backend, then checks the
 * stored uid, the latest toast and the next started screen. Every test starts logged out, with a
 * fresh screen and no toast. The e-mail and phone paths call the screen's logEvent directly.
 * WeChat and Facebook answers come back through their own callback activities. Work that ends
 * later is awaited with waitFor, which polls while running the main looper.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import android.os.Bundle;

import com.by.butter.camera.account.WechatCallbackActivity;
import com.facebook.FacebookActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.remote.api.AccountApi;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;

/**
 * Log in with e-mail or phone and password (job 8) and with WeChat (job 9) or Facebook, on the login screen; the login
 * forms' callback (logEvent) is called as the fragments call it. Android installs the manifest's content
 * providers when the app starts (the Facebook SDK starts from its own); Robolectric does that on demand.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the whole class rather than before each test; the register tests call it
        // in their per-test setUp instead.
        SignedIn.backend();
    }

    @Before
    public void setUp() {
        // Logging out first means getUid reads the empty string until a login in this test
        // succeeds.
        AccountManager.INSTANCE.logout();
        // Clears earlier toasts so latestToast stays null until this test's screen shows one,
        // which the toast waits below rely on.
        ShadowToast.reset();
        // Done before the screen is built, so the SDK this provider starts is already running when
        // the screen is created.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Polls done up to 200 times, each round sleeping 25 ms and then running pending main-looper
     * tasks, so it gives up after about 5 s. On timeout it returns quietly, and the caller's next
     * assertion is what fails.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Text of the most recent toast, read from the toast_text view in its custom layout, or null
     * if none was shown since the reset.
     */
    static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void emailLoginStoresTheAccountAndOpensMain() throws Exception {
        // The two-argument overload is the one the e-mail form calls; the result arrives later, so
        // the test waits for the screen to finish.
        activity.logEvent("alice@example.com", "alice123");
        waitFor(() -> activity.isFinishing());
        assertEquals("u1", AccountManager.getUid());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theEmailTabBesideThePhoneTabShowsItsForm() {
        shadowOf(Looper.getMainLooper()).idle();
        View email = activity.findViewById(R.id.login_tab_email);
        // The e-mail tab lies to the right: the phone tab's right edge is at or before the e-mail
        // tab's left edge.
        assertTrue(activity.findViewById(R.id.login_tab_mobile).getRight() <= email.getLeft());
        email.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click moves the pager to page 1, where the e-mail field is laid out with a non-zero
        // height.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.square_viewpager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.et_login_email).getHeight() > 0);
    }

    @Test
    public void wrongPasswordStoresNothingAndShowsTheServerMessage() throws Exception {
        // The three-argument overload is the one the phone form calls; the server refuses the
        // password and its message is shown as a toast.
        activity.logEvent("13800000002", "86", "wrong");
        waitFor(() -> latestToast() != null);
        assertEquals("The account or password is wrong", latestToast());
        assertEquals("", AccountManager.getUid());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds the answer WeChat returns after authorization: the SDK's own toBundle writes the
     * response into extras, and the callback activity is created and resumed with them.
     */
    private static WechatCallbackActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return Robolectric.buildActivity(WechatCallbackActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void weChatSignInOfABoundAccountLogsIn() throws Exception {
        SignedIn.alice();
        Map<String, String> binding = new HashMap<>();
        binding.put("wechatCode", "wx-code-1");
        // Binds this code to the signed-in account, then logs out, so the later callback with the
        // same code has to resolve to that account.
        AccountApi.INSTANCE.bindAuth("wechat", binding).blockingAwait();
        AccountManager.INSTANCE.logout();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitFor(() -> activity.isFinishing());
        assertEquals("u1", AccountManager.getUid());
    }

    @Test
    public void weChatCancelSendsNothingAndStaysLoggedOut() throws Exception {
        // A cancelled answer closes the callback activity at once; after idling, no toast is
        // shown, the login screen stays open and nothing is stored.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", AccountManager.getUid());
    }

    /**
     * Runs the Facebook SDK's own screen for the login the host started and hands its answer back. With
     * the placeholder app id no login can succeed (here the SDK answers its error: Robolectric does not
     * grant the INTERNET permission its web login checks).
     */
    static void facebookAnswers(Activity host) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, started.intent);
        // The host must be set as caller before setup so the SDK activity treats the login as
        // started for a result.
        shadowOf(facebook.get()).setCallingActivity(host.getComponentName());
        facebook.setup();
        waitFor(() -> facebook.get().isFinishing());
        // Hands the SDK activity's result code and data to the host, as the system would on
        // return.
        shadowOf(host).receiveResult(started.intent, shadowOf(facebook.get()).getResultCode(), shadowOf(facebook.get()).getResultIntent());
        // The host reports the SDK's answer in a toast, so one appearing marks the end of the
        // exchange.
        waitFor(() -> latestToast() != null);
    }

    @Test
    public void facebookLoginTellsTheSdkAnswerAndStoresNothing() throws Exception {
        activity.mFacebookLogin.performClick();
        facebookAnswers(activity);
        assertNotNull(latestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", AccountManager.getUid());
    }
}
