/*
 * Singleton UriMatcher that accepts a uri when the scheme and host match and the registered uri's
 * path segments form a prefix of the incoming uri's segments, so one route can serve a whole
 * subtree of paths. A missing scheme or host is filled in from the base uri, as in the exact
 * matcher.
 */
package app.router;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PathPrefixUriMatcher implements UriMatcher {
    public static final PathPrefixUriMatcher INSTANCE = new PathPrefixUriMatcher();

    // true when every path segment of the first uri is, in order, the start of the second's path
    private final boolean matchPathSegments(@NotNull Uri uri, Uri targetUri) {
        List<String> currentSegments = uri.getPathSegments();
        List<String> targetSegments = targetUri.getPathSegments();
        // A registered path longer than the target cannot be its prefix. This check also keeps
        // targetSegments.get(i) within bounds in the loop.
        if (currentSegments.size() > targetSegments.size()) {
            return false;
        }
        Intrinsics.checkNotNullExpressionValue(currentSegments, "routerSegments");
        int i = 0;
        for (Object segment : currentSegments) {
            int next = i + 1;
            // The index can only go negative after more than Integer.MAX_VALUE segments.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Segments are compared whole: /shop matches /shop/item/7 but not /shopping. An empty
            // registered path matches every path with the same scheme and host.
            if (!Objects.equals(segment, targetSegments.get(i))) {
                return false;
            }
            i = next;
        }
        return true;
    }

    @Override
    public boolean matches(@NotNull Uri targetRouterUri, @NotNull Uri currentRouterUri) {
        Intrinsics.checkNotNullParameter(targetRouterUri, "targetRouterUri");
        Intrinsics.checkNotNullParameter(currentRouterUri, "currentRouterUri");
        return Objects.equals(UriExtensionsKt.routerScheme(currentRouterUri), UriExtensionsKt.routerScheme(targetRouterUri))
                && Objects.equals(UriExtensionsKt.routerHost(currentRouterUri), UriExtensionsKt.routerHost(targetRouterUri))
                && matchPathSegments(currentRouterUri, targetRouterUri);
    }
}
