/*
 * Activity route for the "/album" path that opens AlbumActivity; getParams hands back one shared,
 * fixed list of integer-keyed interceptor providers.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.AlbumActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class AlbumRoute extends ActivityRoute {
    public static final AlbumRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public AlbumRoute() {
        super(Uri.parse("/album"),
                Reflection.getOrCreateKotlinClass(AlbumActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new AlbumRoute();
        // Key 11 gets getArtworkItem's provider and key 6 gets getAlbumItem's; params is assigned
        // after INSTANCE, so it is still null while the constructor runs.
        params = CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                TuplesKt.to(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
