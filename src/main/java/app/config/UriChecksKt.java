package app.config;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public final class UriChecksKt {

    /**
     * Extension-style wrappers that delegate to the shared UriMatcher instance; null URIs return
     * false.
     */
    public static final boolean isBridgingUri(@Nullable Uri $this$isBridgingUri) {
        return UriMatcher.INSTANCE.isBridgingUri($this$isBridgingUri);
    }

    public static final boolean isButterUri(@Nullable Uri $this$isButterUri) {
        return UriMatcher.INSTANCE.isButterUri($this$isButterUri);
    }

    public static final boolean isThirdPartyUri(@Nullable Uri $this$isThirdPartyUri) {
        return UriMatcher.INSTANCE.isThirdPartyUri($this$isThirdPartyUri);
    }

    /**
     * Unlike UriMatcher.isHttpUri, this accepts both http and https.
     */
    public static final boolean isHttpUri(@Nullable Uri $this$isHttpUri) {
        return UriMatcher.INSTANCE.isHttpUri($this$isHttpUri) || UriMatcher.INSTANCE.isHttpsUri($this$isHttpUri);
    }

}
