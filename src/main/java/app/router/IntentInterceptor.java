/*
 * Single-method hook that turns a RouteRequest into an Intent and may return null.
 */
package app.router;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IntentInterceptor {
    
    @Nullable
    Intent intercept(@NotNull RouteRequest routeRequest);
}
