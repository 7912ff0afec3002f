/*
 * Base for routes whose destination is an Activity class. The class is handed to BaseRoute, and
 * routing asks the launcher to start the intent, with or without a request code.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class ActivityRoute extends BaseRoute {

    public ActivityRoute(@NotNull Uri uri, @NotNull kotlin.reflect.KClass<? extends Activity> destination) {
        // In Java, super must run first, so BaseRoute receives the arguments before the null
        // checks below run.
        super(uri, destination);
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(destination, "destination");
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(launcherWrapper, "launcherWrapper");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The intent is passed on unchanged. Whether flags are added, and whether an activity or a
        // fragment starts it, depends on the launcher implementation.
        launcherWrapper.startActivity(intent);
    }

    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper,
                               int requestCode, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(launcherWrapper, "launcherWrapper");
        Intrinsics.checkNotNullParameter(intent, "intent");
        launcherWrapper.startActivityForResult(intent, requestCode);
    }
}
