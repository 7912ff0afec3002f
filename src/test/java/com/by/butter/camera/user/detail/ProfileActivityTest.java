package com.by.butter.camera.user.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.di.UserRepository;
import app.remote.api.ImageApi;
import app.remote.api.UserApi;
import com.by.butter.camera.R;
import com.by.butter.camera.user.list.UserListActivity;
import com.by.butter.camera.widget.styled.ButterDraweeView;

/** Carol's profile as alice sees it: her user, artworks and favourites are loaded, then alice follows and unfollows her. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {
    private final UserRepository users = new UserRepository(RuntimeEnvironment.getApplication());
    private ProfileActivity activity;
    private ProfileFragment fragment;

    @Before
    public void openCarolsProfile() throws Exception {
        SignedIn.alice();
        SignedIn.as("carol@example.com", "carol123");
        ImageApi.INSTANCE.addFavorite("i2", null).blockingAwait();
        ImageApi.INSTANCE.addFavorite("i5", null).blockingAwait();
        SignedIn.as("alice@example.com", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .setData(Uri.parse("butter://camera/profile?id=u3"));
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileActivity.FRAGMENT_TAG);
        SignedIn.until(() -> users.getUser("u3") != null && artworks() != null && artworks().getFeedImages().size() > 0);
    }

    private static FeedRequestContext artworks() {
        return FeedRequestContext.findBySourceId(CacheRealmManager.getRealm(), FeedKeys.buildOtherProfileKey("u3"));
    }

    private static FeedRequestContext favourites() {
        return FeedRequestContext.findBySourceId(CacheRealmManager.getRealm(), FeedKeys.buildFavoriteKey("u3"));
    }

    /** Someone else's profile (one alice doesn't follow) offers follow, not edit, and shows her favourites; its icons don't change it. */
    @Test
    public void someoneElsesProfileOffersFollowAndShowsHerFavourites() throws Exception {
        SignedIn.until(() -> favourites() != null && favourites().getFeedImages().size() == 2);
        assertEquals(View.VISIBLE, fragment.mFollowButton.getVisibility());
        assertEquals(View.GONE, fragment.mEditButton.getVisibility());

        fragment.mCover.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the clicks are debounced until the looper runs
        fragment.mLeftTopView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity()); // neither the gallery nor the settings
        assertTrue(activity.isFinishing()); // the icon is the back button
    }

    /** Her follower count shows with its word, and a tap on it opens the list of her followers. */
    @Test
    public void followersOpenFromTheirCount() {
        View followers = activity.findViewById(R.id.followed);
        assertTrue(followers.isShown());
        followers.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("src", 0));
        assertEquals("u3", next.getStringExtra("uid"));
    }

    /** Her first artwork's tile takes its column's width, at the picture's scale. */
    @Test
    public void artworkTileTakesItsColumnsWidth() throws Exception {
        ViewGroup tiles = (ViewGroup) fragment.mViewpager.getChildAt(0);
        // the loading footer may be the only row until the artworks arrive
        SignedIn.until(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).findViewById(R.id.item_poster) != null);
        ButterDraweeView poster = tiles.getChildAt(0).findViewById(R.id.item_poster);
        SignedIn.bringOnScreen(poster);
        assertEquals(tiles.getChildAt(0).getWidth(), poster.getWidth());
        assertEquals(Math.round(poster.getWidth() / poster.getAspectRatio()), poster.getHeight());
    }

    /** A tap on her artworks while the pulled header springs back lets it finish: the header is back at the top. */
    @Test
    public void headerSpringsBackWhenTheListIsTappedMeanwhile() throws Exception {
        dragDown(300, MotionEvent.ACTION_UP);
        dragDown(0, MotionEvent.ACTION_UP); // a tap, taken by the list
        headerSpringsBackToTop();
    }

    /** A pull the system cancels springs back as a lifted finger does. */
    @Test
    public void cancelledPullSpringsBack() throws Exception {
        dragDown(300, MotionEvent.ACTION_CANCEL);
        headerSpringsBackToTop();
    }

    /** Draws the screen 16 ms apart, as a device does (the test host draws nothing itself), until the header is at the top. */
    private void headerSpringsBackToTop() throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
            return fragment.mProfileView.getPositionToTop() < 1;
        });
    }

    /** A finger lands on her artworks, moves dy px down in two steps through the window, and ends with endAction. */
    private void dragDown(float dy, int endAction) {
        int[] at = new int[2];
        fragment.mViewpager.getLocationInWindow(at);
        float x = at[0] + 100, y = at[1] + 100;
        long t = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {endAction, 2}};
        for (int[] step : steps) {
            MotionEvent event = MotionEvent.obtain(t, t + 16 * step[1], step[0], x, y + dy * step[1] / 2, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void profileLoadsThenFollowAndUnfollowReachTheBackend() throws Exception {
        assertEquals("carol", users.getUser("u3").getName());
        assertEquals("i4", artworks().getFeedImages().get(0).getFeedId());

        fragment.onClickFollow();
        SignedIn.until(() -> UserApi.INSTANCE.getUser("u3").blockingGet().isFollowed() && users.isFollowing("u3"));

        users.updateFollow("u3", false, () -> users.setFollowed("u3", false)); // what the unfollow dialog's action runs
        SignedIn.until(() -> !UserApi.INSTANCE.getUser("u3").blockingGet().isFollowed() && !users.isFollowing("u3"));
    }
}
