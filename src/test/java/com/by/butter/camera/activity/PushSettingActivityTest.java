/*
 * Robolectric tests of PushSettingActivity, with a user signed in before each test. The switches
 * write to AppPreferences as soon as they are toggled, while the server receives them only when
 * the screen is left. serverPush fetches the configs through UserApi and picks out the PushConfig,
 * so the test can check what the server holds. A second test reaches the screen through the real
 * Settings navigation on a small screen and checks that its title is set and visible.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.Config;
import com.by.butter.camera.entity.config.user.PushConfig;
import com.by.butter.camera.widget.preference.SwitchPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;


import app.account.SignedIn;
import app.config.AppPreferences;
import app.remote.api.UserApi;

/** G69: the push switches show the server's settings; a switch turned off is saved to the server on leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushSettingActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    @Test
    public void turningASwitchOffIsSavedToTheServer() throws Exception {
        AppPreferences.putBoolean("push_follow", false); // stale local value: the server's "on" wins
        ActivityController<PushSettingActivity> controller = Robolectric.buildActivity(PushSettingActivity.class).setup();
        PushSettingActivity activity = controller.get();
        // The stored flag turns true only after the server's values were applied, so this wait
        // marks the end of loading.
        SignedIn.until(() -> AppPreferences.getBoolean("push_follow", false));
        ViewGroup switches = activity.findViewById(R.id.container);
        // The container holds exactly five switch rows, and child 0 is the one saved as push_like.
        assertEquals(5, switches.getChildCount());

        SwitchPreference like = (SwitchPreference) switches.getChildAt(0);
        // A click toggles the switch and stores the new value locally at once, before anything is
        // sent.
        like.performClick();
        assertFalse(AppPreferences.getBoolean("push_like", true));
        // Leaving the screen is what sends the settings, so the wait below polls the server for
        // the change.
        activity.onBackPressed();

        SignedIn.until(() -> Boolean.FALSE.equals(serverPush().get("push_like")));
        // An untouched switch keeps its server value, so only the changed key differs.
        assertEquals(Boolean.TRUE, serverPush().get("push_comment"));
    }

    /** Reached from the Me tab's Settings by its row, the screen's title bar reads its own name. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void opensFromSettingsUnderItsOwnTitle() throws Exception {
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class,
                SettingsActivityTest.rowOfSettingsFromTheMeTab("Push settings")).setup().get();
        TextView title = activity.findViewById(R.id.title_bar_title);
        assertEquals("Push settings", title.getText().toString());
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        assertTrue(title.getGlobalVisibleRect(new Rect()));
    }

    /**
     * An AssertionError makes a missing push config fail with a clear message rather than a null
     * pointer.
     */
    private static PushConfig serverPush() {
        for (Config config : UserApi.INSTANCE.getConfigs().blockingGet()) {
            if (config instanceof PushConfig) return (PushConfig) config;
        }
        throw new AssertionError("no push config");
    }
}
