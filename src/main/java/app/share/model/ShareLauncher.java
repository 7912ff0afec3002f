/*
 * Single-method contract for sharing a ShareInfo's content from an activity.
 */
package app.share.model;

import android.app.Activity;

import com.by.butter.camera.entity.ShareInfo;

import org.jetbrains.annotations.NotNull;

public interface ShareLauncher {
    void shareContent(@NotNull Activity activity, @NotNull ShareInfo shareInfo);
}
