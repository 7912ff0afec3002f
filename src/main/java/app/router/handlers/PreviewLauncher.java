/*
 * Handles a route by ending the session and restarting on PreviewActivity. Only the launcher's
 * Context is used, not the incoming intent, and routing for a result keeps the interface default.
 */
package app.router.handlers;

import android.content.Context;
import android.content.Intent;

import app.account.AccountManager;
import app.router.IntentStarter;
import app.router.LauncherWrapper;
import app.router.RouterKt;

import com.by.butter.camera.activity.PreviewActivity;

import org.jetbrains.annotations.NotNull;

/**
 * [PreviewLauncher] logs out and directs the user to the [PreviewActivity].
 */
public final class PreviewLauncher implements IntentStarter {
    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper, int requestCode, @NotNull Intent intent) {
        IntentStarter.DefaultImpls.routeForResult(this, launcherWrapper, requestCode, intent);
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        // Logout runs before navigation, so the preview screen opens with no signed-in account.
        AccountManager.INSTANCE.logout();
        Context context = launcherWrapper.getContext();
        Intent previewIntent = new Intent(context, PreviewActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing task, so Back cannot return to
        // screens from the old session.
        previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        RouterKt.route(launcherWrapper, previewIntent, false, null);
    }
}
