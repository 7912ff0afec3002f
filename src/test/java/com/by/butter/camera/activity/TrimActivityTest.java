/*
 * Robolectric tests of TrimActivity given a video as EXTRA_STREAM. Before each test a user is
 * signed in, and Robolectric's metadata retriever is told the clip lasts 5000 ms, so no real file
 * is needed. One test mutes and confirms, then checks that the editor intent carries the untrimmed
 * range 0 to 5000 and the mute flag. One destroys the screen and waits for the ExoPlayer playback
 * thread to end. One logs out first and expects the screen to finish at once and open the preview.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.account.AccountManager;
import app.account.SignedIn;

import com.by.butter.camera.R;

/** Job 38: a video is trimmed and muted, then handed to the editor with the trim and mute values. */
@RunWith(RobolectricTestRunner.class)
public class TrimActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file does not have to exist, because only its URI is used: as the key for the metadata
     * below and as the stream passed to the screens.
     */
    private final Uri video = Uri.fromFile(new File("/sdcard/DCIM/clip.mp4"));

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        // toDataSource builds the key the shadow retriever matches when the activity sets the same
        // URI as its source; the duration is given as a string in milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    }

    @Test
    public void mutedWholeClipGoesToTheEditor() {
        Intent intent = new Intent(app, TrimActivity.class).putExtra(Intent.EXTRA_STREAM, video);
        TrimActivity trim = Robolectric.buildActivity(TrimActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Mute is toggled but the trim handles are left alone, so the range stays the whole clip.
        trim.findViewById(R.id.toggleMute).performClick();
        trim.findViewById(R.id.ok).performClick();

        Intent editor = shadowOf(trim).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video, editor.getParcelableExtra(Intent.EXTRA_STREAM));
        // A default of -1 distinguishes a missing extra from a real start of 0.
        assertEquals(0L, editor.getLongExtra("trimIn", -1));
        assertEquals(5000L, editor.getLongExtra("trimOut", -1));
        assertTrue(editor.getBooleanExtra("mute", false));
        assertTrue(trim.isFinishing());
    }

    /** Leaving the trim screen ends its video player, playback thread and all. */
    @Test
    public void leavingTheScreenEndsItsPlayer() throws Exception {
        Intent intent = new Intent(app, TrimActivity.class).putExtra(Intent.EXTRA_STREAM, video);
        ActivityController<TrimActivity> screen = Robolectric.buildActivity(TrimActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        PlayerView view = screen.get().findViewById(R.id.trimPlayerView);
        // The player's playback looper runs on its own thread, and holding that Thread lets the
        // test watch it after the activity is gone.
        Thread playback = ((ExoPlayer) view.getPlayer()).getPlaybackLooper().getThread();
        assertTrue(playback.isAlive());

        screen.pause().stop().destroy();
        // join waits at most five seconds, so a thread that never ends fails the assertion instead
        // of hanging the test.
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    /** A signed-out user is sent to the preview screen, and the trim screen closes. */
    @Test
    public void signedOutUserGoesToThePreview() throws Exception {
        AccountManager.INSTANCE.logout();
        // The test waits until the logout has taken effect before the screen is created.
        SignedIn.untilInTime(() -> !AccountManager.isUserValid());
        Intent intent = new Intent(app, TrimActivity.class).putExtra(Intent.EXTRA_STREAM, video);
        // Only create is run, because the activity finishes during onCreate.
        ActivityController<TrimActivity> screen = Robolectric.buildActivity(TrimActivity.class, intent).create();
        // the framework's check after onCreate: a launch without it throws SuperNotCalledException
        assertTrue(ReflectionHelpers.<Boolean>getField(screen.get(), "mCalled"));
        assertTrue(screen.get().isFinishing());
        assertEquals(PreviewActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Destroying the created activity ends its lifecycle, so it does not outlive the test.
        screen.destroy();
    }
}
