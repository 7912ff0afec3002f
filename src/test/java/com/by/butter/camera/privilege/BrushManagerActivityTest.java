/*
 * Exercises the brush and font manager screens against a backend that is signed in before each
 * test. Privileges are cleared before each test and then awaited until brush group b1 is stored
 * again in the persistence realm. The restore helper clicks the header's enabled download button
 * and runs the download service by hand on the intent it started, which marks b1 downloaded. The
 * tests check that leaving the screen writes the list positions as sort indices, that a long-press
 * action clears b1's downloaded flag, that a failed reload leaves only the header, that a handle
 * drag reorders rows and saves the order, and that a font row's button downloads font f1.
 */
package com.by.butter.camera.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.account.SignedIn;
import app.cache.PersistenceRealmManager;
import app.manager.PrivilegeRepository;
import app.router.RouterKt;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import io.realm.Realm;

/** F63: the brush manager restores an owned brush (download), writes the list order when left, and deletes it on a long press; a row dragged down by its handle moves and its order is saved; a font row's Download downloads its font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushManagerActivityTest {
    @Before
    public void setUp() throws Exception {
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        // The wait below passes only once b1 is present in the store again after this clear.
        PrivilegeRepository.INSTANCE.clearPrivileges();
        SignedIn.until(() -> stored() != null);
    }

    /**
     * copyFromRealm returns an unmanaged copy, so callers can read its fields outside a
     * transaction; the method returns null while b1 is absent.
     */
    private static BrushGroup stored() {
        BrushGroup group = PersistenceRealmManager.getRealm().where(BrushGroup.class).equalTo("id", "b1").findFirst();
        return group == null ? null : PersistenceRealmManager.getRealm().copyFromRealm(group);
    }

    @Test
    public void ownedBrushIsRestoredOrderedAndDeleted() throws Exception {
        ActivityController<BrushManagerActivity> controller = Robolectric.buildActivity(BrushManagerActivity.class).setup();
        BrushManagerActivity activity = controller.get();
        restore(activity);

        Realm realm = PersistenceRealmManager.getRealm();
        // An index of 5 matches no list position, so the assertion after stop can only pass if
        // leaving the screen rewrote it.
        realm.executeTransaction(r -> r.where(BrushGroup.class).equalTo("id", "b1").findFirst().setSortIndex(5));
        controller.pause().stop();
        // the seed's two brushes get the list's positions (their order is the store's for equal indices)
        Set<Integer> positions = new HashSet<>();
        // Collected into a set, so the check ignores which group got which position, but b1's
        // stale 5 would still make it fail.
        for (BrushGroup group : realm.where(BrushGroup.class).findAll()) positions.add(group.getSortIndex());
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), positions);
        controller.start().resume();

        RecyclerView list = activity.findViewById(R.id.list);
        SignedIn.until(() -> {
            // Each poll advances the main looper 20 ms so that queued layout and adapter work
            // runs; more than two children means the header plus both seeded rows.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 2;
        });
        // The child index is the sort index plus one because child 0 is the header; with b1 at
        // index 0, this long-presses child 1.
        list.getChildAt(stored().getSortIndex() + 1).performLongClick(); // b1's row, under the header
        ButterBottomSheetDialog[] dialog = new ButterBottomSheetDialog[1];
        // The dialog goes into a one-element array because a lambda cannot assign a local; waiting
        // for mActionsContainer too makes sure its action views exist before the click.
        SignedIn.until(() -> (dialog[0] = (ButterBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(BrushManagerActivity.TAG)) != null && dialog[0].mActionsContainer != null);
        dialog[0].mActionsContainer.getChildAt(0).performClick();
        SignedIn.until(() -> !stored().getDownloaded());
    }

    /** Back on the screen with the backend out of reach: the reload fails and the list keeps no row of the old lists. */
    @Test
    public void failedReloadLeavesNoStaleRows() throws Exception {
        ActivityController<BrushManagerActivity> controller = Robolectric.buildActivity(BrushManagerActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 2;
        });
        controller.pause().stop();
        // The server stops while the activity is stopped, so the reload on resume is the request
        // that fails.
        SignedIn.server().stop();
        controller.start().resume();
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getChildCount() == 1; // the header alone
        });
    }

    /** Restore, on the list's header: the owned brushes are downloaded and become owned rows. */
    private static void restore(BrushManagerActivity activity) throws Exception {
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the list lay out its rows
            View button = activity.findViewById(R.id.download);
            return button != null && button.isEnabled();
        });
        activity.findViewById(R.id.download).performClick();
        Intent[] started = new Intent[1];
        SignedIn.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // The service is created by hand and given one start command, with flags 0 and start id 1,
        // because Robolectric only records startService; the poll below waits for b1 to be marked
        // downloaded.
        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
        SignedIn.until(() -> stored().getDownloaded());
    }

    @Test
    public void rowDraggedDownByItsHandleMovesAndItsOrderIsSaved() throws Exception {
        // The route must accept the link and queue an intent, and the activity is built from that
        // intent, so the route is covered too.
        assertTrue(RouterKt.route(RuntimeEnvironment.getApplication(), "butter://camera/manage/brush"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BrushManagerActivity> controller = Robolectric.buildActivity(BrushManagerActivity.class, opened).setup();
        restore(controller.get());
        RecyclerView list = controller.get().findViewById(R.id.list);
        // Waiting for adapter position 2 makes sure a row exists below the dragged one, which is
        // where the drag ends.
        SignedIn.until(() -> list.findViewHolderForAdapterPosition(2) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView; // the first row under the header, at the list's top
        String dragged = ((TextView) row.findViewById(R.id.name)).getText().toString();
        View handle = row.findViewById(R.id.move_item);
        SignedIn.bringOnScreen(handle);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        finger(handle, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves each add a tenth of 1.5 row heights; with a 100 px row, the finger moves 15 px
        // per step and ends 150 px below where it started.
        for (int step = 1; step <= 10; step++) finger(handle, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 1.5f * step / 10);
        finger(handle, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.5f);
        assertEquals(dragged, ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name)).getText().toString());
        controller.pause().stop();
        // Stopping triggers the order write; the dragged group, now the second row under the
        // header, must have sort index 1.
        assertEquals(1, PersistenceRealmManager.getRealm().where(BrushGroup.class).equalTo("name", dragged).findFirst().getSortIndex());
    }

    /**
     * Dispatches one touch event through the root view, returns it to the pool with recycle, then
     * runs 20 ms of the main looper so the view responds before the next event.
     */
    private static void finger(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    @Test
    public void fontRowDownloadDownloadsTheFont() throws Exception {
        FontManagerActivity activity = Robolectric.buildActivity(FontManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        View[] download = new View[1];
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Each poll scans the laid-out rows for the one named Seed Sans and keeps its download
            // button, so the wait ends only after that row is bound.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.name);
                if (name != null && "Seed Sans".contentEquals(name.getText())) download[0] = list.getChildAt(i).findViewById(R.id.download_button);
            }
            return download[0] != null;
        });
        SignedIn.tap(download[0]);
        Intent[] started = new Intent[1];
        SignedIn.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
        SignedIn.until(() -> PersistenceRealmManager.getRealm().where(Font.class).equalTo("id", "f1").findFirst().getDownloaded());
    }
}
