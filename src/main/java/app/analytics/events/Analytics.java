/*
 * Tracks missing-privilege events for template images through the shared AnalyticsBase pipeline.
 * Event names and the image-id key are resolved from string resources when the class is
 * initialised.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class Analytics extends AnalyticsBase {
    /**
     * Must be declared before the string fields, because their initialisers call resolveString on
     * it; any reordering would make them dereference null.
     */
    public static final app.analytics.events.Analytics INSTANCE = new app.analytics.events.Analytics();
    public static final String PRIVILEGE_SHOW_EVENT = INSTANCE.resolveString(R.string.event_missing_privilege_show);
    public static final String PRIVILEGE_PREVIEW_EVENT = INSTANCE.resolveString(R.string.event_missing_privilege_preview);
    public static final String PRIVILEGE_TIPS_SHOW_EVENT = INSTANCE.resolveString(R.string.event_missing_privilege_tips_show);
    public static final String TEMPLATE_IMAGE_ID_KEY = INSTANCE.resolveString(R.string.event_missing_privilege_template_image_id);


    public final void trackPrivilegePreview() {
        trackEvent(PRIVILEGE_PREVIEW_EVENT);
    }

    public final void trackPrivilegeShow(@Nullable String imageId) {
        // A null imageId is still sent, as a null value under the key.
        trackEventWithValue(PRIVILEGE_SHOW_EVENT, MapsKt.mapOf(
                TuplesKt.to(TEMPLATE_IMAGE_ID_KEY, imageId)
        ));
    }

    public final void trackPrivilegeTipsShow(@Nullable String imageId) {
        trackEventWithValue(PRIVILEGE_TIPS_SHOW_EVENT, MapsKt.mapOf(
                TuplesKt.to(TEMPLATE_IMAGE_ID_KEY, imageId)
        ));
    }
}
