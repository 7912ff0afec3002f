/*
 * Robolectric test that a signed-out PreviewActivity loads the public feed from the local test
 * backend into its FeedAdapter. It also checks that the first list row's poster ends up holding a
 * decoded image. The test polls with SignedIn.until rather than asserting at once, because both
 * the feed and the image arrive asynchronously.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;
import java.util.TreeSet;

import app.account.SignedIn;
import app.feed.adapter.FeedAdapter;
import app.data.feed.FeedItem;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

/** A guest browses the public feed (MiscApi GET /v4/public/images on the backend stand-in) and its pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    @Test
    public void guestSeesThePublicFeed() throws Exception {
        SignedIn.backend();
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        FeedAdapter adapter = activity.adapter;
        // The test waits until the first item exists and the refresh has stopped, so the ID
        // collection below runs on a settled list.
        SignedIn.until(() -> adapter.getSchemaItem(0) != null && !activity.mSrLayout.isRefreshing());
        Set<String> ids = new TreeSet<>();
        // getItemCount can include rows without a schema item, and those null entries are skipped.
        // The TreeSet sorts the IDs, so the string comparison does not depend on list order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FeedItem item = adapter.getSchemaItem(i);
            if (item != null) ids.add(item.getFeedId());
        }
        assertEquals("[i1, i2, i3, i4, i5]", ids.toString());
        // the list has room on screen, and a poster shows its picture, fetched and decoded by Fresco
        assertTrue(activity.mPtrRecyclerView.getHeight() > 0);
        // Child 0 is the first laid-out row, which exists only because the list has a non-zero
        // height.
        ButterDraweeView poster = activity.mPtrRecyclerView.getChildAt(0).findViewById(R.id.item_poster);
        GenericDraweeHierarchy hierarchy = poster.getHierarchy();
        SignedIn.until(hierarchy::hasImage);
    }
}
