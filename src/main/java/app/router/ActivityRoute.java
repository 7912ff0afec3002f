package app.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Route whose destination is an activity class; it starts it through the launcher.
 */
public abstract class ActivityRoute extends BaseRoute {

    public ActivityRoute(@NotNull Uri uri, @NotNull l.a2.c_2<? extends Activity> destination) {
        super(uri, destination);
        Intrinsics.f(uri, "uri");
        Intrinsics.f(destination, "destination");
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        Intrinsics.f(launcherWrapper, "launcherWrapper");
        Intrinsics.f(intent, "intent");
        launcherWrapper.startActivity(intent);
    }

    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper,
                               int requestCode, @NotNull Intent intent) {
        Intrinsics.f(launcherWrapper, "launcherWrapper");
        Intrinsics.f(intent, "intent");
        // Result delivery depends on the launcher; ContextLauncher throws here.
        launcherWrapper.startActivityForResult(intent, requestCode);
    }
}
