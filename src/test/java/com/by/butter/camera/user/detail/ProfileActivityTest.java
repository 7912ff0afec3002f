package com.by.butter.camera.user.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.di.UserRepository;
import app.remote.api.UserApi;

/** Carol's profile as alice sees it: her user and artworks are loaded, then alice follows and unfollows her. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final UserRepository users = new UserRepository(RuntimeEnvironment.getApplication());
    private ProfileFragment fragment;

    @Before
    public void openCarolsProfile() throws Exception {
        SignedIn.alice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .setData(Uri.parse("butter://camera/profile?id=u3"));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileActivity.FRAGMENT_TAG);
        SignedIn.until(() -> users.getUser("u3") != null && artworks() != null && artworks().getFeedImages().size() > 0);
    }

    private static FeedRequestContext artworks() {
        return FeedRequestContext.findBySourceId(CacheRealmManager.getRealm(), FeedKeys.buildOtherProfileKey("u3"));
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
