package app.router;

import android.content.Intent;
import android.net.Uri;

import l.v1.d.Intrinsics;
import l.v1.d.h1;

import org.jetbrains.annotations.NotNull;

/**
 * Route that hands the intent to an IntentStarter rather than starting an activity itself.
 */
public abstract class ActionRoute extends BaseRoute {

    public final IntentStarter action;

    public ActionRoute(@NotNull Uri uri, @NotNull IntentStarter action) {
        // The destination passed up is the starter's class, since no activity is involved.
        super(uri, h1.b(action.getClass()));
        Intrinsics.f(uri, "uri");
        Intrinsics.f(action, "action");
        this.action = action;
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        Intrinsics.f(launcherWrapper, "launcherWrapper");
        Intrinsics.f(intent, "intent");
        this.action.route(launcherWrapper, intent);
    }

    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper,
                               int requestCode, @NotNull Intent intent) {
        Intrinsics.f(launcherWrapper, "launcherWrapper");
        Intrinsics.f(intent, "intent");
        this.action.routeForResult(launcherWrapper, requestCode, intent);
    }
}
