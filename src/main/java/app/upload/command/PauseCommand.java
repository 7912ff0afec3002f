/*
 * Serializable command that asks the upload service to set the paused state of the upload with
 * managedId. paused carries the requested state, so the same command can either pause or unpause.
 */
package app.upload.command;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class PauseCommand implements Serializable {

    @Nullable
    public final String managedId;

    public final boolean paused;

    public PauseCommand(@Nullable String managedId, boolean paused) {
        this.managedId = managedId;
        this.paused = paused;
    }

    @Nullable
    public final String getManagedId() {
        return this.managedId;
    }

    public final boolean isPaused() {
        return this.paused;
    }
}
