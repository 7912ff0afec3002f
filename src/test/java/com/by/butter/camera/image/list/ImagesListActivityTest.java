package com.by.butter.camera.image.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;

/** "My liked artworks": the page lists what alice liked on the backend. */
@RunWith(RobolectricTestRunner.class)
public class ImagesListActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    private static FeedRequestContext liked() {
        return FeedRequestContext.findBySourceId(CacheRealmManager.getRealm(), FeedKeys.getLikedKey());
    }

    @Test
    public void likedArtworksAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesListActivity.class)
                .setData(Uri.parse("butter://camera/liked-artworks?src=likes"));
        ImagesListActivity activity = Robolectric.buildActivity(ImagesListActivity.class, intent).setup().get();
        ImagesListFragment fragment = (ImagesListFragment) activity.getSupportFragmentManager().findFragmentByTag(ImagesListActivity.TAG);
        SignedIn.until(() -> liked() != null && liked().getFeedImages().size() > 0 && !fragment.srLayout.isRefreshing());
        assertEquals(1, liked().getFeedImages().size());
        assertEquals("i2", liked().getFeedImages().get(0).getFeedId());
    }
}
