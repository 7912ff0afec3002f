/*
 * Checks that an image upload handed to the dispatcher is carried through the upload service and
 * published as an artwork on the test backend, both at once and by retry after a failure while the
 * server was down. setUp builds one upload description and one created service per test. Each test
 * queues the upload with the dispatcher, then deliver() hands the service intent the dispatcher
 * started to the service by hand. Progress is read from the cache, where the test waits for the
 * FeedUpload row with the upload's id to disappear.
 */
package app.upload.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.feed.FeedUpload;
import com.by.butter.camera.entity.upload.UploadMetaInfo;
import com.by.butter.camera.upload.UploadServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.remote.api.UserApi;

/**
 * Publish (E58): what SaveTask.uploadArtwork hands the dispatcher (an UploadMetaInfo) reaches the
 * upload service, whose FeedUpload uploads the image to the OSS stand-in, then POST /v4/artworks.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<UploadServiceImpl> service;
    private UploadMetaInfo info;

    @Before
    public void setUp() throws Exception {
        SignedIn.alice();
        UploadMetaInfo.Builder builder = new UploadMetaInfo.Builder(UploadMetaInfo.TYPE_IMAGE);
        builder.setImageFileUri(new File(app.getCacheDir(), "artwork.jpg").getAbsolutePath());
        // Already uploaded: the OSS SDK sends requests for an IP-address endpoint (the stand-in) as
        // "//key", which no HTTP server routes, so the file step is skipped as on a resumed upload.
        builder.setImageUrl(SignedIn.server().baseUrl() + "files/images/i1.png");
        // The template is parsed by the template's own Gson from JSON holding only a 1:1 scale.
        builder.setTemplate(Template.Builder.GSON.fromJson("{\"scale\":\"1:1\"}", Template.class));
        builder.setVisibility("public");
        info = builder.build();
        // create() runs only onCreate, so nothing is uploaded until deliver() passes a command.
        service = Robolectric.buildService(UploadServiceImpl.class).create();
    }

    private void deliver() {
        // Takes the earliest started service intent not yet taken, so each deliver() must follow
        // exactly one addUpload or retryFeed call.
        Intent command = shadowOf(app).getNextStartedService();
        service.get().onStartCommand(command, 0, 1);
    }

    private FeedUpload upload() {
        // Matches managedId against the upload's id, so this returns null once no record of that
        // upload remains in the cache.
        return CacheRealmManager.getRealm().where(FeedUpload.class).equalTo("managedId", info.getId()).findFirst();
    }

    private List<Feed> myArtworks() {
        // Both arguments are null, so this reads the first page of the signed-in account's
        // artworks, blocking until it arrives.
        return UserApi.INSTANCE.getMyArtworks(null, null).blockingGet().getData();
    }

    @Test
    public void publishedArtworkReachesTheBackendAndItsUploadIsDone() throws Exception {
        // Counted before queuing, so the later check proves exactly one artwork was added.
        int before = myArtworks().size();
        UploadDispatcher.INSTANCE.addUpload(info, null);
        deliver();

        SignedIn.until(() -> upload() == null);
        List<Feed> after = myArtworks();
        assertEquals(before + 1, after.size());
        // Index 0 is read as the artwork just published, whose picture set must name the image URL
        // set in setUp.
        assertTrue(((FeedImage) after.get(0)).getPictureSetJson().contains("i1.png"));
    }

    @Test
    public void uploadFailedWhileOfflineIsPublishedByRetry() throws Exception {
        int before = myArtworks().size();
        // With the server stopped, the publish request fails and the upload record stays in the
        // cache with the failure state.
        SignedIn.server().stop();
        UploadDispatcher.INSTANCE.addUpload(info, null);
        deliver();
        SignedIn.until(() -> upload() != null && upload().getState() == FeedUpload.STATE_FAILURE);

        // A backend is started again and the account signed in anew before retrying.
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        // retryFeed returns true when it accepts the id, and starts the service again, which the
        // next deliver() hands over.
        assertTrue(UploadDispatcher.INSTANCE.retryFeed(info.getId(), null));
        deliver();
        SignedIn.until(() -> upload() == null);
        assertEquals(before + 1, myArtworks().size());
    }
}
