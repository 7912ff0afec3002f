/*
 * Serializable command to retry the upload with managedId, with an optional extra.
 * UploadDispatcher sends it only after finding a valid FeedUpload stored under that id.
 */
package app.upload.command;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class RetryFeedCommand implements Serializable {

    @Nullable
    public final String extra;

    @Nullable
    public final String managedId;

    public RetryFeedCommand(@Nullable String managedId, @Nullable String extra) {
        this.managedId = managedId;
        this.extra = extra;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }

    @Nullable
    public final String getManagedId() {
        return this.managedId;
    }
}
