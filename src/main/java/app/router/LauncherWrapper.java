package app.router;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

/**
 *  Call [Activity.startActivity] or [Activity.startService] on an activity or fragment.
 *  Because a Fragment may have not be attached to an Activity yet when you call .startXxxx on it
 *  directly, we wrap activity or fragment in this class to ensure it can only be constructed when
 *  it has an activity object.
 */
public interface LauncherWrapper {

    /**
     * Implementations must be creatable only when a live context exists, so these calls never hit
     * a detached fragment.
     */
    void startService(@NotNull Intent intent);

    void startActivity(@NotNull Intent intent);

    void startActivityForResult(@NotNull Intent intent, int requestCode);

    @NotNull
    Context getContext();
}
