/*
 * Ends the chain with null for any intent carrying the mark extra; others continue unchanged. It
 * checks the same key that MarkRemovingInterceptor removes, so it can only act if it runs before
 * that step.
 */
package app.router.interceptors;

import android.content.Intent;

import app.router.IntentInterceptor;
import app.router.RouteRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [SkipMarkedInterceptor] skips the marked intent.
 */
public final class SkipMarkedInterceptor implements IntentInterceptor {
    public static final SkipMarkedInterceptor INSTANCE = new SkipMarkedInterceptor();

    @Override
    @Nullable
    public Intent intercept(@NotNull RouteRequest chain) {
        Intent intent = chain.getIntent();
        return intent.hasExtra("mark-2d5e21b6-63f1-4fb3-a64b-35f9a1ced38d") ? null : chain.proceed(intent);
    }
}
