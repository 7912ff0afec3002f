package app.router;

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Provider that hands out the same interceptor instance on every call.
 */
public final class InterceptorWrapper implements InterceptorProvider {
    
    @NotNull
    public final IntentInterceptor interceptor;

    public InterceptorWrapper(@NotNull IntentInterceptor interceptor) {
        Intrinsics.f(interceptor, "interceptor");
        this.interceptor = interceptor;
    }

    @NotNull
    public final IntentInterceptor getInterceptor() {
        return this.interceptor;
    }

    @NotNull
    @Override
    public IntentInterceptor get() {
        return this.interceptor;
    }
}
