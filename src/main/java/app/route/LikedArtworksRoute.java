package app.route;

import android.net.Uri;

import com.by.butter.camera.image.list.ImagesListActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens ImagesListActivity for the "/liked-artworks" path.
 */
public final class LikedArtworksRoute extends ActivityRoute {
    public static final LikedArtworksRoute INSTANCE;

    public LikedArtworksRoute() {
        super(Uri.parse("/liked-artworks"), h1.b(ImagesListActivity.class));
    }

    static {
        LikedArtworksRoute likedArtworksRoute = new LikedArtworksRoute();
        INSTANCE = likedArtworksRoute;
    }
}
