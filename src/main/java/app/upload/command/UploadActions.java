/*
 * Operations the app can ask of the upload service; UploadDispatcher implements them by sending
 * commands.
 */
package app.upload.command;

import com.by.butter.camera.entity.upload.UploadMetaInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UploadActions {
    void addUpload(@NotNull UploadMetaInfo info, @Nullable String callingId);

    void setPaused(@Nullable String id, boolean paused);

    /**
     * Returns whether the retry was actually dispatched.
     */
    boolean retryFeed(@Nullable String id, @Nullable String extra);

    void cancelAll();
}
