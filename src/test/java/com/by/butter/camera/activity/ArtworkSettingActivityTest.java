package com.by.butter.camera.activity;

import app.account.SignedIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.LoginForTest;
import app.remote.api.UserApi;
import backend.BackendServer;
import com.by.butter.camera.entity.config.user.ArtworkConfig;

/** F64: the artwork save settings screen saves its switch to /me/configs/artwork; only members may turn the watermark off. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkSettingActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = SignedIn.backend();
    }
    private ArtworkSettingActivity open(String email, String password) throws Exception {
        LoginForTest.login(email, password);
        ArtworkSettingActivity activity = Robolectric.buildActivity(ArtworkSettingActivity.class).setup().get();
        LoginForTest.waitFor(() -> false);
        return activity;
    }

    @Test
    public void savingSwitchIsStoredOnTheServer() throws Exception {
        ArtworkSettingActivity activity = open("alice@example.com", "alice123");
        activity.savingSwitch.performClick();
        assertTrue(LoginForTest.waitFor(() -> ((ArtworkConfig) UserApi.INSTANCE.getConfig("artwork").blockingGet()).getDistributing()));
        assertFalse(activity.watermarkSwitch.isEnabled());
    }

    @Test
    public void memberMayTurnTheWatermarkOff() throws Exception {
        ArtworkSettingActivity activity = open("bob@example.com", "bob123");
        assertTrue(activity.watermarkSwitch.isEnabled());
    }
}
