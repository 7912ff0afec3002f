/*
 * LauncherWrapper backed by a Fragment. Activity starts go through the fragment, so results return
 * to it, while service starts use the fragment's current activity. Construction throws when the
 * fragment has no activity, so an instance exists only for a fragment that was attached at that
 * moment.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentLauncher implements LauncherWrapper {
    
    @NotNull
    public final Fragment fragment;
    
    @NotNull
    public final FragmentActivity activity;

    public FragmentLauncher(@NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        FragmentActivity activity = this.fragment.getActivity();
        // activityIsNull always throws an IllegalStateException that names the fragment class, so
        // the throw null after it is never reached.
        if (activity == null) {
            FragmentRouteKt.activityIsNull(this.fragment);
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(activity, "fragment.activity ?: activityIsNull(fragment)");
        this.activity = activity;
    }

    @NotNull
    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public void startService(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The activity is read again instead of using the stored field, so a fragment detached
        // since construction fails here.
        Activity activity = this.fragment.getActivity();
        // startService returns a null ComponentName when no service is found, and that case also
        // ends in the activity-is-null exception.
        if (activity == null || activity.startService(intent) == null) {
            FragmentRouteKt.activityIsNull(this.fragment);
            throw null;
        }
    }

    @Override
    public void startActivity(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        fragment.startActivity(intent);
    }

    @NotNull
    @Override
    public FragmentActivity getContext() {
        return this.activity;
    }

    @Override
    public void startActivityForResult(@NotNull Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Starting through the fragment delivers the result to the fragment's onActivityResult,
        // not only to its activity.
        fragment.startActivityForResult(intent, requestCode);
    }
}
