/*
 * Robolectric tests with native graphics that check the recommended feed as the app renders it.
 * The vote test reuses FeedViewItemTilingFullTest.boundRecommendedItem to get the bound card for
 * id card1, clicks its first button, and waits for that label to change. The feed test adds the
 * real RecommendationFragment to an activity on a very tall screen. It records each shown row by
 * its feed's managed id until all nine expected ids have appeared, then checks each row's view
 * type and content.
 */
package com.by.butter.camera.widget.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.account.SignedIn;
import app.feed.BaseFeedView;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.fragment.MainFollowFragment;

/**
 * Job 19: the recommended feed's interactive card (a vote on one of its buttons reaches the backend and the card
 * shows the count), its banners, links and buttons, and its ad slots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedViewItemInteractiveCardTest {

    @Test
    public void voteOnAnInteractiveCardShowsTheNewCount() throws Exception {
        View card = FeedViewItemTilingFullTest.boundRecommendedItem("card1");
        assertTrue(card instanceof FeedViewItemInteractiveCard);
        SignedIn.bringOnScreen(card.findViewById(R.id.content));

        RecyclerView buttons = card.findViewById(R.id.buttons);
        // The buttons list fills after binding, so the test waits for both of its children before
        // reading their labels.
        SignedIn.until(() -> buttons.getChildCount() == 2);
        // Labels read "name · count". After the click, the first label gains one vote and a ✓
        // mark.
        assertEquals("Warm · 0", text(buttons, 0));
        buttons.getChildAt(0).performClick();
        SignedIn.until(() -> "Warm · 1 ✓".equals(text(buttons, 0)));
        // The second label stays at 0, which shows that the vote counted only for the button that
        // was clicked.
        assertEquals("Cool · 0", text(buttons, 1));
    }

    @Test
    @Config(qualifiers = "w360dp-h6000dp")
    public void recommendedFeedShowsBannersLinksAndButtonsAndHidesTheEmptyAdSlot() throws Exception {
        SignedIn.alice();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFollowFragment.RecommendationFragment fragment = new MainFollowFragment.RecommendationFragment();
        fragment.setUserVisibleHint(true);
        // commitNow adds the fragment synchronously, so its view and list exist before the waiting
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Filled across repeated calls of the condition; a later call overwrites an id's entry
        // with the child currently shown for it.
        Map<String, View> shown = new HashMap<>();
        SignedIn.until(() -> {
            RecyclerView list = fragment.getRecyclerView();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows whose adapter position gives no feed are skipped.
                Feed feed = fragment.adapter.getFeed(list.getChildAdapterPosition(list.getChildAt(i)));
                if (feed != null) shown.put(feed.getManagedId(), list.getChildAt(i));
            }
            return shown.keySet().containsAll(Arrays.asList("i2", "i4", "i5", "card1", "banner1", "mini1", "link1", "buttons1", "agent1"));
        });
        assertTrue(shown.get("banner1") instanceof FeedViewItemBanner);
        // The mini banner row holds an inner list whose adapter must have two entries.
        assertEquals(2, ((RecyclerView) shown.get("mini1").findViewById(R.id.mini_banner)).getAdapter().getItemCount());
        assertTrue(shown.get("link1") instanceof FeedViewItemLink);
        assertEquals(3, ((ViewGroup) shown.get("buttons1").findViewById(R.id.entries)).getChildCount());
        SignedIn.bringOnScreen(shown.get("link1").findViewById(R.id.link_image));
        View entry = ((ViewGroup) shown.get("buttons1").findViewById(R.id.entries)).getChildAt(0);
        // The entry is brought on screen only after it has a laid-out height.
        SignedIn.until(() -> entry.getHeight() > 0);
        SignedIn.bringOnScreen(entry);
        // the ad slot the backend leaves empty takes no room
        assertFalse(shown.get("agent1") instanceof BaseFeedView);
        assertEquals(0, shown.get("agent1").getHeight());
    }

    private static String text(RecyclerView buttons, int index) {
        // Each button is a ViewGroup whose first child is the TextView holding its label.
        return ((TextView) ((ViewGroup) buttons.getChildAt(index)).getChildAt(0)).getText().toString();
    }
}
