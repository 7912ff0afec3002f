/*
 * Opens the album screen from a deep link for album a1 and checks its title, its two tab labels,
 * the artworks stored for the second tab and that the first tab draws a poster tile with no error
 * view. tab() reads what a tab stored in the Realm cache under the album key for its index, so
 * loading is observed through the cache rather than through the views.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.data.feed.FeedItem;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import com.by.butter.camera.R;

/** An album opens with its title and one named tab per album tab, each loading its artworks; the first tab's tiles show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    private static List<String> tab(int index) {
        // findBySourceId gives null until the tab's first page is stored, so tab() returns an
        // empty list then instead of failing.
        FeedRequestContext page = FeedRequestContext.findBySourceId(CacheRealmManager.getRealm(), FeedKeys.buildAlbumKey("a1", index));
        List<String> ids = new ArrayList<>();
        if (page != null) for (FeedItem item : page.getFeedImages()) ids.add(item.getFeedId());
        return ids;
    }

    @Test
    public void albumTabsLoadTheirArtworks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .setData(Uri.parse("butter://camera/album?id=a1"));
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // Loading runs after setup, so this waits for both fragments and for the second tab's two
        // stored ids.
        SignedIn.until(() -> activity.fragments.size() == 2 && tab(1).size() == 2);
        assertEquals("Seaside", activity.getTitle().toString());
        ViewGroup tabs = activity.mHeader.mTopNavigationLayout;
        assertEquals("Latest", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Picked", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Comparing as sets ignores order, so only that exactly i1 and i3 are stored is checked.
        assertEquals(new HashSet<>(Arrays.asList("i1", "i3")), new HashSet<>(tab(1)));

        ViewGroup tiles = ((AlbumActivity.AlbumFragment) activity.fragments.get(0)).mList;
        // Waits until the first row is laid out and holds its poster view before that view is
        // used.
        SignedIn.until(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).findViewById(R.id.item_poster) != null);
        SignedIn.bringOnScreen(tiles.getChildAt(0).findViewById(R.id.item_poster));
        // A gone error view shows the album load did not fail.
        assertEquals(View.GONE, activity.mErrorView.getVisibility());
    }
}
