package app.router;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Matches only when scheme, host and full path are all equal.
 */
public final class ExactUriMatcher implements UriMatcher {
    public static final ExactUriMatcher INSTANCE = new ExactUriMatcher();

    @Override
    public boolean matches(@NotNull Uri targetRouterUri, @NotNull Uri currentRouterUri) {
        Intrinsics.checkNotNullParameter(targetRouterUri, "targetRouterUri");
        Intrinsics.checkNotNullParameter(currentRouterUri, "currentRouterUri");
        return Intrinsics.areEqual((Object) UriExtensionsKt.routerScheme(currentRouterUri), (Object) UriExtensionsKt.routerScheme(targetRouterUri))
                && Intrinsics.areEqual((Object) UriExtensionsKt.routerHost(currentRouterUri), (Object) UriExtensionsKt.routerHost(targetRouterUri))
                && Intrinsics.areEqual((Object) currentRouterUri.getPath(), (Object) targetRouterUri.getPath());
    }
}
