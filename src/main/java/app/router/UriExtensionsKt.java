/*
 * Reads a uri's host and scheme for router matching, taking any missing part from RouterKt's base
 * uri.
 */
package app.router;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UriExtensionsKt {
    @NotNull
    public static final String routerHost(@NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "$this$routerHost");
        String host = uri.getHost();
        if (host == null) {
            host = RouterKt.getBaseUri().getHost();
        }
        // If neither the uri nor the base uri has a host, the result is an empty string, which
        // only matches another uri with no host.
        return host != null ? host : "";
    }

    @NotNull
    public static final String routerScheme(@NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "$this$routerScheme");
        String scheme = uri.getScheme();
        if (scheme == null) {
            scheme = RouterKt.getBaseUri().getScheme();
        }
        // The scheme has no empty fallback: with no scheme on either uri, this throws
        // IllegalStateException, which propagates out of both matchers.
        if (scheme == null) {
            throw new IllegalStateException("The uri has no scheme been set.");
        }
        return scheme;
    }
}
