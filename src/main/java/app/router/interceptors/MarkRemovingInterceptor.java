/*
 * Strips the mark extra from the request intent, then continues the chain with that same intent
 * object; unmarked intents pass through unchanged.
 */
package app.router.interceptors;

import android.content.Intent;

import app.router.IntentInterceptor;
import app.router.RouteRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [MarkRemovingInterceptor] removes the mark extra from the intent.
 */
public final class MarkRemovingInterceptor implements IntentInterceptor {
    public static final MarkRemovingInterceptor INSTANCE = new MarkRemovingInterceptor();

    @Override
    @Nullable
    public Intent intercept(@NotNull RouteRequest chain) {
        Intent intent = chain.getIntent();
        // Edits the intent in place, so later steps see it without the mark; the hasExtra check
        // only skips a needless removal.
        if (intent.hasExtra("mark-2d5e21b6-63f1-4fb3-a64b-35f9a1ced38d")) {
            intent.removeExtra("mark-2d5e21b6-63f1-4fb3-a64b-35f9a1ced38d");
        }

        return chain.proceed(intent);
    }
}
