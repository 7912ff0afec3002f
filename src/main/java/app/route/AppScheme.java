/*
 * Holds SCHEME, the base URI string built from app.config.UriMatcher's scheme and host fields
 * joined by "://".
 */
package app.route;

import app.config.UriMatcher;

import org.jetbrains.annotations.NotNull;

public final class AppScheme {
    @NotNull
    public static final String SCHEME = UriMatcher.butterScheme + "://" + UriMatcher.cameraHost;
    public static final AppScheme INSTANCE;

    static {
        INSTANCE = new AppScheme();
    }
}
