/*
 * Checks that a video thumbnail is taken from the video only on its first request and is served
 * from a file after that. A shadow retriever is given a 640x360 bitmap for the clip; the loader is
 * pointed at the video, and the test waits for its worker handler. It then asks for the frame at
 * 1500 twice, once with a callback that collects the result and once with a callback that fails if
 * it runs.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.account.SignedIn;

/** Job 38: the trim strip's thumbnails are taken from the video once and kept as files. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailLoaderTest {

    @Test
    public void frameIsExtractedOnceAndServedFromItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri video = Uri.fromFile(new File("/sdcard/DCIM/clip.mp4"));
        // MediaMetadataRetriever times are in microseconds, so 1500_000 is 1.5 s, the frame asked
        // for as 1500 below.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(app, video), 1500_000L,
                Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        ThumbnailLoader loader = new ThumbnailLoader(app);
        loader.setVideoUri(video);
        // setVideoUri sets up the loader's worker handler without blocking, so the test polls
        // until it exists before asking for frames.
        SignedIn.until(() -> loader.workerHandler != null);

        List<ThumbnailLoader.FrameInfo> loaded = new ArrayList<>();
        // The first request has nothing stored yet, so it returns null and delivers the frame to
        // the callback later.
        assertNull(loader.getFrame(1500, loaded::add));
        SignedIn.until(() -> !loaded.isEmpty());

        ThumbnailLoader.FrameInfo frame = loaded.get(0);
        assertEquals(1500, frame.time);
        assertTrue(new File(frame.path).isFile());
        // A second request for the same time returns the same FrameInfo object straight away; a
        // fresh extraction would run the throwing callback and fail the test.
        assertSame(frame, loader.getFrame(1500, f -> { throw new AssertionError("extracted twice"); }));
        loader.release();
    }
}
