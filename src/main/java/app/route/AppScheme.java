package app.route;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the app's URI scheme and host string shared by the routes.
 */
public final class AppScheme {
    @NotNull
    public static final String SCHEME = "example://app.example";
    public static final AppScheme INSTANCE;

    static {
        AppScheme appUri = new AppScheme();
        INSTANCE = appUri;
    }
}
