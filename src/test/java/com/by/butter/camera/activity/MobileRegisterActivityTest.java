/*
 * Registers new accounts through the phone screens and the e-mail screen against a test backend,
 * and checks that each ends logged in. A phone registration takes two screens. The first submits
 * number and password and, once accepted, opens the identification screen. That screen's intent is
 * replayed to build the second, which takes the server-issued code and a nickname. Each test
 * restarts the backend and starts logged out with no toast.
 */
package com.by.butter.camera.activity;

import static com.by.butter.camera.activity.LoginActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;

/** Register (job 10): by phone (number and password, SMS code and nickname) or by e-mail, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class MobileRegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test here, unlike the login tests, which call it once for the class.
        SignedIn.backend();
        AccountManager.INSTANCE.logout();
        ShadowToast.reset();
    }

    /**
     * Fills the phone form with a password and submits it, then waits until the screen either
     * finishes or shows a toast. Returns the next started activity, or null when the number was
     * refused.
     */
    private static Intent submitNumber(String number) throws Exception {
        MobileRegisterActivity first = Robolectric.buildActivity(MobileRegisterActivity.class).setup().get();
        first.mPhoneNumEditText.setText(number);
        first.mPhonePasswordEditText.setText("secret123");
        first.findViewById(R.id.submit).performClick();
        SignedIn.until(() -> first.isFinishing() || latestToast() != null);
        return shadowOf(first).getNextStartedActivity();
    }

    @Test
    public void newNumberGetsACodeAndRegistersAndLogsIn() throws Exception {
        Intent next = submitNumber("13900000009");
        assertEquals(RegisterIdentificationActivity.class.getName(), next.getComponent().getClassName());

        RegisterIdentificationActivity second = Robolectric.buildActivity(RegisterIdentificationActivity.class, next).setup().get();
        // Takes the code the server issued for this number, as the SMS would carry it.
        second.mMobileIdentificationView.editText.setText(SignedIn.server().verificationCode("86", "13900000009"));
        second.mScreenNameEditText.setText("dave");
        second.findViewById(R.id.btn_submit).performClick();
        SignedIn.until(second::isFinishing);
        // Registration also logs in: a uid is stored and MainActivity starts.
        assertFalse(AccountManager.getUid().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenNumberIsToldAndACorrectedOneGetsACode() throws Exception {
        MobileRegisterActivity activity = Robolectric.buildActivity(MobileRegisterActivity.class).setup().get();
        activity.mPhonePasswordEditText.setText("secret123");
        activity.mPhoneNumEditText.setText("13800000002");
        activity.findViewById(R.id.submit).performClick();
        SignedIn.until(() -> latestToast() != null);
        assertEquals("This phone number is already registered", latestToast());
        // A refused number is issued no verification code.
        assertNull(SignedIn.server().verificationCode("86", "13800000002"));

        // The same screen accepts a corrected number without being rebuilt.
        activity.mPhoneNumEditText.setText("13900000010");
        activity.findViewById(R.id.submit).performClick();
        SignedIn.until(activity::isFinishing);
        assertEquals(RegisterIdentificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailRegistersAndLogsIn() throws Exception {
        EmailRegisterActivity activity = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        activity.mEmailEditText.setText("erin@example.com");
        activity.mPasswordEditText.setText("secret123");
        activity.mScreenNameEditText.setText("erin");
        activity.findViewById(R.id.btn_submit).performClick();
        SignedIn.until(activity::isFinishing);
        assertFalse(AccountManager.getUid().isEmpty());
        // Logging in with the new credentials confirms the account was created with them.
        SignedIn.as("erin@example.com", "secret123");
    }
}
