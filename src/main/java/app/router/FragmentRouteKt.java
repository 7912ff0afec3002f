package app.router;

import android.content.Intent;
import android.net.Uri;

import b.n.a.d_2;

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentRouteKt {

    /**
     * Return type Void lets callers write a throw in expression position; it never returns.
     */
    public static final Void throwActivityIsNull(d_2 fragment) {
        StringBuilder sb = new StringBuilder();
        sb.append("The activity of ");
        sb.append(fragment.getClass().getSimpleName());
        sb.append(" is null.");
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Shared entry point for the detached-fragment error.
     */
    public static final Void activityIsNull(d_2 $receiver) {
        return throwActivityIsNull($receiver);
    }

    /**
     * Fragment helpers; each builds a FragmentLauncher, so a detached fragment throws before any
     * routing starts.
     */
    public static final boolean route(@NotNull d_2 route, @NotNull String path) {
        Intrinsics.f(route, "$this$route");
        Intrinsics.f(path, "path");
        return RouterKt.route(new FragmentLauncher(route), path, false, null);
    }

    public static final boolean route(@NotNull d_2 route, @NotNull Uri uri) {
        Intrinsics.f(route, "$this$route");
        Intrinsics.f(uri, "uri");
        return RouterKt.route(new FragmentLauncher(route), uri, false, null);
    }

    public static final boolean route(@NotNull d_2 route, @NotNull Intent intent) {
        Intrinsics.f(route, "$this$route");
        Intrinsics.f(intent, "intent");
        return RouterKt.route(new FragmentLauncher(route), intent, false, null);
    }

    public static final boolean routeForResult(@NotNull d_2 routeForResult, @NotNull String path, int requestCode) {
        Intrinsics.f(routeForResult, "$this$routeForResult");
        Intrinsics.f(path, "path");
        // The requestCode is boxed and forResult is true; plain route passes false and null.
        return RouterKt.route(new FragmentLauncher(routeForResult), path, true, Integer.valueOf(requestCode));
    }

    public static final boolean routeForResult(@NotNull d_2 routeForResult, @NotNull Uri uri, int requestCode) {
        Intrinsics.f(routeForResult, "$this$routeForResult");
        Intrinsics.f(uri, "uri");
        return RouterKt.route(new FragmentLauncher(routeForResult), uri, true, Integer.valueOf(requestCode));
    }

    public static final boolean routeForResult(@NotNull d_2 routeForResult, @NotNull Intent intent, int requestCode) {
        Intrinsics.f(routeForResult, "$this$routeForResult");
        Intrinsics.f(intent, "intent");
        return RouterKt.route(new FragmentLauncher(routeForResult), intent, true, Integer.valueOf(requestCode));
    }
}
