/*
 * Activity route mapping the "/settings/butter-lab" path to ButterLabActivity, with its shared
 * instance created in the static initializer.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.ButterLabActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class ButterLabRoute extends ActivityRoute {
    public static final ButterLabRoute INSTANCE;

    public ButterLabRoute() {
        super(Uri.parse("/settings/butter-lab"), Reflection.getOrCreateKotlinClass(ButterLabActivity.class));
    }

    static {
        INSTANCE = new ButterLabRoute();
    }
}
