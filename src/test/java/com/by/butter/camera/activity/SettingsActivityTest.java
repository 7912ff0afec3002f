package com.by.butter.camera.activity;

import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.by.butter.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.account.SignedIn;

/** G77: the settings page tells of the server's newer version, and clearing the cache empties it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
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
        SignedIn.until(() -> expected.contentEquals(update.getText()));

        File cached = new File(activity.getCacheDir(), "image_cache/big.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[300_000]);
        activity.findViewById(R.id.clear_cache).performClick();
        SignedIn.until(() -> !cached.exists());
        assertFalse(cached.exists());
    }
}
