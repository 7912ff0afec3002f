/*
 * Adds no behaviour of its own: route and routeForResult both hand off to the IntentStarter
 * default implementations, passing this handler, the launcher and the intent unchanged.
 */
package app.router.handlers;

import android.content.Intent;

import app.router.IntentStarter;
import app.router.LauncherWrapper;

import org.jetbrains.annotations.NotNull;

public final class DefaultActionHandler implements IntentStarter {
   @Override
   public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
      IntentStarter.DefaultImpls.route(this, launcherWrapper, intent);
   }

   @Override
   public void routeForResult(@NotNull LauncherWrapper launcherWrapper, int requestCode, @NotNull Intent intent) {
      IntentStarter.DefaultImpls.routeForResult(this, launcherWrapper, requestCode, intent);
   }
}
