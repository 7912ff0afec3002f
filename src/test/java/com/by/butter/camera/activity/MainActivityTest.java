package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import io.realm.Realm;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.cache.RealmCache;
import app.data.feed.FeedImageHelper;
import app.data.feed.FeedKeys;
import app.feed.BaseFeedView;
import app.feed.adapter.FeedAdapter;
import app.feed.detail.FeedDetailPresenter;
import app.network.BackendUrl;
import app.remote.api.ImageApi;
import app.remote.api.UserApi;
import app.upload.command.UploadDispatcher;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.UnreadMessageCountEntity;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.entity.feed.FeedUpload;
import com.by.butter.camera.entity.upload.UploadMetaInfo;
import com.by.butter.camera.fragment.MainFollowFragment;
import com.by.butter.camera.image.detail.ImageDetailsActivity;
import com.by.butter.camera.image.detail.ImageDetailsFragment;
import com.by.butter.camera.upload.UploadServiceImpl;
import com.by.butter.camera.user.detail.ProfileFragment;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.feed.FeedViewItemTilingFull;
import com.by.butter.camera.widget.feed.FeedViewItemUpload;
import com.by.butter.camera.widget.navigation.MainNavigationLayout;

/** A signed-in user switches the main screen's tabs from the bottom bar, and uses the recommended feed of its first tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMeTabShowsTheUsersProfileWithoutTheTintBar() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainNavigationLayout bar = activity.findViewById(R.id.bottom_navigation_view);
        // Follow, Templates, the camera button, Store, Me
        bar.getChildAt(4).performClick();
        TextView name = activity.findViewById(R.id.user_name);
        SignedIn.until(() -> "alice".contentEquals(name.getText()));
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(MainActivity.TAB_MINE, pager.getCurrentItem());
        assertTrue(MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_MINE) instanceof ProfileFragment);
        assertEquals(View.GONE, activity.contentView.getVisibility());
    }

    /** Jobs 17, 18: the feed's chosen tab reads dark and the other not; a tap on the other, where drawn, moves the choice. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenFeedTabReadsDark() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFollowFragment follow = (MainFollowFragment) MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_FOLLOW);
        TextView recommended = (TextView) follow.mTabs[MainFollowFragment.PAGE_RECOMMENDATION];
        TextView following = (TextView) follow.mTabs[MainFollowFragment.PAGE_TIMELINE];
        int dark = activity.getColor(R.color.text_dark);
        assertEquals(dark, recommended.getCurrentTextColor());
        assertNotEquals(dark, following.getCurrentTextColor());

        SignedIn.tap(following);
        assertEquals(dark, following.getCurrentTextColor());
        assertNotEquals(dark, recommended.getCurrentTextColor());
    }

    /** The main screen's recommended feed, loaded from the backend and laid out. */
    private static RecyclerView recommendedFeed(MainActivity activity) throws Exception {
        MainNavigationLayout bar = activity.findViewById(R.id.bottom_navigation_view);
        bar.getChildAt(0).performClick();
        MainFollowFragment follow = (MainFollowFragment) MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_FOLLOW);
        SignedIn.until(() -> follow.getRecyclerView() != null && follow.getRecyclerView().getAdapter().getItemCount() > 5
                && follow.getRecyclerView().getChildCount() > 0);
        return follow.getRecyclerView();
    }

    /** The adapter position of the picture, or -1. */
    private static int position(RecyclerView list, String id) {
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getFeed(i) != null && id.equals(adapter.getFeed(i).getManagedId())) return i;
        }
        return -1;
    }

    private static boolean recommended(String id) {
        for (Feed feed : UserApi.INSTANCE.getRecommendation(null).blockingGet().getData()) {
            if (feed != null && id.equals(feed.getManagedId())) return true;
        }
        return false;
    }

    /** The recommended feed is made of full-width cards; a reason picked from a card's dislike sheet takes the picture away. */
    @Test
    public void aPictureDislikedFromItsCardLeavesTheFeed() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = recommendedFeed(activity);
        View card = list.getLayoutManager().findViewByPosition(position(list, "i5"));
        assertTrue(card instanceof FeedViewItemTilingFull);
        assertEquals(list.getWidth(), card.getWidth());

        card.findViewById(R.id.dislike_button).performClick();
        SignedIn.until(() -> activity.getSupportFragmentManager().findFragmentByTag(FeedViewItemTilingFull.TAG) != null);
        ButterBottomSheetDialog sheet = (ButterBottomSheetDialog) activity.getSupportFragmentManager().findFragmentByTag(FeedViewItemTilingFull.TAG);
        SignedIn.until(() -> sheet.mActionsContainer != null && sheet.mActionsContainer.getHeight() > 0);
        ViewGroup reasons = sheet.mActionsContainer;
        assertEquals(3, reasons.getChildCount());
        View last = reasons.getChildAt(2);
        assertTrue(last.getTop() > reasons.getChildAt(1).getTop() && reasons.getChildAt(1).getTop() > 0);
        assertEquals("Low quality", ((TextView) last.findViewById(R.id.content_text)).getText().toString());

        last.performClick();
        SignedIn.until(() -> position(list, "i5") < 0 && !recommended("i5"));
    }

    /**
     * A picture saved into the timeline on the Realm thread (as a finished upload is) reaches the list only with the
     * change notice on the main looper, which tells the list of it: the list never runs ahead of what it was told.
     */
    @Test
    public void timelineTakesAPictureSavedOnTheRealmThread() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFollowFragment follow = (MainFollowFragment) MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_FOLLOW);
        follow.mTabs[MainFollowFragment.PAGE_TIMELINE].performClick();
        SignedIn.until(() -> follow.getRecyclerView() != null && follow.getRecyclerView().getAdapter().getItemCount() > 1);
        RecyclerView list = follow.getRecyclerView();
        int shown = list.getAdapter().getItemCount();

        FeedImageHelper.INSTANCE.saveImageWithSource(ImageApi.INSTANCE.getImage("i4", null).blockingGet(), FeedKeys.getFollowKey());
        CountDownLatch written = new CountDownLatch(1);
        RealmCache.post((context, realm) -> written.countDown());
        assertTrue(written.await(10, TimeUnit.SECONDS));
        assertEquals(shown, list.getAdapter().getItemCount());
        SignedIn.until(() -> position(list, "i4") == 0 && list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals(shown + 1, list.getAdapter().getItemCount());
    }

    /** An artwork handed to the upload service, as the editor's publish does (imageUrl: its file is already uploaded). */
    private static UploadServiceImpl publish(UploadServiceImpl service, String imageUrl) {
        UploadMetaInfo.Builder builder = new UploadMetaInfo.Builder(UploadMetaInfo.TYPE_IMAGE);
        builder.setImageFileUri(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getAbsolutePath());
        builder.setImageUrl(imageUrl);
        builder.setTemplate(Template.Builder.GSON.fromJson("{\"scale\":\"1:1\"}", Template.class));
        builder.setVisibility("public");
        UploadDispatcher.INSTANCE.addUpload(builder.build(), null);
        return deliver(service);
    }

    /** Hands the upload service the commands sent to it, as the system does. */
    private static UploadServiceImpl deliver(UploadServiceImpl service) {
        for (Intent sent; (sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (UploadServiceImpl.class.getName().equals(sent.getComponent().getClassName())) service.onStartCommand(sent, 0, 1);
        }
        return service;
    }

    /** The row at the top of the list, once laid out and bound to the adapter's first item. */
    private static View top(RecyclerView list) {
        View row = list.getLayoutManager().findViewByPosition(0);
        boolean bound = row instanceof FeedViewItemUpload || row instanceof FeedViewItemTilingFull;
        Feed first = ((FeedAdapter) list.getAdapter()).getFeed(0);
        return bound && first != null && first.getManagedId().equals(((BaseFeedView<?>) row).getFeedObject().getManagedId()) ? row : null;
    }

    /**
     * Upload rows come and go at the top of the timeline in step with the list: one that fails and is cancelled from its
     * row, then one that is published while a picture is saved into the timeline on the Realm thread.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timelineStaysInStepWithUploadRows() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.tap(((ViewGroup) activity.findViewById(R.id.bottom_navigation_view)).getChildAt(0));
        MainFollowFragment follow = (MainFollowFragment) MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_FOLLOW);
        SignedIn.tap(follow.mTabs[MainFollowFragment.PAGE_TIMELINE]);
        SignedIn.untilInTime(() -> follow.getRecyclerView() != null && follow.getRecyclerView().getAdapter().getItemCount() > 1);
        RecyclerView list = follow.getRecyclerView();
        int shown = list.getAdapter().getItemCount();
        UploadServiceImpl service = publish(Robolectric.buildService(UploadServiceImpl.class).create().get(), null);

        // the pager slides to the timeline as frames are drawn (this host draws none itself)
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        SignedIn.untilInTime(() -> {
            root.draw(new Canvas(frame));
            return follow.mViewPager.getScrollX() == follow.mViewPager.getWidth() && top(list) instanceof FeedViewItemUpload
                    && ((FeedViewItemUpload) top(list)).getFeedObject().getState() == FeedUpload.STATE_FAILURE;
        });
        SignedIn.tap(top(list).findViewById(R.id.cancel_upload));
        deliver(service);
        SignedIn.until(() -> top(list) instanceof FeedViewItemTilingFull);
        assertEquals(shown, list.getAdapter().getItemCount());

        publish(service, System.getProperty(BackendUrl.PROPERTY) + "files/images/i1.png");
        FeedImageHelper.INSTANCE.saveImageWithSource(ImageApi.INSTANCE.getImage("i4", null).blockingGet(), FeedKeys.getFollowKey());
        SignedIn.until(() -> list.getAdapter().getItemCount() == shown + 2 && position(list, "i4") <= 1 && top(list) instanceof FeedViewItemTilingFull);
    }

    /** Each picture reported from its details page leaves the feed behind, which lays itself out again. */
    @Test
    public void picturesReportedFromTheirDetailsLeaveTheFeedBehind() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = recommendedFeed(activity);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (String id : new String[]{"i5", "i2"}) {
            SignedIn.until(() -> position(list, id) >= 0); // the feed's last write reaches the list with its notice
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class)
                    .setData(Uri.parse("butter://camera/image?id=" + id + "&source_id=recommendation"));
            ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
            ImageDetailsFragment fragment = (ImageDetailsFragment) details.getSupportFragmentManager().findFragmentByTag("image_details_fragment");
            SignedIn.until(() -> ((FeedDetailPresenter) fragment.presenter).image != null);
            fragment.moreActionListener.onReported(); // what the report sheet calls once the report is sent
            SignedIn.until(() -> position(list, id) < 0);
        }
    }

    /** The unread count stored while the main screen shows sets the follow tab's dot; once the screen is gone it no longer does. */
    @Test
    public void aClosedMainScreenNoLongerFollowsTheUnreadCount() throws Exception {
        SignedIn.alice();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainFollowFragment follow = (MainFollowFragment) MainActivity.getPagerAdapter(screen.get()).getCachedFragment(MainActivity.TAB_FOLLOW);
        SignedIn.until(() -> CacheRealmManager.findCached(UnreadMessageCountEntity.class) != null);
        storeUnreadCount(2);
        assertTrue(follow.dotVisible);
        storeUnreadCount(0);
        assertFalse(follow.dotVisible);

        screen.pause().stop().destroy();
        storeUnreadCount(3);
        assertFalse(follow.dotVisible);
    }

    private static void storeUnreadCount(int count) {
        UnreadMessageCountEntity entity = new UnreadMessageCountEntity();
        entity.setCount(count);
        try (Realm realm = CacheRealmManager.getRealm()) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(entity));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
