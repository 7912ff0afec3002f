package com.by.butter.camera.activity;

import static com.by.butter.camera.activity.LoginActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.profile.ProfileSettingEditText;

/** Edit the profile (job 15): the form loads GET /me, Save sends PATCH /v4/users/me and the stored user changes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedIn.alice();
        ShadowToast.reset();
    }

    private static ProfileSettingEditText screenName(Activity activity) {
        return activity.findViewById(R.id.screen_name);
    }

    @Test
    public void savedNameReachesTheServerAndTheStoredUser() throws Exception {
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        SignedIn.until(() -> "alice".equals(screenName(activity).contentView.getText().toString()));
        screenName(activity).contentView.setText("alice2");
        activity.findViewById(R.id.finish).performClick();
        SignedIn.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("alice2", AccountManager.INSTANCE.getUser().getName());
        assertEquals("alice2", app.remote.api.UserApi.INSTANCE.getMe().blockingGet().getName());
    }

    @Test
    public void expiredTokenShowsTheServerMessageAndLoadsNothing() throws Exception {
        AccountManager.INSTANCE.saveCredentials("u1", "expired");
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        SignedIn.until(() -> latestToast() != null);
        assertEquals("Your session has expired, please log in again", latestToast());
        assertTrue(screenName(activity).contentView.getText().toString().isEmpty());
    }
}
