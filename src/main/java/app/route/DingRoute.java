/*
 * Activity route for "/ding" that opens WebDingActivity and, through getParams, supplies the same
 * two integer-keyed interceptor providers as AlbumRoute, MainRoute and ProfileRoute.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.WebDingActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class DingRoute extends ActivityRoute {
    public static final DingRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public DingRoute() {
        super(Uri.parse("/ding"), Reflection.getOrCreateKotlinClass(WebDingActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new DingRoute();
        // Builds a new list in which key 11 pairs with getArtworkItem's provider and key 6 with
        // getAlbumItem's, both shared wrappers from ItemBindings.
        params = CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                TuplesKt.to(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
