/*
 * Activity route for "/main" that opens MainActivity, with getParams returning a shared list of
 * two integer-keyed interceptor providers taken from ItemBindings.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.MainActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class MainRoute extends ActivityRoute {
    public static final MainRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public MainRoute() {
        super(Uri.parse("/main"), Reflection.getOrCreateKotlinClass(MainActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new MainRoute();
        // Key 11 gets getArtworkItem's provider and key 6 getAlbumItem's; because INSTANCE is
        // built first, params is still null during that construction.
        params = CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                TuplesKt.to(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
