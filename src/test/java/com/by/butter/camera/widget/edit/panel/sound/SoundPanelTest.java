package com.by.butter.camera.widget.edit.panel.sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.fragment.EditFragment;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.edit.contextualeditor.ShapePanelTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.cache.CacheRealmManager;
import app.cache.PersistenceRealmManager;
import app.account.SignedIn;
import app.manager.PrivilegeRepository;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.SoundCategories;

/**
 * Sound for a video (E55): the sound panel lists the backend's sound categories with their sounds;
 * in the editor, a video's music tab opens it and a sound chosen there is fetched and set.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundPanelTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        SignedIn.framesInTime();
        // as the main screen (privileges) and the editor (sound categories) load them
        PrivilegeRepository.INSTANCE.clearPrivileges();
        CacheRealmManager.cacheClass(SoundCategories.class);
    }

    @Test
    public void categoriesAndTheirSoundsAreListed() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SoundPanel panel = shownPanel(activity);
        // the category "Calm" and its sound "Quiet morning"
        assertEquals(2, panel.soundsList.getAdapter().getItemCount());
    }

    @Test
    public void aRemovedPanelNoLongerFollowsPrivileges() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SoundPanel panel = shownPanel(activity);
        activity.setContentView(new View(activity));
        // the sound moves out of "Calm" once the panel is gone
        PersistenceRealmManager.getRealm().executeTransaction(realm ->
                realm.where(Privileges.class).findFirst().getSounds().get(0).setCategoryId("other"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, panel.soundsList.getAdapter().getItemCount());
    }

    @Test
    public void videosMusicTabChoosesAFetchedSound() throws Exception {
        // a video of one's own: its length, size and first frame, as the platform's media reader gives them
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        Uri uri = Uri.fromFile(video);
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(Intent.EXTRA_STREAM, uri).setType("video/mp4");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        EditFragment edit = activity.editFragment;
        SignedIn.untilInTime(() -> edit.mRootEditView.isTemplatePanelSelected());

        View musicTab = activity.findViewById(R.id.musicTab);
        assertEquals(View.VISIBLE, musicTab.getVisibility());
        musicTab.performClick();
        SoundPanel panel = (SoundPanel) ((ViewGroup) activity.findViewById(R.id.simple_editor)).getChildAt(0);
        // the category "Calm", then its sound
        SignedIn.untilInTime(() -> panel.soundsList.getChildCount() > 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ; // the editor's own
        panel.soundsList.getChildAt(1).performClick();
        // not on Wi-Fi: the download is confirmed first
        ButterBottomSheetDialog[] dialog = new ButterBottomSheetDialog[1];
        SignedIn.untilInTime(() -> (dialog[0] = (ButterBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(SoundPanel.TAG)) != null && dialog[0].mActionsContainer != null);
        dialog[0].mActionsContainer.getChildAt(0).performClick();
        ShapePanelTest.runStartedDownload();
        SignedIn.untilInTime(() -> edit.trimPreview.getSound() != null);
        assertEquals("so1", edit.trimPreview.getSound().getId());
    }

    /** The sound panel shown on the activity's screen, once its list has loaded. */
    private static SoundPanel shownPanel(Activity activity) throws Exception {
        SoundPanel panel = (SoundPanel) LayoutInflater.from(activity).inflate(R.layout.simple_panel_sound, null);
        activity.setContentView(panel);
        SignedIn.untilInTime(() -> panel.soundsList.getAdapter().getItemCount() > 0);
        return panel;
    }
}
