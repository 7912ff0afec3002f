/*
 * Has UrlUtils parse the intent URI's parameters into a list of URLs and passes them to ImageUtils
 * to download; no screen is opened.
 */
package app.router.handlers;

import android.content.Intent;
import android.net.Uri;

import app.collections.ImageUtils;
import app.font.UrlUtils;
import app.router.IntentStarter;
import app.router.LauncherWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * [UriListHandler] downloads the images listed in the intent data.
 */
public final class UriListHandler implements IntentStarter {
   @Override
   public void routeForResult(@NotNull LauncherWrapper launcherWrapper, int requestCode, @NotNull Intent intent) {
      IntentStarter.DefaultImpls.routeForResult(this, launcherWrapper, requestCode, intent);
   }

   @Override
   public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
      Uri data = intent.getData();
      // A missing data URI passes null to the parser. A null or empty result ends the route
      // without downloading anything.
      List<String> urls = UrlUtils.parseUrlParams(data != null ? data.toString() : null);
      if (urls != null) {
         if (urls.isEmpty()) {
            return;
         }
         ImageUtils.downloadImages(urls, null);
      }

   }
}
