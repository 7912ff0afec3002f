/*
 * Posts an artwork-info event from a static entry point, with the image id under the literal key
 * imgid. A null id is kept as a null value.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.jvm.JvmStatic;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class ArtworkEvents extends AnalyticsBase {
    public static final ArtworkEvents INSTANCE = new ArtworkEvents();
    public static final String SHOW_CLICK_RIGHT_EVENT = INSTANCE.resolveString(R.string.event_artwork_info_show_click_right);

    @JvmStatic
    public static void trackArtworkInfoShown(@Nullable String imageId) {
        INSTANCE.trackEventWithValue(SHOW_CLICK_RIGHT_EVENT, MapsKt.mapOf(
                TuplesKt.to("imgid", imageId)
        ));
    }
}
