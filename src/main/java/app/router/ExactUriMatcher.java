package app.router;

import android.net.Uri;

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Matches only when scheme, host and full path are all equal.
 */
public final class ExactUriMatcher implements UriMatcher {
    public static final ExactUriMatcher INSTANCE = new ExactUriMatcher();

    @Override
    public boolean matches(@NotNull Uri targetRouterUri, @NotNull Uri currentRouterUri) {
        Intrinsics.f(targetRouterUri, "targetRouterUri");
        Intrinsics.f(currentRouterUri, "currentRouterUri");
        return Intrinsics.a((Object) UriExtensionsKt.routerScheme(currentRouterUri), (Object) UriExtensionsKt.routerScheme(targetRouterUri))
                && Intrinsics.a((Object) UriExtensionsKt.routerHost(currentRouterUri), (Object) UriExtensionsKt.routerHost(targetRouterUri))
                && Intrinsics.a((Object) currentRouterUri.getPath(), (Object) targetRouterUri.getPath());
    }
}
