/*
 * Tracks one ExoPlayerController as the current player through a static weak reference, and keeps
 * a static mute flag. Both are static, so every caller of INSTANCE sees and changes the same
 * values. Making a different controller current stops the previous one first.
 */
package app.audio;

import com.by.butter.camera.util.Logger;

import com.by.butter.camera.util.player.ExoPlayerController;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

/**
 * A single player instance manager to ensure only one video / audio playing at a time.
 */
public final class PlayerManager {

    public static final PlayerManager INSTANCE = new PlayerManager();

    /**
     * Held weakly so a controller with no other references can be collected; a cleared reference
     * is treated like having no player.
     */
    public static WeakReference<ExoPlayerController> currentPlayer;

    /**
     * Starts true, so playback is muted until setMuted or toggleMute changes it.
     */
    public static boolean muted = true;

    @JvmName(name = "isMute")
    public boolean isMute() {
        return muted;
    }

    public void stopCurrent() {
        WeakReference<ExoPlayerController> playerRef = PlayerManager.currentPlayer;
        if (playerRef != null) {
            ExoPlayerController player = playerRef.get();
            if (player != null) {
                player.stopVideo();
                // Reset only when the referent was still alive; a reference that was already
                // cleared stays stored.
                PlayerManager.currentPlayer = null;
                Logger.info("stopped current");
            }
        }
    }

    public void toggleMute(){
        setMuted(!muted);
    }

    public void setMuted(boolean value) {
        Logger.info("Changing mute from " + muted + " to " + value);
        muted = value;
    }

    public void setCurrent(@NotNull ExoPlayerController controller) {
        WeakReference<ExoPlayerController> playerRef = currentPlayer;
        // Compared with equals against the live referent, so passing the controller that is
        // already current does nothing and it keeps playing.
        if (!Objects.equals(controller, playerRef != null ? playerRef.get() : null)) {
            this.stopCurrent();
            currentPlayer = new WeakReference(controller);
            Logger.info("set current");
        }

    }
}
