/*
 * Checks that disliking an artwork removes it from the recommendation. After sign-in, the test
 * polls the backend's recommendation until i2 appears. It then sends a dislike for i2 through the
 * repository and polls until i2 is gone.
 */
package app.di;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;
import app.remote.api.UserApi;
import com.by.butter.camera.entity.feed.Feed;

/** Disliking a recommended artwork (the feed item menu's call) keeps it out of the recommendation. */
@RunWith(RobolectricTestRunner.class)
public class FeedImageRepositoryTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    private static boolean recommended(String id) {
        // Each check is a new blocking request to the backend; null entries in its data are
        // skipped.
        for (Feed feed : UserApi.INSTANCE.getRecommendation(null).blockingGet().getData()) {
            if (feed != null && id.equals(feed.getManagedId())) return true;
        }
        return false;
    }

    @Test
    public void dislikedArtworkLeavesTheRecommendation() throws Exception {
        SignedIn.until(() -> recommended("i2"));
        // The dislike may take effect later, so a poll follows rather than an immediate assert.
        new FeedImageRepository(RuntimeEnvironment.getApplication()).dislike("i2", "image", "not-interested", "recommendation");
        SignedIn.until(() -> !recommended("i2"));
    }
}
