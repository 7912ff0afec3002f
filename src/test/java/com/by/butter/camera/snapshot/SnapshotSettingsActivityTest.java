package com.by.butter.camera.snapshot;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;
import app.remote.api.UserApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.user.SnapshotConfig;

/** Job 39's settings: the option tapped for who sees the snapshots reaches /me/configs/snapshot when the page is left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapshotSettingsActivityTest {

    @Test
    public void tappedVisibilityIsSavedOnTheServer() throws Exception {
        SignedIn.alice();
        SnapshotSettingsActivity activity = Robolectric.buildActivity(SnapshotSettingsActivity.class).setup().get();
        ViewGroup options = activity.findViewById(R.id.snapshot_settings_single_choice);
        SignedIn.tap(options.getChildAt(3)); // "Only me", after the title and two options
        SignedIn.tap(activity.findViewById(R.id.title_bar_back));
        SignedIn.until(() -> "me".equals(((SnapshotConfig) UserApi.INSTANCE.getConfig("snapshot").blockingGet()).getVisibility()));
    }
}
