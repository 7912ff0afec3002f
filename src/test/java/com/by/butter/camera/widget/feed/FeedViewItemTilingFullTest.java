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

import app.account.SignedIn;
import app.data.feed.FeedActions;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.feed.adapter.FeedAdapter;
import app.feed.adapter.FeedViewHolder;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;

/** A full-width card of the recommended feed (job 22): its star favourites the picture on the backend. */
@RunWith(RobolectricTestRunner.class)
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

    /** Alice's recommended feed loaded from the backend, and the view FeedAdapter binds for the item of that id. */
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
        int position = 0;
        while (!managedId.equals(adapter.getFeed(position).getManagedId())) position++;
        FeedViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
