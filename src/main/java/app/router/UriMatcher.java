package app.router;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UriMatcher {
    /**
     * True when canBeRoutedUri (an intent's) should be handled by the route registered for uri.
     */
    boolean matches(@NotNull Uri canBeRoutedUri, @NotNull Uri uri);
}
