package app.gallery.loader;

import app.camera.media.MediaLoaderTest;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;

import com.by.butter.camera.gallery.media.MediaWrapper;

/** Job 37: the gallery's "all" album shows the phone's photos and videos together, newest first. */
@RunWith(RobolectricTestRunner.class)
public class AlbumMediaLoaderTest {

    @Test
    public void allAlbumMergesPhotosAndVideosNewestFirst() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        AlbumMediaLoader loader = new AlbumMediaLoader(RuntimeEnvironment.getApplication(), app.camera.media.MediaLoader.TYPE_ALL);
        loader.setAlbumId("all_album");
        List<MediaWrapper> loaded = new ArrayList<>();
        loader.load(new MediaLoader.Callback() {
            @Override
            public void onLoaded(List<? extends MediaWrapper> medias) {
                loaded.addAll(medias);
            }

            @Override
            public void onError() {
            }
        });
        SignedIn.until(() -> !loaded.isEmpty());

        assertEquals(3, loaded.size());
        assertEquals("file:///sdcard/DCIM/Camera/new.jpg", loaded.get(0).getPath());
        assertEquals("file:///sdcard/DCIM/Camera/clip.mp4", loaded.get(1).getPath());
        assertEquals(1, loaded.get(1).getType());
        assertEquals("file:///sdcard/DCIM/Camera/old.jpg", loaded.get(2).getPath());
        assertEquals(0, loaded.get(2).getType());
    }

    /** The phone's media store: two photos and a video, in all folders (no bucket selection). */
    public static class Media extends MediaLoaderTest.QueryOnly {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (selection != null) throw new AssertionError("the all album asks no folder: " + selection);
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("video")) {
                cursor.addRow(new Object[]{"3", "/sdcard/DCIM/Camera/clip.mp4", 2048L, "video/mp4", 200, 5000L});
            } else {
                cursor.addRow(new Object[]{"1", "/sdcard/DCIM/Camera/old.jpg", 1024L, "image/jpeg", 100});
                cursor.addRow(new Object[]{"2", "/sdcard/DCIM/Camera/new.jpg", 1024L, "image/jpeg", 300});
            }
            return cursor;
        }
    }
}
