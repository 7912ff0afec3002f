/*
 * Route that hands its work to an IntentStarter instead of starting anything itself. route and
 * routeForResult pass the launcher, the intent and any request code straight to the stored action.
 */
package app.router;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public abstract class ActionRoute extends BaseRoute {

    public final IntentStarter action;

    public ActionRoute(@NotNull Uri uri, @NotNull IntentStarter action) {
        // BaseRoute receives the runtime Kotlin class of the action as its destination. Because
        // super must run first, a null action fails here in getClass with a NullPointerException,
        // before the checks below.
        super(uri, Reflection.getOrCreateKotlinClass(action.getClass()));
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(launcherWrapper, "launcherWrapper");
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.action.route(launcherWrapper, intent);
    }

    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper,
                               int requestCode, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(launcherWrapper, "launcherWrapper");
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.action.routeForResult(launcherWrapper, requestCode, intent);
    }
}
