/*
 * Receives player playback events and only logs some of them: loading changes, player state
 * changes, position discontinuities and errors go to Logger. Timeline, track, playback parameter,
 * seek, shuffle and repeat events are ignored. It holds no state of its own.
 */
package app.audio;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.by.butter.camera.util.Logger;

public class PlayerEventListener implements Player.EventListener {

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Logger.info("onLoadingChanged: %s", isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady and the integer playbackState are logged as they arrive; the state number
        // is not turned into a name.
        Logger.info("onPlayerStateChanged: " + playWhenReady + ", state " + playbackState);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.error(error, "onPlayerError: ");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // reason is the integer discontinuity reason the player supplies, logged unchanged.
        Logger
            .info("onPositionDiscontinuity, reason is: %s", reason);
    }
}
