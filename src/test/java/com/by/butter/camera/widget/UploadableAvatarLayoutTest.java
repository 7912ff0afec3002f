/*
 * Robolectric test that walks the profile settings form through an avatar change. It signs in,
 * reads the current avatar URL from the API, then waits until the form shows the screen name. It
 * then delivers a picked picture to the fragment, reads the fragment's private avatarUrl by
 * reflection until the upload sets it, and taps finish. Finally it checks that the server's avatar
 * now equals that URL and serves a JPEG.
 */
package com.by.butter.camera.widget;

import static com.by.butter.camera.service.ProfileCoverUploadTest.assertServesAJpeg;
import static com.by.butter.camera.service.ProfileCoverUploadTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.ProfileSettingActivity;
import com.by.butter.camera.service.ProfileCoverUploadTest;
import com.by.butter.camera.widget.profile.ProfileSettingEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.account.SignedIn;
import app.remote.api.UserApi;

/** Job 15: a picked picture is uploaded by UploadableAvatarLayout (OSS) and saved as alice's avatar (PATCH /v4/users/me). */
@RunWith(RobolectricTestRunner.class)
public class UploadableAvatarLayoutTest {

    @Test
    public void pickedPictureIsUploadedAndSavedAsTheAvatar() throws Exception {
        SignedIn.alice();
        // Read before any change, so that the final assertNotEquals proves the avatar was
        // replaced.
        String before = avatar();
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Waiting for the loaded screen name ensures the form has its data before the pick result
        // arrives.
        SignedIn.until(() -> "alice".equals(((ProfileSettingEditText) activity.findViewById(R.id.screen_name)).contentView.getText().toString()));

        // Calls onActivityResult directly with the avatar request code and RESULT_OK, in place of
        // a real picker returning.
        fragment.onActivityResult(UploadableAvatarLayout.REQUEST_CODE_PICK_AVATAR, Activity.RESULT_OK, new Intent().setData(picture()));
        // The field is looked up on the fragment's runtime class, so it must be declared there and
        // not in a superclass.
        Field uploaded = fragment.getClass().getDeclaredField("avatarUrl");
        uploaded.setAccessible(true);
        SignedIn.until(() -> get(uploaded, fragment) != null); // the upload's URL reached the form
        activity.findViewById(R.id.finish).performClick();
        // The server is read only after the activity starts finishing, once saving has been
        // triggered.
        SignedIn.until(activity::isFinishing);

        assertNotEquals(before, avatar());
        assertEquals(get(uploaded, fragment), avatar());
        assertServesAJpeg(avatar());
    }

    private static String avatar() {
        // Fetches the signed-in user from the server on every call and returns the high-resolution
        // avatar URL.
        return UserApi.INSTANCE.getMe().blockingGet().getAvatar().getHighUrl();
    }

    /**
     * Turns IllegalAccessException into an AssertionError, so that callers, the wait lambda
     * included, need no checked-exception handling.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
