/*
 * Activity route that opens the general ImagesListActivity for the "/liked-artworks" path, held as
 * a shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.image.list.ImagesListActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class LikedArtworksRoute extends ActivityRoute {
    public static final LikedArtworksRoute INSTANCE;

    public LikedArtworksRoute() {
        super(Uri.parse("/liked-artworks"), Reflection.getOrCreateKotlinClass(ImagesListActivity.class));
    }

    static {
        INSTANCE = new LikedArtworksRoute();
    }
}
