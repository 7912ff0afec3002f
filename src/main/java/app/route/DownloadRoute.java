package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.ProductDownloadActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens ProductDownloadActivity for the "/download" path.
 */
public final class DownloadRoute extends ActivityRoute {
    public static final DownloadRoute INSTANCE;

    public DownloadRoute() {
        super(Uri.parse("/download"), h1.b(ProductDownloadActivity.class));
    }

    static {
        DownloadRoute downloadRoute = new DownloadRoute();
        INSTANCE = downloadRoute;
    }
}
