package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.AlbumActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import l.l0;
import l.m1.w;
import l.v1.d.h1;
import l.x;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton route that opens AlbumActivity for the "/album" path, with its own interceptors.
 */
public final class AlbumRoute extends ActivityRoute {
    public static final AlbumRoute INSTANCE;
    @NotNull
    public static final List<x<Integer, InterceptorProvider>> params;

    public AlbumRoute() {
        super(Uri.parse("/album"),
                h1.b(AlbumActivity.class));
    }

    /**
     * Replaces the inherited params so this route runs the two interceptors set up in the static
     * block.
     */
    @Override
    @NotNull
    public List<x<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        AlbumRoute albumRoute = new AlbumRoute();
        INSTANCE = albumRoute;
        // Key 11 gets MarkRemovingInterceptor and key 6 gets LoginInterceptor, through the swapped
        // getters.
        params = w.c(
                l0.a(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                l0.a(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
