package app.router;

import android.app.Activity;
import android.content.Intent;

import b.n.a.d_2;
import b.n.a.e_2;

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Launcher over a fragment; built only when the fragment has an activity.
 */
public final class FragmentLauncher implements LauncherWrapper {
    
    @NotNull
    public final d_2 fragment;
    
    @NotNull
    public final e_2 activity;

    public FragmentLauncher(@NotNull d_2 fragment) {
        Intrinsics.f(fragment, "fragment");
        this.fragment = fragment;
        e_2 activity = this.fragment.getActivity();
        // A detached fragment fails at construction rather than at the first launch.
        if (activity == null) {
            FragmentRouteKt.activityIsNull(this.fragment);
            // Unreachable; activityIsNull always throws.
            throw null;
        }
        Intrinsics.a(activity, "fragment.activity ?: activityIsNull(fragment)");
        this.activity = activity;
    }

    @NotNull
    public final d_2 getFragment() {
        return this.fragment;
    }

    @Override
    public void startService(@NotNull Intent intent) {
        Intrinsics.f(intent, "intent");
        Activity activity = this.fragment.getActivity();
        // Also throws when startService returns null, meaning no service matched the intent.
        if (activity == null || activity.startService(intent) == null) {
            FragmentRouteKt.activityIsNull(this.fragment);
            throw null;
        }
    }

    @Override
    public void startActivity(@NotNull Intent intent) {
        Intrinsics.f(intent, "intent");
        // Going through the fragment keeps results routed to the fragment, not its activity.
        fragment.startActivity(intent);
    }

    @NotNull
    @Override
    public e_2 getContext() {
        return this.activity;
    }

    @Override
    public void startActivityForResult(@NotNull Intent intent, int requestCode) {
        Intrinsics.f(intent, "intent");
        fragment.startActivityForResult(intent, requestCode);
    }
}
