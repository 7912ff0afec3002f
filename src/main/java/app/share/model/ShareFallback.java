package app.share.model;

import android.app.Activity;

import com.by.butter.camera.entity.ShareInfo;

import org.jetbrains.annotations.NotNull;

public interface ShareFallback {

    /**
     * Shares the picture of the share info by its image url.
     */
    void shareImage(@NotNull Activity activity, @NotNull ShareInfo shareInfo);

    /**
     * Shares the video of the share info.
     */
    void shareVideo(@NotNull Activity activity, @NotNull ShareInfo shareInfo);
}
