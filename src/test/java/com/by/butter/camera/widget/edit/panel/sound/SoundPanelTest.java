package com.by.butter.camera.widget.edit.panel.sound;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import com.by.butter.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.CacheRealmManager;
import app.account.SignedIn;
import app.manager.PrivilegeRepository;
import com.by.butter.camera.entity.privilege.SoundCategories;

/** Sound for a video (E55): the sound panel lists the backend's sound categories with their sounds. */
@RunWith(RobolectricTestRunner.class)
public class SoundPanelTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        // as the main screen (privileges) and the editor (sound categories) load them
        PrivilegeRepository.INSTANCE.clearPrivileges();
        CacheRealmManager.cacheClass(SoundCategories.class);
    }

    @Test
    public void categoriesAndTheirSoundsAreListed() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SoundPanel panel = (SoundPanel) LayoutInflater.from(activity).inflate(R.layout.simple_panel_sound, null);
        activity.setContentView(panel);
        SignedIn.until(() -> panel.soundsList.getAdapter().getItemCount() > 0);
        // the category "Calm" and its sound "Quiet morning"
        assertEquals(2, panel.soundsList.getAdapter().getItemCount());
    }
}
