/*
 * Loads the signed-in user's backend artworks through FeedMediaLoader, asking for image, livephoto
 * and video types. It checks that each result has an id and a path under /files/images/i. The
 * callback sets the done flag on success and on error alike. The poll therefore ends either way,
 * and a failed load shows up as a size mismatch instead of a timeout.
 */
package app.gallery.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;

import com.by.butter.camera.gallery.media.MediaWrapper;

/** Job 37: the gallery's "my uploads" album lists the signed-in user's artworks from the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedMediaLoaderTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    @Test
    public void myArtworksAreListedAsMedia() throws Exception {
        FeedMediaLoader loader = new FeedMediaLoader(RuntimeEnvironment.getApplication(), new String[]{"image", "livephoto", "video"});
        List<MediaWrapper> loaded = new ArrayList<>();
        // One-element array so the anonymous callback can set the flag the poll reads.
        boolean[] done = new boolean[1];
        loader.load(new MediaLoader.Callback() {
            @Override
            public void onLoaded(List<? extends MediaWrapper> medias) {
                loaded.addAll(medias);
                done[0] = true;
            }

            @Override
            public void onError() {
                done[0] = true;
            }
        });
        SignedIn.until(() -> done[0]);

        assertEquals(2, loaded.size());
        for (MediaWrapper media : loaded) {
            assertNotNull(media.getId());
            assertTrue(media.getPath(), media.getPath().contains("/files/images/i"));
        }
        // The loader still reports itself enabled after a successful load.
        assertTrue(loader.isEnabled());
    }
}
