package app.share.model;

import android.app.Activity;

import com.by.butter.camera.entity.ShareInfo;

import org.jetbrains.annotations.NotNull;

public interface ShareFallback {

    /**
     * Offers a second route when the primary share cannot proceed.
     */
    void fallback(@NotNull Activity activity, @NotNull ShareInfo shareInfo);
}
