/*
 * Robolectric tests that open UserListActivity with intent extras choosing a source (fans, loved
 * or like), a uid or imgid and a count, then read the user ids from its adapter. launch builds the
 * activity, stores its RecyclerView in the shared list field and waits for the first page. open
 * also waits until every loaded user has a row and scrolls the last one into view. Tests must call
 * launch or open before touching list, since only launch sets it. The paging test first registers
 * and follows 21 new accounts through the API so that the followed list spans two pages.
 */
package com.by.butter.camera.user.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.SignedIn;
import app.remote.api.AccountApi;
import com.by.butter.camera.entity.FollowingReq;
import com.by.butter.camera.entity.LoginInfo;
import com.google.gson.Gson;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.user.UserSchema;
import app.remote.api.UserApi;

/** The user lists behind a count: alice's followers and followed users, and a picture's likers, each row shown whole. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserListActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    /**
     * Reset by each launch, so a test that opens several lists only sees the most recent one.
     */
    private RecyclerView list;

    /** The ids of the users the list shows once loaded. */
    private List<String> open(Intent extras) throws InterruptedException {
        List<String> ids = ids(launch(extras));
        // With two users loaded, for example, this waits for at least three children.
        SignedIn.until(() -> list.getChildCount() > ids.size()); // every user's row on the screen, and the footer
        // ids is never empty here, because launch waits for items, so the index is at least 0.
        SignedIn.bringOnScreen(list.getChildAt(ids.size() - 1));
        return ids;
    }

    /** Opens the list and waits for its first page. */
    private UserListAdapter launch(Intent extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class).putExtras(extras);
        list = Robolectric.buildActivity(UserListActivity.class, intent).setup().get()
                .findViewById(R.id.liked_list_pull_refresh_list);
        UserListAdapter adapter = (UserListAdapter) list.getAdapter();
        // A source that returns no users never satisfies this wait.
        SignedIn.until(() -> !adapter.items.isEmpty());
        return adapter;
    }

    private static List<String> ids(UserListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        // Keeps adapter order, because the tests compare ordered lists.
        for (UserSchema user : adapter.items) ids.add(user.getId());
        return ids;
    }

    @Test
    public void followersAndLikersAreListed() throws Exception {
        // Each call launches a fresh activity, so the three sources are checked independently
        // under the same signed-in user.
        assertEquals(Arrays.asList("u2", "u3"), open(new Intent().putExtra("uid", "u1").putExtra("src", UserListContract.SOURCE_FANS).putExtra("count", 2)));
        assertEquals(Arrays.asList("u2"), open(new Intent().putExtra("uid", "u1").putExtra("src", UserListContract.SOURCE_LOVED).putExtra("count", 1)));
        assertEquals(Arrays.asList("u1"), open(new Intent().putExtra("imgid", "i2").putExtra("src", UserListContract.SOURCE_LIKE).putExtra("count", 1)));
    }

    /** Alice follows 21 more users: scrolling down her 20 first, the last two come in after them. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Starts with u2, whom u1 already follows (the loved list in the first test shows it), so
        // that 21 new uids give the 22 passed as count.
        List<String> followed = new ArrayList<>(Arrays.asList("u2"));
        for (int i = 0; i < 21; i++) {
            Map<String, String> account = new HashMap<>();
            account.put("email", "f" + i + "@example.com");
            account.put("screenName", "f" + i);
            account.put("password", "f");
            String body = AccountApi.INSTANCE.register("email", account).blockingGet().string();
            followed.add(new Gson().fromJson(body, LoginInfo.class).getUser().getUid());
            // Index i + 1 is the uid just added, because index 0 holds u2.
            UserApi.INSTANCE.follow(new FollowingReq(followed.get(i + 1))).blockingAwait();
        }
        UserListAdapter adapter = launch(new Intent().putExtra("uid", "u1").putExtra("src", UserListContract.SOURCE_LOVED).putExtra("count", 22));
        // Only the first 20 arrive before scrolling, in the order in which they were followed.
        assertEquals(followed.subList(0, 20), ids(adapter));
        // Each poll scrolls down 100 pixels until the end of the list triggers the next page and
        // more than 20 items are loaded.
        SignedIn.until(() -> {
            list.scrollBy(0, 100);
            return adapter.items.size() > 20;
        });
        assertEquals(followed, ids(adapter));
    }

    /** A tap on Follow where it is drawn on carol's row, in alice's followers, makes alice follow her. */
    @Test
    public void followTappedOnARowFollowsThatUser() throws Exception {
        open(new Intent().putExtra("uid", "u1").putExtra("src", UserListContract.SOURCE_FANS).putExtra("count", 2));
        // Checked first, so that the later wait shows the tap caused the follow.
        assertFalse(UserApi.INSTANCE.getUser("u3").blockingGet().isFollowed());
        // Child 1 is the second row, u3 in the fans order u2, u3.
        SignedIn.tap(list.getChildAt(1).findViewById(R.id.item_follow_btn));
        SignedIn.until(() -> UserApi.INSTANCE.getUser("u3").blockingGet().isFollowed());
    }
}
