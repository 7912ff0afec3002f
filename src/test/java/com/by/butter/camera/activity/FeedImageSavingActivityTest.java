/*
 * Checks saving a feed image. Given the id of a cached image, the saving screen starts the app
 * service, which downloads the image into the photo folder and posts a notification. Given an id
 * not in the cache, the screen closes with a toast and starts no service. The image is fetched
 * from the backend and copied into the cache Realm first, because the screen looks it up there by
 * managed id. The started service is built and given its command by hand.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.collections.AppFolders;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.service.ButterServiceImpl;
import io.realm.Realm;

/** H74: saving a feed image downloads its high-resolution picture into the photo folder and tells the user. */
@RunWith(RobolectricTestRunner.class)
public class FeedImageSavingActivityTest {
    @Test
    public void highResolutionImageIsSavedToThePhotoFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Write permission is granted up front so the screen goes on without asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignedIn.backend();
        SignedIn.as("bob@example.com", "bob123");
        FeedImage image = ImageApi.INSTANCE.getImage("i1", null).blockingGet();
        Realm realm = CacheRealmManager.getRealm();
        // copyToRealmOrUpdate runs inside a transaction and replaces any cached row with the same
        // key.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(image));

        Robolectric.buildActivity(FeedImageSavingActivity.class,
                new Intent(app, FeedImageSavingActivity.class).setAction("save_image").putExtra("imgid", image.getManagedId()))
                .setup();
        // The screen's only visible effect is starting the service, whose class is checked before
        // it is run.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ButterServiceImpl.class.getName(), started.getComponent().getClassName());
        // The service is built with the very intent the screen started, so it receives the
        // screen's extras.
        Robolectric.buildService(ButterServiceImpl.class, started).create().startCommand(0, 1);

        // The saved file is named after the image id with a png extension.
        File saved = new File(AppFolders.getPhotoDirPath(), "i1.png");
        // A missing file has length 0, so polling for a positive length waits until the download
        // has written data.
        SignedIn.until(() -> saved.length() > 0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignedIn.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void imageNotCachedClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedImageSavingActivity activity = Robolectric.buildActivity(FeedImageSavingActivity.class,
                new Intent(app, FeedImageSavingActivity.class).setAction("save_image").putExtra("imgid", "not-cached"))
                .setup().get();
        // With nothing cached under the id, the screen finishes during setup.
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.error_value_empty), LoginActivityTest.latestToast());
        // Null means the screen started no service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
