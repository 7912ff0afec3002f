/*
 * Activity route that opens ImageDetailsActivity for "/image" and overrides getParams to return
 * one shared list holding a single integer-keyed interceptor provider.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.image.detail.ImageDetailsActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class ImageDetailsRoute extends ActivityRoute {
    public static final ImageDetailsRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public ImageDetailsRoute() {
        super(Uri.parse("/image"), Reflection.getOrCreateKotlinClass(ImageDetailsActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new ImageDetailsRoute();
        // Only key 11 is bound here, to getArtworkItem's provider; unlike the album-style routes
        // there is no key 6 entry.
        params = CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(11), ItemBindings.getArtworkItem()));
    }
}
