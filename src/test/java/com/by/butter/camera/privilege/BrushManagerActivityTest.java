package com.by.butter.camera.privilege;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account.LoginForTest;
import app.cache.PersistenceRealmManager;
import app.manager.PrivilegeRepository;
import backend.BackendServer;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import io.realm.Realm;

/** F63: the brush manager restores an owned brush (download), writes the list order when left, and deletes it on a long press. */
@RunWith(RobolectricTestRunner.class)
public class BrushManagerActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = SignedIn.backend();
    }
    @Before
    public void setUp() throws Exception {
        LoginForTest.login("alice@example.com", "alice123");
        PrivilegeRepository.INSTANCE.clearPrivileges();
        assertTrue(LoginForTest.waitFor(() -> stored() != null));
    }

    private static BrushGroup stored() {
        BrushGroup group = PersistenceRealmManager.getRealm().where(BrushGroup.class).equalTo("id", "b1").findFirst();
        return group == null ? null : PersistenceRealmManager.getRealm().copyFromRealm(group);
    }

    @Test
    public void ownedBrushIsRestoredOrderedAndDeleted() throws Exception {
        ActivityController<BrushManagerActivity> controller = Robolectric.buildActivity(BrushManagerActivity.class).setup();
        BrushManagerActivity activity = controller.get();
        assertTrue("restore not offered", LoginForTest.waitFor(() -> {
            View button = activity.findViewById(R.id.download);
            return button != null && button.isEnabled();
        }));
        activity.findViewById(R.id.download).performClick();
        Intent[] started = new Intent[1];
        assertTrue(LoginForTest.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null));
        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
        assertTrue("brush not downloaded", LoginForTest.waitFor(() -> stored().getDownloaded()));

        Realm realm = PersistenceRealmManager.getRealm();
        realm.executeTransaction(r -> r.where(BrushGroup.class).equalTo("id", "b1").findFirst().setSortIndex(5));
        controller.pause().stop();
        assertEquals(0, stored().getSortIndex());
        controller.start().resume();

        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(LoginForTest.waitFor(() -> list.getChildCount() > 1));
        list.getChildAt(1).performLongClick();
        ButterBottomSheetDialog dialog = (ButterBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(BrushManagerActivity.TAG);
        LoginForTest.waitFor(() -> dialog.mActionsContainer != null);
        dialog.mActionsContainer.getChildAt(0).performClick();
        assertTrue("brush not deleted", LoginForTest.waitFor(() -> !stored().getDownloaded()));
    }
}
