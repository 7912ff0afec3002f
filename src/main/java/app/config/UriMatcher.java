/*
 * Classifies URIs by comparing their scheme, and for app links also their host, against fixed
 * constants, with no state beyond the shared INSTANCE. The butter and bridging checks need both
 * scheme and host and compare case-sensitively. The http, https and third-party checks test the
 * scheme alone and ignore case. A null URI never matches.
 */
package app.config;

import android.net.Uri;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class UriMatcher {

    public static final String httpScheme = "http";
    public static final String httpsScheme = "https";
    // butter schemes
    public static final String butterScheme = "butter";
    public static final String butterBridgingScheme = "butter-bridging";

    public static final String webHost = "web";
    public static final String cameraHost = "camera";

    public static final UriMatcher INSTANCE = new UriMatcher();

    public static final String[] thirdPartySchemes = new String[]{
            "weixin",
            "tbopen",
            "openapp.jdmobile",
            "market",
            "wbmain",
            "tmall"
    };

    public boolean isBridgingUri(@Nullable Uri uri) {
        return matchSchemeAndHost(uri, butterBridgingScheme, webHost);
    }

    public boolean isButterUri(@Nullable Uri uri) {
        return matchSchemeAndHost(uri, butterScheme, cameraHost);
    }

    public boolean isHttpUri(@Nullable Uri uri) {
        return matchSchemeAndHost(true, uri, httpScheme);
    }

    public boolean isHttpsUri(@Nullable Uri uri) {
        return matchSchemeAndHost(true, uri, httpsScheme);
    }

    public boolean isThirdPartyUri(@Nullable Uri uri) {
        boolean result = false;
        for (String thirdPartyScheme : thirdPartySchemes) {
            if (matchSchemeAndHost(true, uri, thirdPartyScheme)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private boolean matchSchemeAndHost(boolean ignoreCase, @Nullable Uri uri, String scheme) {
        return matchSchemeAndHost(ignoreCase, uri, scheme, null);
    }

    private boolean matchSchemeAndHost(@Nullable Uri uri, String scheme, String host) {
        return matchSchemeAndHost(false, uri, scheme, host);
    }

    private boolean matchSchemeAndHost(boolean ignoreCase, @Nullable Uri uri, @Nullable String scheme, @Nullable String host) {
        boolean result = false;
        if (uri != null) {
            boolean schemeCheckResult = true;
            boolean hostCheckResult = true;
            if (scheme != null) {
                schemeCheckResult = StringsKt.equals(scheme, uri.getScheme(), ignoreCase);
            }
            if (host != null) {
                hostCheckResult = StringsKt.equals(host, uri.getHost(), ignoreCase);
            }
            result = schemeCheckResult && hostCheckResult;
        }
        return result;
    }
}
