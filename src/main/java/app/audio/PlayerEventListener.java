package app.audio;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import app.util.log.Logger;

import f.m.a.a.g0;
import f.m.a.a.s0.r0;
import f.m.a.a.u0.i_2;
import f.m.a.a.w;

/**
 * Listener that only logs loading, state, error and discontinuity events; the other callbacks are
 * empty.
 */
public class PlayerEventListener implements Player.c_2 {

    @Override
    public void a(g0 timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void a(r0 trackGroups, i_2 trackSelections) {
    }

    @Override
    public void a(boolean isLoading) {
        // The flag is passed as a format argument to the logger rather than concatenated.
        Logger.info("onLoadingChanged: %s", isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        Logger.info("onPlayerStateChanged: " + playWhenReady + ", state " + playbackState);
    }

    @Override
    public void a(w playbackParameters) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void a(ExoPlaybackException error) {
        // The error object is passed to the logger along with the message prefix.
        Logger.error(error, "onPlayerError: ");
    }

    @Override
    public void a(int reason) {
        Logger
            .info("onPositionDiscontinuity, reason is: %s", reason);
    }
}
