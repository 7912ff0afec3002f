/*
 * Checks the album list built from the media store. A fake content provider registered under the
 * media authority returns two folder rows. The loader runs asynchronously, and the test polls,
 * sleeping and draining the main looper, until the callback delivers the list. Only the folder
 * with a file path becomes a bucket, carrying its id, its name and a file URI of its picture. The
 * provider classes are public and static so that other album tests can register them too.
 */
package app.camera.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album list: each media folder of the phone becomes a bucket with its name and newest picture. */
@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {

    @Test
    public void foldersBecomeBuckets() throws InterruptedException {
        // "media" is the authority that MediaStore content URIs use, so the loader's queries reach
        // Folders.
        Robolectric.setupContentProvider(Folders.class, "media");
        AtomicReference<List<MediaEntry>> loaded = new AtomicReference<>();

        new MediaLoader().loadMediaAsync(RuntimeEnvironment.getApplication(), MediaLoader.TYPE_IMAGE, loaded::set);
        // Polls up to 100 rounds of 20 ms, about two seconds; each round drains the main looper so
        // that a result posted there reaches the callback.
        for (int i = 0; i < 100 && loaded.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<MediaEntry> buckets = loaded.get();
        assertNotNull(buckets);
        // The folder without a file path is left out.
        assertEquals(1, buckets.size());
        // The bucket keeps the id string exactly as the cursor gave it.
        assertEquals("-1739773001", buckets.get(0).id);
        assertEquals("Camera", buckets.get(0).title);
        assertEquals(Uri.parse("file:///sdcard/DCIM/Camera/IMG_2.jpg"), buckets.get(0).uri);
    }

    /** A media store that only answers queries (the album tests' too). */
    public abstract static class QueryOnly extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing: insert gives no URI, and delete and update change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The phone's media store: one row per folder, as the bucket query asks for. */
    public static class Folders extends QueryOnly {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns follow whatever projection the loader asks for, so each row's values must
            // line up with the order of that projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"-1739773001", "Camera", 2, 2, "/sdcard/DCIM/Camera/IMG_2.jpg"});
            // This folder has a zero count and a null path; it is the one the loader must leave
            // out.
            cursor.addRow(new Object[]{"540528482", "Download", 0, null, null});
            return cursor;
        }
    }
}
