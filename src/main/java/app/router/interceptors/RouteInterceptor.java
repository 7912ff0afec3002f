/*
 * A post-processing step: it first lets the rest of the chain produce its intent, then records the
 * original intent, cancels the related notification and follows any redirect derived from the
 * result. It returns the proceeded intent either way.
 */
package app.router.interceptors;

import android.content.Intent;

import app.analytics2.TrackingReporter;
import app.config.AppIntents;
import app.config.NotificationHelper;
import app.router.IntentInterceptor;
import app.router.RouteRequest;
import app.router.RouterKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [RouteInterceptor] proceeds with the intent, reports it, cancels its notification
 * and routes to the redirect intent if there is one.
 */
public final class RouteInterceptor implements IntentInterceptor {
    public static final RouteInterceptor INSTANCE = new RouteInterceptor();

    @Override
    @Nullable
    public Intent intercept(@NotNull RouteRequest chain) {
        Intent intent = chain.getIntent();
        Intent proceeded = chain.proceed(intent);
        TrackingReporter tracker = TrackingReporter.INSTANCE;
        // Tracking uses the intent as received, before later steps could change it, while the
        // notification and redirect use the proceeded one.
        tracker.trackUriOpening(intent);
        NotificationHelper.cancelNotificationFromIntent(proceeded);
        Intent newIntent = AppIntents.redirectIntent(proceeded);
        if (newIntent != null) {
            RouterKt.route(chain.getLauncher(), newIntent, false, null);
        }

        return proceeded;
    }
}
