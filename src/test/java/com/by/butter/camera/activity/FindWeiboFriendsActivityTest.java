/*
 * Checks the Weibo friends screen: it starts the Weibo auth screen for a result, that screen
 * finishes cancelled at once, and handing its result back makes the friends screen toast the
 * cancelled message. The visibility button, enabled once the privacy config is read, then turns
 * Weibo visibility off on the backend. weiboVisible reads the privacy config from the server on
 * each call, so the waits follow the backend.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.SignedIn;
import app.remote.api.UserApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.user.PrivacyConfig;

/**
 * Finding Weibo friends starts the Weibo sign-in; the Weibo stand-in answers cancelled, so the page
 * says the authorisation was cancelled; the friends' visibility switch still works.
 */
@RunWith(RobolectricTestRunner.class)
public class FindWeiboFriendsActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    @Test
    public void cancelledWeiboSignInIsReported() throws Exception {
        FindWeiboFriendsActivity find = Robolectric.buildActivity(FindWeiboFriendsActivity.class).setup().get();
        // Taking the intent started for a result gives both the target class and the intent to
        // answer later.
        Intent auth = shadowOf(find).getNextStartedActivityForResult().intent;
        assertEquals(WeiboAuthActivity.class.getName(), auth.getComponent().getClassName());

        WeiboAuthActivity weibo = Robolectric.buildActivity(WeiboAuthActivity.class, auth).setup().get();
        assertTrue(weibo.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(weibo).getResultCode());

        // The auth result is passed back by hand, with the code and intent the auth screen set.
        shadowOf(find).receiveResult(auth, shadowOf(weibo).getResultCode(), shadowOf(weibo).getResultIntent());
        SignedIn.until(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own view, so its text is read from the toast_text view inside it.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(find.getString(R.string.weibo_authorize_cancel), text.getText().toString());

        // The visibility switch reads the privacy config and turns Weibo visibility off on the backend.
        SignedIn.until(() -> weiboVisible() && find.settingButton.isEnabled());
        find.settingButton.performClick();
        SignedIn.until(() -> !weiboVisible());
    }

    private static boolean weiboVisible() {
        // The cast is needed because getConfig returns a general config type; the call blocks
        // until the server answers.
        return ((PrivacyConfig) UserApi.INSTANCE.getConfig("privacy").blockingGet()).getWeiboPrivacy();
    }
}
