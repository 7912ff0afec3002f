package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.WebDingActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import l.l0;
import l.m1.w;
import l.v1.d.h1;
import l.x;

import org.jetbrains.annotations.NotNull;

/**
 * Route for "/ding" that opens WebDingActivity, with both the mark and login interceptors.
 */
public final class DingRoute extends ActivityRoute {
    public static final DingRoute INSTANCE;
    @NotNull
    public static final List<x<Integer, InterceptorProvider>> params;

    public DingRoute() {
        super(Uri.parse("/ding"), h1.b(WebDingActivity.class));
    }

    /**
     * Replaces the inherited params with the two-entry list set up below.
     */
    @Override
    @NotNull
    public List<x<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        DingRoute dingRoute = new DingRoute();
        INSTANCE = dingRoute;
        // Key 11 gets MarkRemovingInterceptor and key 6 gets LoginInterceptor, the same as
        // MainRoute and ProfileRoute.
        params = w.c(
                l0.a(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                l0.a(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
