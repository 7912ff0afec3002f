package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.WeexNativeActivity;

import app.router.ActivityRoute;
import app.router.UriMatcher;
import app.router.PathPrefixUriMatcher;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Route for "/weex/{module}" that opens WeexNativeActivity, matched by path prefix, since the page
 * reads its module from the second path segment.
 */
public final class WeexRoute extends ActivityRoute {
    public static final WeexRoute INSTANCE;
    @NotNull
    public static final UriMatcher policy;

    public WeexRoute() {
        super(
                Uri.parse("/weex"),
                Reflection.getOrCreateKotlinClass(WeexNativeActivity.class));
    }

    @Override
    @NotNull
    public UriMatcher getPolicy() {
        return policy;
    }

    static {
        INSTANCE = new WeexRoute();
        policy = PathPrefixUriMatcher.INSTANCE;
    }
}
