package com.by.butter.camera.activity;

import static com.by.butter.camera.activity.LoginActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.SignedIn;
import com.by.butter.camera.R;

/**
 * Bind a phone number (job 11): a taken number is told, and a number without an account goes on to the code page. That page asks
 * the legacy SMS SDK for the code, whose stand-in can send none and answers failed: the user is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    @Test
    public void freeNumberGoesToTheCodePageAndTheSmsFailureIsTold() throws Exception {
        SignedIn.backend();
        SignedIn.as("carol@example.com", "carol123");
        ShadowToast.reset();
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        activity.mPhonePasswordEditText.setText("secret123");
        activity.mPhoneNumEditText.setText("138 0000 0002");
        activity.findViewById(R.id.submit).performClick();
        SignedIn.until(() -> latestToast() != null);
        assertEquals("This phone number is already registered", latestToast());
        ShadowToast.reset();

        // corrected, the number is submitted again
        activity.mPhoneNumEditText.setText("139 0000 0077");
        activity.findViewById(R.id.submit).performClick();
        SignedIn.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileBindingIdentificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000077", next.getStringExtra("mobile_number"));
        Robolectric.buildActivity(MobileBindingIdentificationCodeActivity.class, next).setup();
        SignedIn.until(() -> latestToast() != null);
        assertEquals(activity.getString(R.string.user_verification_failed), latestToast());
    }

    /** Job 11's code page: the typed code goes to the backend, whose answer is told (no code reached it here). */
    @Test
    public void submittedCodeReachesTheBackend() throws Exception {
        SignedIn.backend();
        SignedIn.as("carol@example.com", "carol123");
        Intent codePage = new Intent(RuntimeEnvironment.getApplication(), MobileBindingIdentificationCodeActivity.class)
                .putExtra("mobile_number", "13900000077").putExtra("mobile_password", "secret123").putExtra("mobile_zone", "86");
        MobileBindingIdentificationCodeActivity activity = Robolectric.buildActivity(MobileBindingIdentificationCodeActivity.class, codePage).setup().get();
        SignedIn.until(() -> latestToast() != null);
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_put_identify)).setText("1234");
        activity.findViewById(R.id.btn_submit).performClick();
        SignedIn.until(() -> latestToast() != null);
        assertEquals("missing context", latestToast());
    }
}
