/*
 * Singleton UriMatcher that accepts two uris only when their scheme, host and path are all equal.
 * A missing scheme or host is filled in from the router's base uri through UriExtensionsKt.
 */
package app.router;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class ExactUriMatcher implements UriMatcher {
    public static final ExactUriMatcher INSTANCE = new ExactUriMatcher();

    @Override
    public boolean matches(@NotNull Uri targetRouterUri, @NotNull Uri currentRouterUri) {
        Intrinsics.checkNotNullParameter(targetRouterUri, "targetRouterUri");
        Intrinsics.checkNotNullParameter(currentRouterUri, "currentRouterUri");
        return Objects.equals(UriExtensionsKt.routerScheme(currentRouterUri), UriExtensionsKt.routerScheme(targetRouterUri))
                && Objects.equals(UriExtensionsKt.routerHost(currentRouterUri), UriExtensionsKt.routerHost(targetRouterUri))
                && Objects.equals(currentRouterUri.getPath(), targetRouterUri.getPath());
    }
}
