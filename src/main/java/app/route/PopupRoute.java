/*
 * Activity route for "/popup" that opens PopupActivity and, via getParams, attaches an interceptor
 * nested in that activity class instead of an ItemBindings provider.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.PopupActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import app.router.InterceptorWrapper;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class PopupRoute extends ActivityRoute {
    public static final PopupRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public PopupRoute() {
        super(Uri.parse("/popup"), Reflection.getOrCreateKotlinClass(PopupActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new PopupRoute();
        // Under key 0, one PopupUriInterceptor is created here, wrapped, and reused by every
        // getParams call.
        params = CollectionsKt.listOf(
                TuplesKt.to(0, new InterceptorWrapper(new PopupActivity.PopupUriInterceptor())));
    }
}
