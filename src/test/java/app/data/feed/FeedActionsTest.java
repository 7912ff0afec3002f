/*
 * Checks loading of the recommended feed and of the follow timeline for a signed-in user. Each
 * test signs in first. load(key) then starts a refresh for that feed key, polls until the callback
 * has run, and returns the page's feed ids in order. Some tests first write cached FeedImage rows
 * through a Realm transaction or the feed image helper. This checks which upload entries survive a
 * timeline refresh and which are dropped.
 */
package app.data.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.feed.FeedInteractiveCard;

/** The recommended feed and the timeline of a signed-in user, loaded from the backend into the cache Realm by key. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    private static List<String> load(String key) throws InterruptedException {
        // A lambda cannot assign locals, so the page goes out through an AtomicReference and the
        // done flag through a one-element array.
        AtomicReference<FeedRequestContext> page = new AtomicReference<>();
        boolean[] done = {false};
        FeedActions.loadWithKey(true, true, key, true, (success, p) -> {
            page.set(p);
            done[0] = true;
        });
        SignedIn.until(() -> done[0]);
        // The callback can run with no page; the test reports that as a failed load.
        assertNotNull("load failed", page.get());
        List<String> ids = new ArrayList<>();
        for (FeedItem item : page.get().getFeedImages()) ids.add(item.getFeedId());
        return ids;
    }

    @Test
    public void recommendationShowsOthersArtworks() throws Exception {
        List<String> ids = load(FeedKeys.getRecommendationKey());
        // The id list is the failure message, so a failure shows what actually came back.
        assertTrue(ids.toString(), ids.contains("i2") && ids.contains("i5") && ids.contains("i4"));
        // i1, which the timeline test does get, must not be in the recommendation.
        assertFalse(ids.contains("i1"));
        assertNotNull(CacheRealmManager.getRealm().where(FeedImage.class).equalTo("managedId", "i2").findFirst());
        // the backend's interactive card (job 19) comes in the same feed
        assertTrue(ids.toString(), ids.contains("card1"));
        assertNotNull(CacheRealmManager.getRealm().where(FeedInteractiveCard.class).equalTo("managedId", "card1").findFirst());
    }

    /**
     * Stores a FeedImage marked as coming from uploading, with createdAt set as given.
     * copyToRealmOrUpdate overwrites any existing row with the same key.
     */
    private static void pendingUpload(String id, long createdAt) {
        CacheRealmManager.getRealm().executeTransaction(realm -> {
            FeedImage upload = new FeedImage();
            upload.setManagedId(id);
            upload.setCreatedTime(createdAt);
            upload.setFromUploading(true);
            realm.copyToRealmOrUpdate(upload);
        });
    }

    private static FeedImage cached(String id) {
        return CacheRealmManager.getRealm().where(FeedImage.class).equalTo("managedId", id).findFirst();
    }

    @Test
    public void refreshKeepsOwnNewPostTheTimelineDoesNotListYet() throws Exception {
        // as the upload service puts a just published post at the head of the timeline
        FeedImage post = new FeedImage();
        post.setManagedId("just-posted");
        // Creation time is set in seconds, taken as now.
        post.setCreatedTime(System.currentTimeMillis() / 1000);
        post.setFromUploading(true);
        FeedImageHelper.INSTANCE.saveImageWithSource(post, FeedKeys.getFollowKey());
        // The save may finish later, so the test waits until the row can be read before
        // refreshing.
        SignedIn.until(() -> cached("just-posted") != null);

        List<String> ids = load(FeedKeys.getFollowKey());
        assertTrue(ids.toString(), ids.contains("just-posted"));
    }

    @Test
    public void timelineShowsFollowedAndOwnArtworksAndDropsUploadsItNowHolds() throws Exception {
        // Created at second 1; the refresh must drop this one.
        pendingUpload("uploaded-before", 1);
        // Dividing by 1000 keeps this far-future time in range if it is ever multiplied by 1000
        // into milliseconds. This entry must survive the refresh.
        pendingUpload("still-uploading", Long.MAX_VALUE / 1000);
        List<String> ids = load(FeedKeys.getFollowKey());
        assertTrue(ids.toString(), ids.containsAll(java.util.Arrays.asList("i1", "i2", "i3", "i5")));
        assertFalse(ids.contains("i4"));
        assertEquals(null, cached("uploaded-before"));
        assertNotNull(cached("still-uploading"));
        // i1 came from the backend, so its cached copy must not carry the uploading mark.
        assertFalse(cached("i1").isFromUploading());
    }
}
