/*
 * Activity route for "/search" that opens SearchActivity and overrides getPolicy to use
 * PathPrefixUriMatcher's singleton instead of the base class's policy.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.search.activity.SearchActivity;

import app.router.ActivityRoute;
import app.router.UriMatcher;
import app.router.PathPrefixUriMatcher;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class SearchRoute extends ActivityRoute {
    public static final SearchRoute INSTANCE;
    /**
     * Typed as app.router.UriMatcher, a different class from the app.config.UriMatcher that
     * AppScheme reads.
     */
    @NotNull
    public static final UriMatcher policy;

    public SearchRoute() {
        super(
                Uri.parse("/search"),
                Reflection.getOrCreateKotlinClass(SearchActivity.class));
    }

    @Override
    @NotNull
    public UriMatcher getPolicy() {
        return policy;
    }

    static {
        INSTANCE = new SearchRoute();
        policy = PathPrefixUriMatcher.INSTANCE;
    }
}
