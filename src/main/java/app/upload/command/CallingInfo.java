/*
 * Immutable pair of a required calling id and an optional extra string. Unlike the command
 * classes, it is not Serializable.
 */
package app.upload.command;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallingInfo {

    @NotNull
    public final String callingId;

    @Nullable
    public final String extra;

    public CallingInfo(@NotNull String callingId, @Nullable String extra) {
        this.callingId = callingId;
        this.extra = extra;
    }

    @NotNull
    public final String getCallingId() {
        return this.callingId;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }
}
