/*
 * Resets a password from the phone screens. The screen requests a code for the number, and the
 * test submits the server-issued code with a new password. It then checks that the new password
 * logs in to the account the number belongs to.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;

/** Reset the password (job 13): SMS code for the number, new password, then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class MobileResetPasswordActivityTest {

    @Test
    public void codeAndNewPasswordResetIt() throws Exception {
        SignedIn.backend();
        AccountManager.INSTANCE.logout();
        MobileResetPasswordActivity activity = Robolectric.buildActivity(MobileResetPasswordActivity.class).setup().get();
        // Typed with spaces, while the code is looked up below under the bare digits, so the
        // screen has to strip them before sending.
        activity.mPhoneNumEditText.setText("138 0000 0002");
        activity.findViewById(R.id.send_again).performClick();
        SignedIn.until(() -> activity.context != null);

        activity.mMobileIdentificationView.editText.setText(SignedIn.server().verificationCode("86", "13800000002"));
        activity.mPasswordEditText.setText("newpass1");
        activity.findViewById(R.id.btn_submit).performClick();
        SignedIn.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new password logs in to the account behind this number, whose uid is u2.
        SignedIn.as("bob@example.com", "newpass1");
        assertEquals("u2", AccountManager.getUid());
    }
}
