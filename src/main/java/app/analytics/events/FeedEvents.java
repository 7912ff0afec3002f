/*
 * Static @JvmStatic entry points post feed-item events on INSTANCE: one when an item view is bound
 * and one when scrolling goes idle. Both carry the same three literal keys, id, feedType and
 * sourceId, and null values are kept.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.jvm.JvmStatic;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class FeedEvents extends AnalyticsBase {
    public static final FeedEvents INSTANCE = new FeedEvents();
    public static final String BIND_VIEW_EVENT = INSTANCE.resolveString(R.string.event_feed_bind_view);
    public static final String SCROLL_IDLE_EVENT = INSTANCE.resolveString(R.string.event_feed_scroll_idle);

    @JvmStatic
    public static void trackBindView(@Nullable String id, @Nullable String type, @Nullable String sourceId) {
        // Writes a debug log only on the bind path; the scroll-idle event is posted without
        // logging.
        Timber.d("put view bound");
        INSTANCE.trackEventWithValue(BIND_VIEW_EVENT, MapsKt.mapOf(
                TuplesKt.to("id", id),
                TuplesKt.to("feedType", type),
                TuplesKt.to("sourceId", sourceId)
        ));
    }

    @JvmStatic
    public static void trackScrollIdle(@Nullable String id, @Nullable String type, @Nullable String sourceId) {
        INSTANCE.trackEventWithValue(SCROLL_IDLE_EVENT, MapsKt.mapOf(
                TuplesKt.to("id", id),
                TuplesKt.to("feedType", type),
                TuplesKt.to("sourceId", sourceId)
        ));
    }
}
