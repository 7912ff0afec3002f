package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SpanCountEvents extends AnalyticsBase2 {
    public static final SpanCountEvents instance = new SpanCountEvents();

    public static final String initialLayoutKey = instance.getString(R.string.event_recommendation_span_count_initial_layout);
    public static final String initialSpanCountKey = instance.getString(R.string.event_recommendation_span_count_initial_span_count);
    public static final String switchKey = instance.getString(R.string.event_recommendation_span_count_switch);
    public static final String currentCountKey = instance.getString(R.string.event_recommendation_span_count_current_count);

    public final void reportInitialSpanCount(final int count) {
        report(initialLayoutKey, MapsKt.mapOf(TuplesKt.to(
                initialSpanCountKey, Integer.valueOf(count)
        )));
    }

    public final void reportSpanCountSwitch(final int currentCount) {
        report(switchKey, MapsKt.mapOf(TuplesKt.to(
                currentCountKey, Integer.valueOf(currentCount)
        )));
    }
}
