/*
 * Activity route whose "/download" path opens ProductDownloadActivity, with a shared instance
 * built in the static initializer as INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.ProductDownloadActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class DownloadRoute extends ActivityRoute {
    public static final DownloadRoute INSTANCE;

    public DownloadRoute() {
        super(Uri.parse("/download"), Reflection.getOrCreateKotlinClass(ProductDownloadActivity.class));
    }

    static {
        INSTANCE = new DownloadRoute();
    }
}
