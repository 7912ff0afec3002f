/*
 * Activity route for "/popup-notification" that opens NotificationActivity and, via getParams,
 * attaches one interceptor nested in that activity class rather than one from ItemBindings.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.NotificationActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import app.router.InterceptorWrapper;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class PopupNotificationRoute extends ActivityRoute {
    public static final PopupNotificationRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public PopupNotificationRoute() {
        super(Uri.parse("/popup-notification"), Reflection.getOrCreateKotlinClass(NotificationActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new PopupNotificationRoute();
        // Key 0 is autoboxed by TuplesKt.to; a fresh DeepLinkInterceptor is made once here,
        // wrapped, and shared by every getParams call.
        params = CollectionsKt.listOf(
                TuplesKt.to(0, new InterceptorWrapper(new NotificationActivity.DeepLinkInterceptor())));
    }
}
