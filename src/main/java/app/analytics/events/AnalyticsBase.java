/*
 * Base for the event trackers: it resolves names and values from string resources via the
 * application instance and hands each event, with an optional payload, to
 * EventBus.INSTANCE.postEvent. trackEvent is trackEventWithValue with a null payload.
 */
package app.analytics.events;

import android.content.Context;

import androidx.annotation.StringRes;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnalyticsBase {
    /**
     * Resolved during construction, so the application instance must exist before any subclass is
     * created; otherwise getString is called on null.
     */
    public final String TRUE_TEXT = this.resolveString(R.string.event_value_true);
    public final String FALSE_TEXT = this.resolveString(R.string.event_value_false);

    public final com.google.gson.Gson jsonSerializer = null;

    @NotNull
    public final String resolveString(@StringRes final int resourceId) {
        final Context context = ButterApplication.getInstance();
        return context.getString(resourceId);
    }

    public final void trackEvent(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        trackEventWithValue(name, null);
    }

    public final void trackEventWithValue(@NotNull String name, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(name, "name");
        EventBus.INSTANCE.postEvent(name, value);
    }

    @NotNull
    public final String toBooleanText(boolean value) {
        // Maps a boolean to the resource texts so every payload carries the same true and false
        // strings.
        return value ? this.TRUE_TEXT : this.FALSE_TEXT;
    }
}
