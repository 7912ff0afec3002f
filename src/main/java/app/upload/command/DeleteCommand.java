package app.upload.command;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteCommand {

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
