/*
 * Static forwarding functions over UriMatcher.INSTANCE; isHttpUri accepts either an http or an
 * https scheme.
 */
package app.config;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public final class UriChecksKt {

    public static final boolean isBridgingUri(@Nullable Uri uri) {
        return UriMatcher.INSTANCE.isBridgingUri(uri);
    }

    public static final boolean isButterUri(@Nullable Uri uri) {
        return UriMatcher.INSTANCE.isButterUri(uri);
    }

    public static final boolean isThirdPartyUri(@Nullable Uri uri) {
        return UriMatcher.INSTANCE.isThirdPartyUri(uri);
    }

    public static final boolean isHttpUri(@Nullable Uri uri) {
        return UriMatcher.INSTANCE.isHttpUri(uri) || UriMatcher.INSTANCE.isHttpsUri(uri);
    }

}
