/*
 * Records campaign events for the album placement, its secondary slot and the splash screen, each
 * posted as a map payload through trackEventWithValue. Keys are fixed literals, while event names
 * come from string resources resolved at class initialisation, which needs INSTANCE created first.
 * Most methods send vendor and placement id; the click and failure variants add a creative flag or
 * a reason. The static Default methods fill in false or null for that third argument when bit
 * value 4 of the mask is set. The splash start and all-failed events carry the whole campaign
 * list.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import app.ad.AdSchema;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class AnalyticsLogger extends AnalyticsBase {
    public static final String KEY_VENDOR = "vendor";
    public static final String KEY_PLACEMENT_ID = "placementId";
    public static final String KEY_BACKGROUND_IMAGE_URL = "backgroundImageUrl";
    public static final String KEY_ACTION_URI = "actionUri";
    public static final String KEY_CREATIVE = "creative";
    public static final String KEY_REASON = "reason";

    /**
     * Declared ahead of the event-name fields because their initialisers call resolveString on it.
     */
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();
    public static final String ALBUM_SECONDARY_PRESENT = INSTANCE.resolveString(R.string.event_campaign_album_secondary_present);
    public static final String ALBUM_SECONDARY_CLICKED = INSTANCE.resolveString(R.string.event_campaign_album_secondary_clicked);
    public static final String ALBUM_PRESENT = INSTANCE.resolveString(R.string.event_campaign_album_present);
    public static final String ALBUM_CLICKED = INSTANCE.resolveString(R.string.event_campaign_album_clicked);
    public static final String ALBUM_FAILURE = INSTANCE.resolveString(R.string.event_campaign_album_failure);

    public static final String SPLASH_BACK_PRESSED = INSTANCE.resolveString(R.string.event_campaign_splash_back_pressed);
    public static final String SPLASH_START_SHOW = INSTANCE.resolveString(R.string.event_campaign_splash_start_show);

    public static final String SPLASH_REQUESTED = INSTANCE.resolveString(R.string.event_campaign_splash_requested);
    public static final String SPLASH_PRESENT = INSTANCE.resolveString(R.string.event_campaign_splash_present);
    public static final String SPLASH_CLICKED = INSTANCE.resolveString(R.string.event_campaign_splash_clicked);
    public static final String SPLASH_SKIPPED = INSTANCE.resolveString(R.string.event_campaign_splash_skipped);
    public static final String SPLASH_FAILURE = INSTANCE.resolveString(R.string.event_campaign_splash_failure);
    public static final String SPLASH_FAILURE_ALL = INSTANCE.resolveString(R.string.event_campaign_splash_failure_all);

    public final void trackAlbumPresent(@Nullable String vendor, @Nullable String placementId) {
        // Null vendor or placement id values stay in the map rather than being dropped.
        trackEventWithValue(ALBUM_PRESENT, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId)
        ));
    }

    public final void trackAlbumSecondaryPresent(@Nullable String backgroundImageUrl, @Nullable String actionUri) {
        // The secondary slot is described by its background image and action URI instead of a
        // vendor and placement id.
        trackEventWithValue(ALBUM_SECONDARY_PRESENT, MapsKt.mapOf(
                TuplesKt.to(KEY_BACKGROUND_IMAGE_URL, backgroundImageUrl),
                TuplesKt.to(KEY_ACTION_URI, actionUri)
        ));
    }

    public final void trackAlbumSecondaryClicked(@Nullable String backgroundImageUrl, @Nullable String actionUri) {
        trackEventWithValue(ALBUM_SECONDARY_CLICKED, MapsKt.mapOf(
                TuplesKt.to(KEY_BACKGROUND_IMAGE_URL, backgroundImageUrl),
                TuplesKt.to(KEY_ACTION_URI, actionUri)
        ));
    }

    public final void trackSplashRequested(@Nullable String vendor, @Nullable String placementId) {
        // The requested, present, clicked and skipped splash events share this vendor and
        // placement payload and differ only in the event name.
        trackEventWithValue(SPLASH_REQUESTED, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId)
        ));
    }

    public final void trackSplashPresent(@Nullable String vendor, @Nullable String placementId) {
        trackEventWithValue(SPLASH_PRESENT, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId)
        ));
    }

    public final void trackSplashClicked(@Nullable String vendor, @Nullable String placementId) {
        trackEventWithValue(SPLASH_CLICKED, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId)
        ));
    }

    public final void trackSplashSkipped(@Nullable String vendor, @Nullable String placementId) {
        trackEventWithValue(SPLASH_SKIPPED, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId)
        ));
    }

    public final void trackAlbumClicked(@Nullable String vendor, @Nullable String placementId, boolean creative) {
        // The creative flag is added as a boxed Boolean rather than passed through toBooleanText,
        // so it is not turned into the resource true or false text.
        trackEventWithValue(ALBUM_CLICKED, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId),
                TuplesKt.to(KEY_CREATIVE, creative)
        ));
    }

    // Default-argument bridge: bit 4 of mask selects the default for the third argument.
    public static void trackAlbumClickedDefault(AnalyticsLogger logger, String vendor, String placementId, boolean creative, int mask, Object marker) {
        // Example: mask 4 with creative true sends false, while mask 0 keeps true. Other mask bits
        // and the marker are not read.
        boolean creativeValue = creative;
        if ((mask & 4) != 0) {
            creativeValue = false;
        }
        logger.trackAlbumClicked(vendor, placementId, creativeValue);
    }

    public final void trackSplashFailure(@Nullable String vendor, @Nullable String placementId, @Nullable String reason) {

        // reason may be null, which is also what the Default bridge passes when it fills in the
        // default.
        trackEventWithValue(SPLASH_FAILURE, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId),
                TuplesKt.to(KEY_REASON, reason)
        ));
    }

    // Default-argument bridge: bit 4 of mask selects the default for the third argument.
    public static void trackSplashFailureDefault(AnalyticsLogger logger, String vendor, String placementId, String reason, int mask, Object marker) {
        // Example: mask 5 has bit value 4 set, so any reason passed in is replaced by null.
        String reasonValue = reason;
        if ((mask & 4) != 0) {
            reasonValue = null;
        }
        logger.trackSplashFailure(vendor, placementId, reasonValue);
    }

    public final void trackAlbumFailure(@Nullable String vendor, @Nullable String placementId, @Nullable String reason) {
        trackEventWithValue(ALBUM_FAILURE, MapsKt.mapOf(
                TuplesKt.to(KEY_VENDOR, vendor),
                TuplesKt.to(KEY_PLACEMENT_ID, placementId),
                TuplesKt.to(KEY_REASON, reason)
        ));
    }

    // Default-argument bridge: bit 4 of mask selects the default for the third argument.
    public static void trackAlbumFailureDefault(AnalyticsLogger logger, String vendor, String placementId, String reason, int mask, Object marker) {
        // Same rule as the splash bridge: a nonzero mask & 4 discards the reason passed in.
        String reasonValue = reason;
        if ((mask & 4) != 0) {
            reasonValue = null;
        }
        logger.trackAlbumFailure(vendor, placementId, reasonValue);
    }

    public final void trackSplashBackPressed() {
        trackEvent(SPLASH_BACK_PRESSED);
    }

    public final void trackSplashStartShow(@Nullable List<? extends AdSchema> splashInfoList) {
        // The list goes into the payload as it is, under the literal key campaigns; a null list
        // gives a null value.
        trackEventWithValue(SPLASH_START_SHOW, MapsKt.mapOf(
                TuplesKt.to("campaigns", splashInfoList)
        ));
    }

    public final void trackSplashFailureAll(@Nullable List<? extends AdSchema> splashInfoList) {
        // Uses the same campaigns key as the start-show event, so both payloads have the same
        // shape.
        trackEventWithValue(SPLASH_FAILURE_ALL, MapsKt.mapOf(
                TuplesKt.to("campaigns", splashInfoList)
        ));
    }
}
