/*
 * Signs in, reads the current profile cover URL from the user API, and opens the profile activity
 * for u1. It hands the profile fragment a picked-picture result carrying a file URI to a small
 * JPEG. It then runs the service that the result started, with one start command. The test passes
 * once the API reports a different cover URL and that URL serves JPEG bytes.
 */
package com.by.butter.camera.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.by.butter.camera.user.detail.ProfileActivity;
import com.by.butter.camera.user.detail.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.account.SignedIn;
import app.remote.api.UserApi;

/** Job 16: a picked picture becomes alice's profile cover: OSS upload to the backend, then PATCH /v4/users/me. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileCoverUploadTest {

    /**
     * Compresses a 40 by 30 ARGB bitmap to JPEG at quality 90 in the files directory and returns a
     * URI of its bare path, which the caller turns back into a file URI.
     */
    public static Uri picture() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.parse(picked.getPath());
    }

    /**
     * Fails unless the URL serves more than two bytes and begins with 0xFF 0xD8, the JPEG
     * start-of-image marker.
     */
    public static void assertServesAJpeg(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = in.readAllBytes();
            assertTrue(served.length > 2 && served[0] == (byte) 0xFF && served[1] == (byte) 0xD8);
        }
    }

    private static String cover() {
        return UserApi.INSTANCE.getMe().blockingGet().getBackground().getHighUrl();
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheCover() throws Exception {
        SignedIn.alice();
        String before = cover();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .setData(Uri.parse("butter://camera/profile?id=u1"));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileActivity.FRAGMENT_TAG);

        // a file URI, as GalleryActivity hands a pick back (LocalMedia.getPath)
        fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture().getPath()))));
        // The result handling is expected to start a service, and its intent is taken from the
        // shadow application's queue; Robolectric does not run the service itself, so the next
        // line does.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ButterServiceImpl.class, command).create().startCommand(0, 1);

        String[] after = new String[1];
        // Polls the API until the cover changes, storing the new URL in a one-element array
        // because a lambda cannot assign a local.
        SignedIn.until(() -> !before.equals(after[0] = cover()));
        assertServesAJpeg(after[0]);
    }
}
