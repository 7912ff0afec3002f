package app.upload.command;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Removes the upload with the given managed id together with its data.
 */
public final class DeleteCommand implements Serializable {

    @NotNull
    public final String callingId;

    /**
     * The extra argument is accepted but not stored, so it is dropped.
     */
    public DeleteCommand(@NotNull String callingId, @Nullable String extra) {
        // Rejects a null callingId up front.
        this.callingId = callingId;
    }

    @NotNull
    public final String getCallingId() {
        return this.callingId;
    }
}
