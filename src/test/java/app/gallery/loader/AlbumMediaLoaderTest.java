/*
 * Registers a fake media provider under the authority "media" and checks two paths that read it:
 * AlbumMediaLoader for the all-album directly, and the media picker opened through the router. The
 * fake answers the folder-count query with one bucket. It answers item queries with two images or
 * one video, chosen by the uri, and fails any item query that carries a selection. Results arrive
 * through callbacks after the calling step, so each check polls with SignedIn.until before
 * asserting.
 */
package app.gallery.loader;

import app.camera.media.MediaLoaderTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;
import app.camera.media.MediaEntry;
import app.router.RouterKt;

import com.by.butter.camera.R;
import com.by.butter.camera.gallery.GalleryActivity;
import com.by.butter.camera.gallery.fragment.AlbumFragment;
import com.by.butter.camera.gallery.fragment.LocalAlbumFragment;
import com.by.butter.camera.gallery.media.MediaWrapper;
import com.by.butter.camera.widget.BucketListLayout;

/** Job 37: the gallery's "all" album shows the phone's photos and videos together, newest first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumMediaLoaderTest {

    @Test
    public void allAlbumMergesPhotosAndVideosNewestFirst() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        // With TYPE_ALL the result holds both image and video rows, which the provider serves from
        // separate uris.
        AlbumMediaLoader loader = new AlbumMediaLoader(RuntimeEnvironment.getApplication(), app.camera.media.MediaLoader.TYPE_ALL);
        // all_album selects no bucket, which the provider enforces by throwing on any non-null
        // selection.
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

        // The merge orders by each row's fifth value, newest first: new.jpg 300, clip.mp4 200,
        // old.jpg 100 gives exactly this order.
        assertEquals(3, loaded.size());
        assertEquals("file:///sdcard/DCIM/Camera/new.jpg", loaded.get(0).getPath());
        assertEquals("file:///sdcard/DCIM/Camera/clip.mp4", loaded.get(1).getPath());
        // The video row comes back with type 1 and image rows with 0, the same codes the picker
        // test checks below.
        assertEquals(1, loaded.get(1).getType());
        assertEquals("file:///sdcard/DCIM/Camera/old.jpg", loaded.get(2).getPath());
        assertEquals(0, loaded.get(2).getType());
    }

    /** A /media-picker for pictures lists only pictures, the phone's and alice's uploads, and returns the one tapped. */
    @Test
    public void pickerForPicturesListsAndReturnsPictures() throws Exception {
        SignedIn.alice();
        Robolectric.setupContentProvider(Media.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage reading lets the picker's local album query the provider instead of
        // stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // route returns true after starting the picker, whose intent the next line takes as the
        // next started activity.
        assertTrue(RouterKt.route(app, "butter://camera/media-picker?pick_image=true&pick_from_local=true&pick_from_online=true"));
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A ViewPager's fragment tags take the form android:switcher:<pager id>:<position>, so
        // this finds the album page.
        LocalAlbumFragment album = (LocalAlbumFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + GalleryActivity.PAGE_ALBUM);

        SignedIn.until(() -> !album.mediaList.isEmpty());
        // Only the two phone images remain: pick_image limits the list to pictures, so the video
        // row is left out.
        assertEquals(2, album.mediaList.size());
        for (MediaWrapper media : album.mediaList) {
            assertEquals(0, media.getType());
        }

        // "My uploads": alice's artworks (all pictures) from the backend, its tile touched in the album strip.
        BucketListLayout.BucketAdapter buckets = (BucketListLayout.BucketAdapter) album.bucketList.bucketsList.getAdapter();
        for (int i = 0; i < buckets.getItemCount(); i++) {
            MediaEntry bucket = buckets.getItemAt(i);
            // Tapping the bucket whose id is online_album switches the list to the backend
            // uploads; a null item is skipped.
            if (bucket != null && "online_album".equals(bucket.id)) {
                SignedIn.tap(album.bucketList.bucketsList.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // Waiting for backend paths keeps the earlier local list from being taken for the uploads,
        // since both hold two items.
        SignedIn.until(() -> !album.mediaList.isEmpty() && album.mediaList.get(0).getPath().contains("/files/images/i"));
        assertEquals(2, album.mediaList.size());

        // Lets the list lay out so the view holder looked up next exists.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // the first cell shows under the strip, unscrolled
        SignedIn.tap(((AlbumFragment.ThumbnailHolder) album.mGallery.findViewHolderForAdapterPosition(1)).mPoster);
        // Adapter position 1 maps to mediaList index 0, as the returned uri shows; the tap
        // finishes the picker with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Uri.parse(album.mediaList.get(0).getPath()), shadowOf(picker).getResultIntent().getData());
    }

    /** The phone's media store: two photos and a video in one folder; the albums ask no folder (no bucket selection). */
    public static class Media extends MediaLoaderTest.QueryOnly {
        /**
         * The cursor uses the caller's projection, so each row's values are given positionally in
         * the order the loader asks for them.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A third column beginning with COUNT( marks the folder-list query, which gets one
            // bucket row and returns before the selection check.
            if (projection[2].startsWith("COUNT(")) { // the folder list
                cursor.addRow(new Object[]{"-1739773001", "Camera", 2, 2, "/sdcard/DCIM/Camera/new.jpg"});
                return cursor;
            }
            if (selection != null) throw new AssertionError("the all album asks no folder: " + selection);
            // Video rows carry one more value than image rows, matching the longer projection of
            // the video query.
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
