/*
 * Tracks font use and clicks on font promotions in the editor. Both methods reject a null font id
 * or name through Kotlin's parameter checks before posting. Both send the id under the literal key
 * id, while the name, position and install count use keys resolved from resources.
 */
package app.analytics.events;

import com.by.butter.camera.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FontAnalytics extends AnalyticsBase {
    public static final FontAnalytics INSTANCE = new FontAnalytics();
    public static final String FONT_USED_EVENT = INSTANCE.resolveString(R.string.event_edit_font_used);
    public static final String FONT_PROMOTION_CLICKED_EVENT = INSTANCE.resolveString(R.string.event_edit_font_promotion_clicked);

    public static final String FONT_NAME_KEY = INSTANCE.resolveString(R.string.event_edit_font_name);
    public static final String FONT_PROMOTION_POSITION_KEY = INSTANCE.resolveString(R.string.event_edit_font_promotion_position);
    public static final String FONT_INSTALL_COUNT_KEY = INSTANCE.resolveString(R.string.event_edit_font_install_count);

    /**
     * installCount is boxed as an Integer. fontId and fontName must be non-null, or
     * checkNotNullParameter throws before anything is posted.
     */
    public final void trackFontUsed(@NotNull String fontId, @NotNull String fontName, int installCount) {
        Intrinsics.checkNotNullParameter(fontId, "fontId");
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        trackEventWithValue(FONT_USED_EVENT, MapsKt.mapOf(
                TuplesKt.to("id", fontId),
                TuplesKt.to(FONT_NAME_KEY, fontName),
                TuplesKt.to(FONT_INSTALL_COUNT_KEY, installCount)
        ));
    }

    public final void trackFontPromotionClicked(@NotNull String fontId, @NotNull String fontName, int position, int installCount) {
        Intrinsics.checkNotNullParameter(fontId, "fontId");
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        // position and installCount are passed through exactly as the caller gives them, with no
        // range check.
        trackEventWithValue(FONT_PROMOTION_CLICKED_EVENT, MapsKt.mapOf(
                TuplesKt.to("id", fontId),
                TuplesKt.to(FONT_NAME_KEY, fontName),
                TuplesKt.to(FONT_PROMOTION_POSITION_KEY, position),
                TuplesKt.to(FONT_INSTALL_COUNT_KEY, installCount)
        ));
    }
}
