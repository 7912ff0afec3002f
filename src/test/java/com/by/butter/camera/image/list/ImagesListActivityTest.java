/*
 * Opens the image list activity on a liked-artworks deep link, with an account signed in before
 * each test, and checks both the cached feed and the drawn grid. It waits until the liked feed
 * context is cached, has items and the fragment's refresh indicator has stopped, then expects
 * exactly one item, with feed id i2. It then waits for the RecyclerView to lay out a row and
 * expects the poster inside that row to be as wide as the row.
 */
package com.by.butter.camera.image.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import com.by.butter.camera.R;

/** "My liked artworks": the page lists what alice liked on the backend, each as a tile of its column's width. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesListActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    /**
     * The context is looked up afresh on each call, so it is null until the first response is
     * cached, and every caller checks for null before reading images.
     */
    private static FeedRequestContext liked() {
        return FeedRequestContext.findBySourceId(CacheRealmManager.getRealm(), FeedKeys.getLikedKey());
    }

    @Test
    public void likedArtworksAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesListActivity.class)
                .setData(Uri.parse("butter://camera/liked-artworks?src=likes"));
        ImagesListActivity activity = Robolectric.buildActivity(ImagesListActivity.class, intent).setup().get();
        ImagesListFragment fragment = (ImagesListFragment) activity.getSupportFragmentManager().findFragmentByTag(ImagesListActivity.TAG);
        // All three conditions must hold at once; without the refresh check, the size assertions
        // below could run while a refresh is still in flight.
        SignedIn.until(() -> liked() != null && liked().getFeedImages().size() > 0 && !fragment.srLayout.isRefreshing());
        assertEquals(1, liked().getFeedImages().size());
        assertEquals("i2", liked().getFeedImages().get(0).getFeedId());
        RecyclerView list = activity.findViewById(R.id.images_list);
        SignedIn.until(() -> list.getChildCount() > 0);
        View poster = list.getChildAt(0).findViewById(R.id.item_poster);
        SignedIn.bringOnScreen(poster); // the tile takes its column's width
        assertEquals(list.getChildAt(0).getWidth(), poster.getWidth());
    }
}
