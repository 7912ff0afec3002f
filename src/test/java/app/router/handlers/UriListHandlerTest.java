/*
 * Routes a save-url-images link carrying two encoded url parameters and checks that the router
 * starts ButterServiceImpl. The service is then run by hand. The test waits until both images are
 * in the photo folder and two media-scanner broadcasts have been sent. The downloads run off the
 * test thread, so every outcome is polled with SignedIn.until rather than read once.
 */
package app.router.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.account.SignedIn;
import app.collections.AppFolders;
import app.router.RouterKt;
import backend.BackendServer;
import com.by.butter.camera.service.ButterServiceImpl;

/** H74: a /save-url-images link downloads each listed image into the photo folder and tells the media scanner. */
@RunWith(RobolectricTestRunner.class)
public class UriListHandlerTest {
    @Test
    public void saveUrlImagesLinkDownloadsEveryImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before routing, for the writes into the photo folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackendServer server = SignedIn.backend();
        // Each image URL is encoded because it is itself a query parameter value. The link repeats
        // url once per image.
        String first = Uri.encode(server.baseUrl() + "files/images/i2.png");
        String second = Uri.encode(server.baseUrl() + "files/images/i3.png");

        assertTrue(RouterKt.route(app, "butter://camera/save-url-images?url=" + first + "&url=" + second));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ButterServiceImpl.class.getName(), started.getComponent().getClassName());
        // Robolectric records the service start without running it. The service is therefore
        // created and handed the recorded intent, with 0 as the flags and 1 as the start id.
        Robolectric.buildService(ButterServiceImpl.class, started).create().startCommand(0, 1);

        File dir = new File(AppFolders.getPhotoDirPath());
        // A file counts only once it has content, not merely when it exists.
        SignedIn.until(() -> new File(dir, "i2.png").length() > 0 && new File(dir, "i3.png").length() > 0);
        // the gallery is told of each saved file (the download threads may still be adding to the list being read)
        SignedIn.until(() -> {
            try {
                return shadowOf(app).getBroadcastIntents().stream()
                        .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count() == 2;
            } catch (java.util.ConcurrentModificationException e) {
                return false;
            }
        });
    }
}
