/*
 * Activity route for "/web" that opens WebActivity and overrides getParams to return a shared list
 * with one integer-keyed interceptor provider.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.WebActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class WebRoute extends ActivityRoute {
    public static final WebRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public WebRoute() {
        super(Uri.parse("/web"), Reflection.getOrCreateKotlinClass(WebActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new WebRoute();
        // Only key 11 is bound, to getArtworkItem's provider; this list is built after INSTANCE,
        // so it is null during construction.
        params = CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(11), ItemBindings.getArtworkItem()));
    }
}
