/*
 * Tracks clicks on the full banner and the mini banner. Both send the image URL under the same
 * imageUrl key and differ only in the event name.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class BannerEvents extends AnalyticsBase {
    public static final String KEY_IMAGE_URL = "imageUrl";

    public static final BannerEvents INSTANCE = new BannerEvents();
    public static final String BANNER_CLICK_EVENT = INSTANCE.resolveString(R.string.event_banner_click_banner);
    public static final String MINI_BANNER_CLICK_EVENT = INSTANCE.resolveString(R.string.event_banner_click_mini_banner);

    public final void trackBannerClick(@Nullable String imageUrl) {
        trackEventWithValue(BANNER_CLICK_EVENT, MapsKt.mapOf(
                TuplesKt.to(KEY_IMAGE_URL, imageUrl)
        ));
    }

    public final void trackMiniBannerClick(@Nullable String imageUrl) {
        trackEventWithValue(MINI_BANNER_CLICK_EVENT, MapsKt.mapOf(
                TuplesKt.to(KEY_IMAGE_URL, imageUrl)
        ));
    }
}
