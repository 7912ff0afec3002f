package app.upload.command;

import l.v1.d.Intrinsics;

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
        Intrinsics.f(callingId, "callingId");
        this.callingId = callingId;
    }

    @NotNull
    public final String getCallingId() {
        return this.callingId;
    }
}
