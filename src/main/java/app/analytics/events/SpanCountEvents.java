/*
 * Sends two recommendation-layout analytics events, each carrying a one-entry map from a parameter
 * key to an integer span count. The event and parameter names are resolved once from string
 * resources when the class loads, through the shared instance's inherited resolveString.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SpanCountEvents extends AnalyticsBase {
    /**
     * This must stay above the key fields: static initializers run in text order, and the keys
     * call resolveString on this instance, which would still be null if it were declared later.
     */
    public static final SpanCountEvents instance = new SpanCountEvents();

    public static final String initialLayoutKey = instance.resolveString(R.string.event_recommendation_span_count_initial_layout);
    public static final String initialSpanCountKey = instance.resolveString(R.string.event_recommendation_span_count_initial_span_count);
    public static final String switchKey = instance.resolveString(R.string.event_recommendation_span_count_switch);
    public static final String currentCountKey = instance.resolveString(R.string.event_recommendation_span_count_current_count);

    public final void reportInitialSpanCount(final int count) {
        trackEventWithValue(initialLayoutKey, MapsKt.mapOf(TuplesKt.to(
                initialSpanCountKey, Integer.valueOf(count)
        )));
    }

    public final void reportSpanCountSwitch(final int currentCount) {
        trackEventWithValue(switchKey, MapsKt.mapOf(TuplesKt.to(
                currentCountKey, Integer.valueOf(currentCount)
        )));
    }
}
