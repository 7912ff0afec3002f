package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.NotificationActivity;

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
 * Route for "/popup-notification" that opens NotificationActivity, guarded by that activity's own
 * deep link interceptor.
 */
public final class PopupNotificationRoute extends ActivityRoute {
    public static final PopupNotificationRoute INSTANCE;
    @NotNull
    public static final List<x<Integer, InterceptorProvider>> params;

    public PopupNotificationRoute() {
        super(Uri.parse("/popup-notification"), h1.b(NotificationActivity.class));
    }

    /**
     * Replaces the inherited params so the deep link interceptor runs before the activity starts.
     */
    @Override
    @NotNull
    public List<x<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        PopupNotificationRoute popupNotificationRoute = new PopupNotificationRoute();
        INSTANCE = popupNotificationRoute;
        // A single entry keyed 0, holding a new DeepLinkInterceptor wrapped as an
        // InterceptorProvider.
        params = v.a(
                l0.a(0, new InterceptorWrapper(new NotificationActivity.DeepLinkInterceptor())));
    }
}
