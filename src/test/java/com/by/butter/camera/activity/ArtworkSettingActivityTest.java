/*
 * Drives the artwork settings screen against the test backend. The saving switch is stored in the
 * server's artwork config, the watermark switch stays disabled for a non-member and is enabled for
 * a member, and a destroyed screen no longer reacts when another account's privileges arrive.
 * open() starts the backend and signs in before building the activity, so the screen is created
 * for the right account. Switch effects are checked on the server through getConfig rather than in
 * the view.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.account.AccountManager;
import app.account.SignedIn;
import app.cache.PersistenceRealmManager;
import app.remote.api.UserApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.user.ArtworkConfig;
import com.by.butter.camera.entity.privilege.Privileges;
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
        // Polls the server until the artwork config reports distributing; the cast is needed
        // because getConfig returns a general config type.
        SignedIn.until(() -> ((ArtworkConfig) UserApi.INSTANCE.getConfig("artwork").blockingGet()).getDistributing());
        SignedIn.bringOnScreen(activity.copyrightText);
        // The watermark switch stays disabled for this non-member account.
        assertFalse(activity.watermarkSwitch.isEnabled());
        SignedIn.bringOnScreen(activity.membershipEntrance);
    }

    @Test
    public void memberMayTurnTheWatermarkOff() throws Exception {
        ArtworkSettingActivity activity = open("bob@example.com", "bob123");
        SignedIn.until(() -> activity.watermarkSwitch.isEnabled());
        // loadChecked reads the stored value with the activity as context; if it was true before
        // the tap it must read false after.
        boolean watermark = activity.watermarkSwitch.loadChecked(activity);
        SignedIn.tap(activity.watermarkSwitch);
        assertEquals(!watermark, activity.watermarkSwitch.loadChecked(activity));
    }

    /** A member opens it from the Me tab's Settings, whose profile refresh stores the member's profile. */
    @Test
    public void memberOpensItFromSettings() throws Exception {
        SignedIn.backend();
        SignedIn.as("bob@example.com", "bob123");
        // The intent comes from SettingsActivityTest's helper, which reaches the row with this
        // label from the Me tab's Settings.
        ArtworkSettingActivity activity = Robolectric.buildActivity(ArtworkSettingActivity.class,
                SettingsActivityTest.rowOfSettingsFromTheMeTab("Artwork save settings")).setup().get();
        SignedIn.until(() -> activity.watermarkSwitch.isEnabled());
        SignedIn.tap(activity.savingSwitch);
        SignedIn.until(() -> ((ArtworkConfig) UserApi.INSTANCE.getConfig("artwork").blockingGet()).getDistributing());
        // The profile stored in the persistence Realm is looked up by the signed-in uid.
        assertNotNull(PersistenceRealmManager.getRealm().where(User.class).equalTo("id", AccountManager.getUid()).findFirst());
    }

    /** A screen left by alice no longer follows the privileges: bob, a member, signs in and opens it again. */
    @Test
    public void aClosedScreenNoLongerFollowsThePrivileges() throws Exception {
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        ActivityController<ArtworkSettingActivity> closed = Robolectric.buildActivity(ArtworkSettingActivity.class).setup();
        ArtworkSettingActivity left = closed.get();
        // Waits until privileges are cached, so the first screen has received them before it is
        // torn down.
        SignedIn.until(() -> PersistenceRealmManager.findCached(Privileges.class) != null);
        // Runs the full teardown so the screen is destroyed before the member signs in.
        closed.pause().stop().destroy();

        ArtworkSettingActivity reopened = open("bob@example.com", "bob123");
        SignedIn.until(() -> reopened.watermarkSwitch.isEnabled());
        // The destroyed screen keeps its disabled switch although the member's privileges enabled
        // the reopened one.
        assertFalse(left.watermarkSwitch.isEnabled());
    }
}
