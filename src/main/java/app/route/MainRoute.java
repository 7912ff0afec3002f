package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.MainActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import l.l0;
import l.m1.w;
import l.v1.d.h1;
import l.x;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton route that opens MainActivity for the "/main" path, with its own interceptors.
 */
public final class MainRoute extends ActivityRoute {
    public static final MainRoute INSTANCE;
    @NotNull
    public static final List<x<Integer, InterceptorProvider>> params;

    public MainRoute() {
        super(Uri.parse("/main"), h1.b(MainActivity.class));
    }

    /**
     * Replaces the inherited params so this route runs the interceptors listed below.
     */
    @Override
    @NotNull
    public List<x<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        MainRoute mainRoute = new MainRoute();
        INSTANCE = mainRoute;
        // Same pairs as ProfileRoute: 11 gets mark removal and 6 gets the login check.
        params = w.c(
                l0.a(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                l0.a(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
