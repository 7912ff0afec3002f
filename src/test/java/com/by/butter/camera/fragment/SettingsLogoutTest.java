/*
 * Drives logout end to end under Robolectric. A signed-in user's device is first registered
 * through the push service's client-id callback. The settings screen's logout view is then
 * clicked, followed by the first action of the confirming bottom sheet. The test then checks that
 * the server no longer holds the device, the account is cleared and the preview screen was
 * started. The device must be registered before logout, so that its later absence shows logout
 * removed it.
 */
package com.by.butter.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.PreviewActivity;
import com.by.butter.camera.activity.SettingsActivity;
import com.by.butter.camera.getui.ButterPushService;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;

/** Log out (job 14): settings → confirm → /logout unregisters the device, clears the account and opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {

    @Test
    public void logoutUnregistersTheDeviceAndClearsTheAccount() throws Exception {
        SignedIn.alice();
        ButterPushService push = Robolectric.buildService(ButterPushService.class).create().get();
        push.onReceiveClientId(push, "cid-logout");
        // Logout starts only once the server reports "cid-logout", so the later check that it is
        // gone cannot pass on a registration that never arrived.
        SignedIn.until(() -> SignedIn.server().device("cid-logout") != null);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        // Idling the main looper runs the click's posted work, so the confirm dialog fragment is
        // attached before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ButterBottomSheetDialog confirm = null;
        // The last ButterBottomSheetDialog in the list wins; if there is none, confirm stays null
        // and getView below throws a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ButterBottomSheetDialog) confirm = (ButterBottomSheetDialog) f;
        }
        ((ViewGroup) confirm.getView().findViewById(R.id.dialog_actions)).getChildAt(0).performClick();

        // Both must hold in the same check: the server has dropped the device and the local user
        // is no longer valid.
        SignedIn.until(() -> SignedIn.server().device("cid-logout") == null && !AccountManager.isUserValid());
        assertEquals("", AccountManager.getUid());
        // The intent popped here is the latest one started from the settings activity.
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
