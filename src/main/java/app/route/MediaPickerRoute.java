package app.route;

import android.net.Uri;

import com.by.butter.camera.gallery.GalleryActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens GalleryActivity for the "/media-picker" path.
 */
public final class MediaPickerRoute extends ActivityRoute {
    public static final MediaPickerRoute INSTANCE;

    public MediaPickerRoute() {
        super(Uri.parse("/media-picker"), h1.b(GalleryActivity.class));
    }

    static {
        MediaPickerRoute mediaSelectionRoute = new MediaPickerRoute();
        INSTANCE = mediaSelectionRoute;
    }
}
