package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.account.AccountManager;
import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.cache.PersistenceRealmManager;
import app.remote.api.UserApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.app.SettingsConfig;
import com.by.butter.camera.entity.config.user.ArtworkConfig;
import com.by.butter.camera.entity.user.User;

/** F64: the artwork save settings screen saves its switch to /me/configs/artwork (and tells of the copyright); only members may turn the watermark off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtworkSettingActivityTest {
    private ArtworkSettingActivity open(String email, String password) throws Exception {
        SignedIn.backend();
        SignedIn.as(email, password);
        return Robolectric.buildActivity(ArtworkSettingActivity.class).setup().get();
    }

    @Test
    public void savingSwitchIsStoredOnTheServer() throws Exception {
        ArtworkSettingActivity activity = open("alice@example.com", "alice123");
        SignedIn.tap(activity.savingSwitch);
        SignedIn.until(() -> ((ArtworkConfig) UserApi.INSTANCE.getConfig("artwork").blockingGet()).getDistributing());
        SignedIn.bringOnScreen(activity.copyrightText);
        assertFalse(activity.watermarkSwitch.isEnabled());
        SignedIn.bringOnScreen(activity.membershipEntrance);
    }

    @Test
    public void memberMayTurnTheWatermarkOff() throws Exception {
        ArtworkSettingActivity activity = open("bob@example.com", "bob123");
        SignedIn.until(() -> activity.watermarkSwitch.isEnabled());
        boolean watermark = activity.watermarkSwitch.loadChecked(activity);
        SignedIn.tap(activity.watermarkSwitch);
        assertEquals(!watermark, activity.watermarkSwitch.loadChecked(activity));
    }

    /** A member opens it from the Me tab's Settings, whose profile refresh stores the member's profile. */
    @Test
    public void memberOpensItFromSettings() throws Exception {
        SignedIn.backend();
        SignedIn.as("bob@example.com", "bob123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.until(() -> CacheRealmManager.findCached(SettingsConfig.class) != null);
        SignedIn.tap(((ViewGroup) main.findViewById(R.id.bottom_navigation_view)).getChildAt(4));
        SignedIn.tap(main.findViewById(R.id.profile_left_top_icon));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ArrayList<View> row = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(row, "Artwork save settings", View.FIND_VIEWS_WITH_TEXT);
        SignedIn.tap(row.get(0));

        ArtworkSettingActivity activity = Robolectric.buildActivity(ArtworkSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> activity.watermarkSwitch.isEnabled());
        SignedIn.tap(activity.savingSwitch);
        SignedIn.until(() -> ((ArtworkConfig) UserApi.INSTANCE.getConfig("artwork").blockingGet()).getDistributing());
        assertNotNull(PersistenceRealmManager.getRealm().where(User.class).equalTo("id", AccountManager.getUid()).findFirst());
    }
}
