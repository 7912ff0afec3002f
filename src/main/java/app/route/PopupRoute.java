package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.PopupActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import app.router.InterceptorWrapper;
import l.l0;
import l.m1.v;
import l.v1.d.h1;
import l.x;

import org.jetbrains.annotations.NotNull;

/**
 * Route for "/popup" that opens PopupActivity, guarded by that activity's own URI interceptor.
 */
public final class PopupRoute extends ActivityRoute {
    public static final PopupRoute INSTANCE;
    @NotNull
    public static final List<x<Integer, InterceptorProvider>> params;

    public PopupRoute() {
        super(Uri.parse("/popup"), h1.b(PopupActivity.class));
    }

    /**
     * Replaces the inherited params so PopupUriInterceptor handles the URI first.
     */
    @Override
    @NotNull
    public List<x<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        PopupRoute popupRoute = new PopupRoute();
        INSTANCE = popupRoute;
        // A single entry keyed 0, holding a new PopupUriInterceptor wrapped as an
        // InterceptorProvider.
        params = v.a(
                l0.a(0, new InterceptorWrapper(new PopupActivity.PopupUriInterceptor())));
    }
}
