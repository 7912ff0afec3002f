/*
 * Supplies an IntentInterceptor on demand, and the result must be non-null.
 */
package app.router;

import org.jetbrains.annotations.NotNull;

public interface InterceptorProvider {
    
    @NotNull
    IntentInterceptor get();
}
