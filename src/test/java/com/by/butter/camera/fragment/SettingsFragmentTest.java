/*
 * Robolectric tests of the settings screen, each on a freshly built SettingsActivity: one waits
 * for the update row to show the version 7.3.3, opens the update dialog and checks that its first
 * action starts a store intent; the other taps the second app icon and checks which launcher
 * components are enabled, the saved preference and the check marks.
 */
package com.by.butter.camera.fragment;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppPreferences;
import backend.BackendServer;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.SettingsActivity;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;

/** The settings screen: the update check against the backend and the app icon switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsFragmentTest {

    /**
     * Shared by the whole class: started once in startBackend, before any activity is built.
     */
    private static BackendServer server;
    private SettingsActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = SignedIn.backend();
    }
    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private TextView updateContent() {
        return activity.findViewById(R.id.check_update).findViewById(R.id.content);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds of wall time), running the main
     * looper after each sleep so that work posted from other threads reaches the views.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // On timeout it returns without failing, which is why each caller asserts the same
        // condition again afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Job 7: the latest version is fetched, shown, and its dialog opens the store. */
    @Test
    public void newVersionIsShownAndOpensTheStore() throws Exception {
        waitFor(() -> updateContent().getText().toString().contains("7.3.3"));
        assertTrue(updateContent().getText().toString().contains("7.3.3"));

        activity.findViewById(R.id.check_update).performClick();
        // A one-element array, because the lambda below can only capture an effectively final
        // local, yet it has to hand back the fragment it found.
        Fragment[] dialog = new Fragment[1];
        waitFor(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG)) instanceof ButterBottomSheetDialog);
        assertTrue(dialog[0] instanceof ButterBottomSheetDialog);
        ViewGroup actions = dialog[0].getView().findViewById(R.id.dialog_actions);
        // The first child of the dialog's action row is the one expected to open the store.
        actions.getChildAt(0).performClick();
        // Runs the posted click work before the started activity is read.
        ShadowLooper.idleMainLooper();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=com.by.butter.camera", store.getDataString());
    }

    /** Job 4: the icons show whole; the one tapped gets its launcher component enabled, alone, and is remembered. */
    @Test
    public void pickedIconEnablesItsLauncherComponentOnly() {
        ViewGroup icons = activity.findViewById(R.id.icons_group);
        // Scrolls so that the sixth icon is on screen, to show that the row is drawn whole before
        // the second icon is tapped.
        SignedIn.bringOnScreen(icons.getChildAt(5));
        SignedIn.tap(icons.getChildAt(1));

        PackageManager pm = activity.getPackageManager();
        // The second icon is expected to map to the Bread launcher alias, which must become
        // enabled while the default launcher component becomes disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, "com.by.butter.camera.splash.LauncherActivityBread")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, "com.by.butter.camera.splash.LauncherActivity")));
        assertEquals("Bread", AppPreferences.getString("selected_launcher_icon", null));
        assertEquals(View.VISIBLE, icons.getChildAt(1).findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, icons.getChildAt(0).findViewById(R.id.check).getVisibility());
    }
}
