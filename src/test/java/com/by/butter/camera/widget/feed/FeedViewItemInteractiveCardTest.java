package com.by.butter.camera.widget.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.by.butter.camera.R;

/** Job 19: the recommended feed's interactive card; a vote on one of its buttons reaches the backend and the card shows the count. */
@RunWith(RobolectricTestRunner.class)
public class FeedViewItemInteractiveCardTest {

    @Test
    public void voteOnAnInteractiveCardShowsTheNewCount() throws Exception {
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
        while (!"card1".equals(adapter.getFeed(position).getManagedId())) position++;
        FeedViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        assertTrue(holder.itemView instanceof FeedViewItemInteractiveCard);
        activity.setContentView(holder.itemView);

        RecyclerView buttons = holder.itemView.findViewById(R.id.buttons);
        SignedIn.until(() -> buttons.getChildCount() == 2);
        assertEquals("Warm · 0", text(buttons, 0));
        buttons.getChildAt(0).performClick();
        SignedIn.until(() -> "Warm · 1 ✓".equals(text(buttons, 0)));
        assertEquals("Cool · 0", text(buttons, 1));
    }

    private static String text(RecyclerView buttons, int index) {
        return ((TextView) ((android.view.ViewGroup) buttons.getChildAt(index)).getChildAt(0)).getText().toString();
    }
}
