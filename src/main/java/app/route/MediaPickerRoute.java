/*
 * Activity route mapping "/media-picker" to GalleryActivity from the gallery package, with a
 * shared instance kept in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.gallery.GalleryActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class MediaPickerRoute extends ActivityRoute {
    public static final MediaPickerRoute INSTANCE;

    public MediaPickerRoute() {
        super(Uri.parse("/media-picker"), Reflection.getOrCreateKotlinClass(GalleryActivity.class));
    }

    static {
        INSTANCE = new MediaPickerRoute();
    }
}
