/*
 * Robolectric tests of SettingsActivity, which is opened fresh for a signed-in test user before
 * each test. The tests wait for the version row to show the newer version reported by the server,
 * write a file into the image cache and wait for Clear cache to remove it, and open the membership
 * page through a web link. They also log out through the confirm sheet and check the push device
 * is unregistered, and rename the user through a dialog. rowOfSettingsFromTheMeTab is shared with
 * other screens' tests: it walks from MainActivity's Me tab to Settings, taps a row by its text
 * and returns the intent that row starts.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.app.SettingsConfig;
import com.by.butter.camera.getui.ButterPushService;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.account.AccountManager;
import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.remote.api.UserApi;

/** G77: the settings page tells of the server's newer version, clears the cache and logs out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
    /**
     * The activity is assigned in open(), so each test starts with its own instance.
     */
    private SettingsActivity activity;

    @Before
    public void open() throws Exception {
        SignedIn.alice();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void newerVersionIsShownAndClearingEmptiesTheCache() throws Exception {
        TextView update = activity.findViewById(R.id.check_update).findViewById(R.id.content);
        String expected = activity.getString(R.string.setting_new_version, "7.3.3");
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // also matches.
        SignedIn.until(() -> expected.contentEquals(update.getText()));

        // A 300,000-byte file in the cache directory's image_cache folder gives the clear action
        // something to delete.
        File cached = new File(activity.getCacheDir(), "image_cache/big.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[300_000]);
        activity.findViewById(R.id.clear_cache).performClick();
        SignedIn.until(() -> !cached.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void membershipRowScrollsIntoViewAndOpensItsPage() {
        View membership = activity.findViewById(R.id.membership_center);
        // The row is brought on screen before the click, so it is reached the way a user would
        // reach it.
        SignedIn.bringOnScreen(membership);

        membership.performClick();
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The membership URL is percent-encoded inside the web route's url parameter, and the data
        // string is passed as the assertion message so a failure shows the actual link.
        assertTrue(page.getDataString(), page.getDataString().startsWith("butter://camera/web?url=https%3A%2F%2Fweb.photoapp.example%2Fshop%2Fmembership%2F"));
    }

    @Test
    public void logoutSignsOutAndUnregistersTheDevice() throws Exception {
        // Registering a client id makes the service report the device to the backend, and the wait
        // confirms the server has it before logout.
        ButterPushService push = Robolectric.buildService(ButterPushService.class).create().get();
        push.onReceiveClientId(push, "cid-7");
        SignedIn.until(() -> SignedIn.server().device("cid-7") != null);

        SignedIn.tap(activity.findViewById(R.id.logout));
        // The confirm sheet is a fragment, so it is found among the support fragments by its type;
        // get() throws if no sheet was shown.
        ButterBottomSheetDialog confirm = (ButterBottomSheetDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ButterBottomSheetDialog).findFirst().get();
        // Child 0 of the actions container is the confirming action.
        SignedIn.tap(confirm.mActionsContainer.getChildAt(0));

        SignedIn.until(() -> SignedIn.server().device("cid-7") == null);
        SignedIn.until(() -> !AccountManager.isUserValid());
        // After logout the app moves to the guest preview screen.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 77: the nickname typed into the dialog reaches the backend by its Save, tapped where drawn. */
    @Test
    public void newNicknameReachesTheBackend() throws Exception {
        View rename = activity.findViewById(R.id.modify_screen_name);
        // The row's content text is the current nickname, which loads asynchronously.
        SignedIn.until(() -> "alice".contentEquals(((TextView) rename.findViewById(R.id.content)).getText()));
        SignedIn.tap(rename);
        // getLatestDialog returns the most recently shown dialog, which is the rename dialog the
        // tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content_edit)).setText("alice2");
        SignedIn.tap(dialog.findViewById(R.id.dialog_confirm));
        // The user is read back from the server by id u1, so a change made only locally would not
        // pass.
        SignedIn.until(() -> "alice2".equals(UserApi.INSTANCE.getUser("u1").blockingGet().getName()));
    }

    /** The intent that the Settings row named text starts, Settings reached as a user does: Me tab, its settings icon. */
    static Intent rowOfSettingsFromTheMeTab(String text) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigation starts only once a SettingsConfig is cached.
        SignedIn.until(() -> CacheRealmManager.findCached(SettingsConfig.class) != null);
        // Child 4 of the bottom navigation view is the Me tab.
        SignedIn.tap(((ViewGroup) main.findViewById(R.id.bottom_navigation_view)).getChildAt(4));
        SignedIn.tap(main.findViewById(R.id.profile_left_top_icon));
        // The started intent is only recorded, so Settings is built from it by hand.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ArrayList<View> row = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(row, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view containing the text is tapped, and the returned intent is the one that
        // row starts.
        SignedIn.tap(row.get(0));
        return shadowOf(settings).getNextStartedActivity();
    }
}
