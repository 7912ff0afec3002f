package com.by.butter.camera.user.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
