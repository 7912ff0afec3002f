/*
 * Runs against a backend started once for the class. The first test has a second account comment
 * on artwork i1, then switches back to the first account and expects a cached unread count of 1.
 * Opening the messages activity must list exactly one message, in a row spanning the list's width.
 * Bringing that message on screen must bring the server's count and then the cached count to zero.
 * The second test logs out first and expects the server's session-expired text in a toast and an
 * empty adapter.
 */
package com.by.butter.camera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.MessagesActivity;
import com.by.butter.camera.entity.CommentReq;
import com.by.butter.camera.entity.UnreadMessageCountEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.remote.api.ImageApi;
import app.remote.api.NotificationApi;

/** G65: a comment on alice's artwork shows as unread, then in her message list (a row as wide as the list), which marks it read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageFragmentTest {

    /**
     * This is static and runs once, so both tests share one backend, and each test sets up its own
     * sign-in state.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    @Test
    public void commentIsCountedThenListedAndRead() throws Exception {
        SignedIn.as("bob@example.com", "bob123");
        ImageApi.INSTANCE.addComment("i1", new CommentReq("nice light"), null).blockingGet();
        SignedIn.as("alice@example.com", "alice123");

        UnreadMessageCountEntity unread = CacheRealmManager.loadObservable(CacheRealmManager.getRealm(),
                UnreadMessageCountEntity.class, null).blockingGet();
        assertEquals(1, unread.getCount());

        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_list);
        // The adapter count must be above 1 while the fragment's item list holds one message, so
        // the adapter shows at least one row besides the messages.
        SignedIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.messages);
        assertEquals(1, fragment.adapter.getItems().size());
        View row = list.getChildAt(0);
        assertEquals(list.getWidth(), row.getWidth());
        SignedIn.bringOnScreen(row.findViewById(R.id.tv_item_message));
        // This is read immediately after the message is brought on screen, so reaching zero
        // depends on that step alone.
        assertEquals(0, NotificationApi.INSTANCE.getUnreadCount().blockingGet().getCount());
        // the cached count (the follow tab's dot) is dropped and reloaded: now nothing is unread
        SignedIn.until(() -> unreadCached() == 0);
        assertEquals(0, unreadCached());
    }

    @Test
    public void signedOutListShowsTheServersMessage() throws Exception {
        AccountManager.INSTANCE.logout();
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        SignedIn.until(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Your session has expired, please log in again", toast.getText().toString());
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.messages);
        assertTrue(fragment.adapter.getItems().isEmpty());
    }

    /**
     * Reads the first cached row straight from the realm and treats a missing row as 0, so the
     * poll passes whether the cache is reset to zero or emptied.
     */
    private static int unreadCached() {
        UnreadMessageCountEntity cached = CacheRealmManager.getRealm().where(UnreadMessageCountEntity.class).findFirst();
        return cached == null ? 0 : cached.getCount();
    }
}
