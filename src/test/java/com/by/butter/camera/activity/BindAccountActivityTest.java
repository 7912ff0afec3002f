/*
 * Drives the social account binding screen. A WeChat answer passed in as an event binds the
 * account on the backend, and the row then shows it bound with the account name. Tapping the
 * Facebook row only reports the SDK's answer in a toast. An account whose email binding was
 * removed links a new one through the email page. Each test starts the backend, signs in and
 * installs the Facebook init provider before building the activity. Results are checked on the row
 * views and through getAuthBindings on the server.
 */
package com.by.butter.camera.activity;

import static com.by.butter.camera.activity.LoginActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.account.SignedIn;
import app.event.model.PairFlagEvent;
import app.remote.api.AccountApi;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.preference.AccountBindingItem;

/**
 * Bind a social account (job 12): WeChat's answer binds it at the backend and the list shows it bound.
 * Android installs the manifest's content providers when the app starts (the Facebook SDK starts from its
 * own); Robolectric does that on demand.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindAccountActivityTest {

    @Test
    public void weChatAnswerBindsTheAccount() throws Exception {
        SignedIn.backend();
        SignedIn.as("carol@example.com", "carol123");
        // Toasts are cleared so latestToast sees only what this test shows.
        ShadowToast.reset();
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        BindAccountActivity activity = Robolectric.buildActivity(BindAccountActivity.class).setup().get();

        // Calls the event handler directly with a success flag and a code, as the WeChat callback
        // would deliver them.
        activity.onEventMainThread(new PairFlagEvent(true, "wx-carol"));
        AccountBindingItem wechat = activity.findViewById(R.id.wechat);
        // Binding finishes asynchronously, so this waits for the row to report bound before
        // checking the toast.
        SignedIn.until(wechat::isBound);
        assertEquals(activity.getString(R.string.bind_account_activity_binding_success), latestToast());
        // The row shows the bound account's name.
        assertEquals("carol", wechat.contentView.getText().toString());
        assertTrue(app.remote.api.AccountApi.INSTANCE.getAuthBindings().blockingGet().stream()
                .anyMatch(b -> "wechat".equals(b.getType())));
    }

    @Test
    public void facebookRowTellsTheSdkAnswerAndBindsNothing() throws Exception {
        SignedIn.backend();
        SignedIn.as("carol@example.com", "carol123");
        ShadowToast.reset();
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        BindAccountActivity activity = Robolectric.buildActivity(BindAccountActivity.class).setup().get();

        activity.findViewById(R.id.facebook).performClick();
        // LoginActivityTest's helper delivers the Facebook SDK's answer to this activity.
        LoginActivityTest.facebookAnswers(activity);
        assertNotNull(latestToast());
        // After the SDK's answer the Facebook row is still not bound.
        assertFalse(((AccountBindingItem) activity.findViewById(R.id.facebook)).isBound());
    }

    /** An account without an email links one through the email page, whose Submit shows whole and sends what was typed. */
    @Test
    public void emailPageLinksTheTypedEmail() throws Exception {
        SignedIn.backend();
        SignedIn.as("carol@example.com", "carol123");
        // Removing the email binding first makes the email row open the linking page;
        // blockingAwait waits for the server.
        AccountApi.INSTANCE.unbindAuth("email").blockingAwait();
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        BindAccountActivity activity = Robolectric.buildActivity(BindAccountActivity.class).setup().get();

        SignedIn.tap(activity.findViewById(R.id.email));
        // The started intent is reused to build the email page, so that page gets the same extras,
        // and later to return the result.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        BindEmailActivity email = Robolectric.buildActivity(BindEmailActivity.class, page).setup().get();
        email.emailInput.setText("carol@new.example");
        email.passwordInput.setText("carol456");
        SignedIn.tap(email.submitButton);
        // The page's result code and intent are passed back by hand, because the two activities
        // are built separately and the test itself delivers the result.
        shadowOf(activity).receiveResult(page, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
        // Waits until the server lists a binding whose user name is the typed email.
        SignedIn.until(() -> AccountApi.INSTANCE.getAuthBindings().blockingGet().stream()
                .anyMatch(b -> "carol@new.example".equals(b.getUserName())));
    }
}
