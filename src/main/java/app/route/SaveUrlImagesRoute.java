/*
 * Action route for "/save-url-images" that hands matches to a new UriListHandler and, through
 * getParams, attaches a StoragePermissionInterceptor under key 0.
 */
package app.route;

import android.net.Uri;

import java.util.List;

import app.router.ActionRoute;
import app.router.InterceptorProvider;
import app.router.InterceptorWrapper;
import app.router.handlers.StoragePermissionInterceptor;
import app.router.handlers.UriListHandler;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class SaveUrlImagesRoute extends ActionRoute {
    public static final SaveUrlImagesRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public SaveUrlImagesRoute() {
        super(Uri.parse("/save-url-images"), new UriListHandler());
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new SaveUrlImagesRoute();
        // The interceptor is created once here and wrapped in InterceptorWrapper, and the same
        // list is returned on each getParams call.
        params = CollectionsKt.listOf(
                TuplesKt.to(0, new InterceptorWrapper(new StoragePermissionInterceptor(null, 1, null))));
    }
}
