/*
 * Routing entry points for a Fragment. Each overload wraps the fragment in a new FragmentLauncher
 * and forwards a path, Uri or Intent to RouterKt.route, together with a flag and a request code
 * that say whether a result is expected. Helper methods build the exception thrown when a fragment
 * has no activity.
 */
package app.router;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentRouteKt {

    /**
     * The Void return type lets callers use this where a value is expected, but it never returns
     * normally. For a fragment of class DetailFragment it throws IllegalStateException with "The
     * activity of DetailFragment is null."
     */
    public static final Void throwActivityIsNull(Fragment fragment) {
        StringBuilder sb = new StringBuilder();
        sb.append("The activity of ");
        sb.append(fragment.getClass().getSimpleName());
        sb.append(" is null.");
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Thin alias of throwActivityIsNull. Callers still write throw null after it, and that
     * statement is never reached.
     */
    public static final Void activityIsNull(Fragment fragment) {
        return throwActivityIsNull(fragment);
    }

    public static final boolean route(@NotNull Fragment fragment, @NotNull String path) {
        // On a null argument, the name reported is the extension receiver's name, $this$route.
        Intrinsics.checkNotNullParameter(fragment, "$this$route");
        Intrinsics.checkNotNullParameter(path, "path");
        // A detached fragment makes the FragmentLauncher constructor throw, so no routing happens.
        // The false and null arguments mean that no result is expected.
        return RouterKt.route(new FragmentLauncher(fragment), path, false, null);
    }

    public static final boolean route(@NotNull Fragment fragment, @NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(fragment, "$this$route");
        Intrinsics.checkNotNullParameter(uri, "uri");
        return RouterKt.route(new FragmentLauncher(fragment), uri, false, null);
    }

    public static final boolean route(@NotNull Fragment fragment, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(fragment, "$this$route");
        Intrinsics.checkNotNullParameter(intent, "intent");
        return RouterKt.route(new FragmentLauncher(fragment), intent, false, null);
    }

    public static final boolean routeForResult(@NotNull Fragment fragment, @NotNull String path, int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "$this$routeForResult");
        Intrinsics.checkNotNullParameter(path, "path");
        // The request code is boxed because RouterKt.route takes a nullable Integer, and the plain
        // route overloads pass null there.
        return RouterKt.route(new FragmentLauncher(fragment), path, true, Integer.valueOf(requestCode));
    }

    public static final boolean routeForResult(@NotNull Fragment fragment, @NotNull Uri uri, int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "$this$routeForResult");
        Intrinsics.checkNotNullParameter(uri, "uri");
        return RouterKt.route(new FragmentLauncher(fragment), uri, true, Integer.valueOf(requestCode));
    }

    public static final boolean routeForResult(@NotNull Fragment fragment, @NotNull Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "$this$routeForResult");
        Intrinsics.checkNotNullParameter(intent, "intent");
        return RouterKt.route(new FragmentLauncher(fragment), intent, true, Integer.valueOf(requestCode));
    }
}
