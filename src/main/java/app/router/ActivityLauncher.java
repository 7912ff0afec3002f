/*
 * LauncherWrapper backed by an Activity. Service starts, activity starts and result-expecting
 * starts all go straight to that activity, and getContext returns the same object.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActivityLauncher implements LauncherWrapper {
    
    @NotNull
    public final Activity activity;
    
    @NotNull
    public final Activity context;

    public ActivityLauncher(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // context is only an alias of activity, so getContext returns the wrapped activity itself,
        // typed as Activity.
        this.context = this.activity;
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public void startService(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.activity.startService(intent);
    }

    @Override
    public void startActivity(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.activity.startActivity(intent);
    }

    @NotNull
    @Override
    public Activity getContext() {
        return this.context;
    }

    @Override
    public void startActivityForResult(@NotNull Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The result comes back to this activity's onActivityResult, carrying the same
        // requestCode.
        this.activity.startActivityForResult(intent, requestCode);
    }
}
