/*
 * InterceptorProvider that holds one interceptor given at construction.
 */
package app.router;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InterceptorWrapper implements InterceptorProvider {
    
    @NotNull
    public final IntentInterceptor interceptor;

    public InterceptorWrapper(@NotNull IntentInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        this.interceptor = interceptor;
    }

    @NotNull
    public final IntentInterceptor getInterceptor() {
        return this.interceptor;
    }

    @NotNull
    @Override
    public IntentInterceptor get() {
        // Returns the same object as getInterceptor and creates no new interceptor per call, so
        // all callers share one instance.
        return this.interceptor;
    }
}
