/*
 * Serializable command that carries a new upload's metadata as JSON in uploadInfo.
 * UploadDispatcher.addUpload fills extra with the caller's calling id, which may be null.
 */
package app.upload.command;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadInfoCommand implements Serializable {

    @Nullable
    public final String extra;

    @NotNull
    public final String uploadInfo;

    public UploadInfoCommand(@NotNull String uploadInfo, @Nullable String extra) {
        this.uploadInfo = uploadInfo;
        this.extra = extra;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }

    @NotNull
    public final String getUploadInfo() {
        return this.uploadInfo;
    }
}
