package com.by.butter.camera.widget.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;
import app.data.feed.FeedActions;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.feed.adapter.FeedAdapter;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;

/** A full-width card of the recommended feed (jobs 17, 22): its author's avatar shows, its star favourites the picture on the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedViewItemTilingFullTest {

    @Test
    public void starOnAFullWidthCardFavouritesThePicture() throws Exception {
        View item = boundRecommendedItem("i5");
        assertTrue(item instanceof FeedViewItemTilingFull);

        item.findViewById(R.id.item_star_view).performClick();
        SignedIn.until(() -> ImageApi.INSTANCE.getImage("i5", null).blockingGet().isFavorited());
    }

    @Test
    public void cardShowsTheLikeCount() throws Exception {
        View item = boundRecommendedItem("i2");
        assertEquals("1 likes", ((TextView) item.findViewById(R.id.interact_info_left_text)).getText().toString());
    }

    /** i2 was posted three hours before the backend started; its header's time reads so in any device time zone. */
    @Test
    public void headerShowsHowLongAgoThePictureWasPosted() throws Exception {
        View item = boundRecommendedItem("i2");
        assertEquals("3 hours ago", ((TextView) item.findViewById(R.id.item_feed_time_text)).getText().toString());
    }

    /** The author's avatar on the card shows whole, as wide as it is high. */
    @Test
    public void cardShowsTheAuthorsAvatar() throws Exception {
        View avatar = boundRecommendedItem("i5").findViewById(R.id.item_portrait);
        SignedIn.bringOnScreen(avatar);
        assertEquals(avatar.getHeight(), avatar.getWidth());
    }

    /** Alice's recommended feed loaded from the backend, and the card FeedAdapter binds and lays out for the item of that id. */
    static View boundRecommendedItem(String managedId) throws Exception {
        SignedIn.alice();
        boolean[] loaded = {false};
        FeedActions.loadWithKey(true, true, FeedKeys.getRecommendationKey(), true, (success, p) -> loaded[0] = true);
        SignedIn.until(() -> loaded[0]);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FeedAdapter adapter = new FeedAdapter(activity);
        adapter.bindFeedList(FeedRequestContext.getOrCreateDefault(FeedKeys.getRecommendationKey()));
        activity.setContentView(list);
        list.setAdapter(adapter);
        int position = 0;
        while (!managedId.equals(adapter.getFeed(position).getManagedId())) position++;
        list.scrollToPosition(position);
        int shown = position;
        SignedIn.until(() -> list.getLayoutManager().findViewByPosition(shown) != null);
        return list.getLayoutManager().findViewByPosition(shown);
    }
}
