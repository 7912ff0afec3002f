package app.router;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UriMatcher {
    /**
     * True when uri should be handled by the route registered for canBeRoutedUri.
     */
    boolean matches(@NotNull Uri canBeRoutedUri, @NotNull Uri uri);
}
