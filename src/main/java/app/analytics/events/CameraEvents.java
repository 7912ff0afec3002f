/*
 * Tracks camera screen interactions: click events without a payload, a filter switch tagged as
 * swipe or click, and a detailed shoot event. trackShoot turns the raw capture settings into one
 * map, converting booleans to resource texts, the roll angle to one of four labels and the opening
 * panel code to a label, and passing numbers through boxed. All keys and labels are resolved from
 * string resources at class initialisation, which relies on INSTANCE being created before them.
 */
package app.analytics.events;

import app.image.loader.RotationUtilKt;

import com.by.butter.camera.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class CameraEvents extends AnalyticsBase {
    /**
     * Codes accepted by trackShoot's openingPanel; any other value, such as 0, is reported as
     * none.
     */
    public static final int PANEL_FILTER = 1;
    public static final int PANEL_MAKEUP = 2;

    /**
     * Must come before the string fields, whose initialisers call resolveString on it.
     */
    public static final CameraEvents INSTANCE = new CameraEvents();
    public static final String SHOOT_EVENT = INSTANCE.resolveString(R.string.event_camera_shoot);
    public static final String WITH_DING_EVENT = INSTANCE.resolveString(R.string.event_camera_with_ding);
    public static final String TYPE_KEY = INSTANCE.resolveString(R.string.event_camera_type);
    public static final String TYPE_VIDEO = INSTANCE.resolveString(R.string.event_camera_type_video);
    public static final String TYPE_PHOTO = INSTANCE.resolveString(R.string.event_camera_type_photo);
    public static final String FACE_KEY = INSTANCE.resolveString(R.string.event_camera_face);
    public static final String FACE_FRONT = INSTANCE.resolveString(R.string.event_camera_face_front);
    public static final String FACE_BACK = INSTANCE.resolveString(R.string.event_camera_face_back);
    public static final String DURATION_KEY = INSTANCE.resolveString(R.string.event_camera_duration);
    public static final String ASPECT_RATIO_KEY = INSTANCE.resolveString(R.string.event_camera_aspect_ratio);
    public static final String ROLL_KEY = INSTANCE.resolveString(R.string.event_camera_roll);
    public static final String ROLL_0 = INSTANCE.resolveString(R.string.event_camera_roll_0);
    public static final String ROLL_90 = INSTANCE.resolveString(R.string.event_camera_roll_90);
    public static final String ROLL_180 = INSTANCE.resolveString(R.string.event_camera_roll_180);
    public static final String ROLL_270 = INSTANCE.resolveString(R.string.event_camera_roll_270);
    public static final String EXPOSURE_COMPENSATION_KEY = INSTANCE.resolveString(R.string.event_camera_exposure_compensation);
    public static final String WITH_DING_KEY = INSTANCE.resolveString(R.string.event_camera_with_ding_option);
    public static final String OPENING_PANEL_KEY = INSTANCE.resolveString(R.string.event_camera_opening_panel);
    public static final String OPENING_PANEL_NONE = INSTANCE.resolveString(R.string.event_camera_opening_panel_none);
    public static final String OPENING_PANEL_FILTER = INSTANCE.resolveString(R.string.event_camera_opening_panel_filter);
    public static final String OPENING_PANEL_MAKEUP = INSTANCE.resolveString(R.string.event_camera_opening_panel_makeup);
    public static final String FILTER_NAME_KEY = INSTANCE.resolveString(R.string.event_camera_filter_name);
    public static final String FILTER_STRENGTH_KEY = INSTANCE.resolveString(R.string.event_camera_filter_strength);
    public static final String MAKEUP_KEY = INSTANCE.resolveString(R.string.event_camera_makeup);
    public static final String MAKEUP_SMOOTH = INSTANCE.resolveString(R.string.event_camera_makeup_smooth);
    public static final String MAKEUP_REDDEN = INSTANCE.resolveString(R.string.event_camera_makeup_redden);
    public static final String MAKEUP_SHRINK_JAW = INSTANCE.resolveString(R.string.event_camera_makeup_shrink_jaw);
    public static final String MAKEUP_ENLARGE_EYE = INSTANCE.resolveString(R.string.event_camera_makeup_enlarge_eye);
    public static final String MAKEUP_SHRINK_FACE = INSTANCE.resolveString(R.string.event_camera_makeup_shrink_face);
    public static final String CLICK_PREVIEW_EVENT = INSTANCE.resolveString(R.string.event_camera_click_preview);
    public static final String CLICK_FOCUS_EVENT = INSTANCE.resolveString(R.string.event_camera_click_focus);
    public static final String CLICK_MAKEUP_EVENT = INSTANCE.resolveString(R.string.event_camera_click_makeup);
    public static final String CLEAR_MAKEUP_EVENT = INSTANCE.resolveString(R.string.event_camera_clear_makeup);
    public static final String CLICK_FILTER_EVENT = INSTANCE.resolveString(R.string.event_camera_click_filter);
    public static final String CLICK_FILTER_STORE_EVENT = INSTANCE.resolveString(R.string.event_camera_click_filter_store);

    public static final String SWITCH_FILTER_EVENT = INSTANCE.resolveString(R.string.event_camera_switch_filter);
    public static final String SWITCH_FILTER_METHOD_KEY = INSTANCE.resolveString(R.string.event_camera_switch_filter_method);
    public static final String SWITCH_FILTER_SWIPE = INSTANCE.resolveString(R.string.event_camera_switch_filter_swipe);
    public static final String SWITCH_FILTER_CLICK = INSTANCE.resolveString(R.string.event_camera_switch_filter_click);

    public final void trackClickPreview() {
        trackEvent(CLICK_PREVIEW_EVENT);
    }

    public final void trackClickFocus() {
        trackEvent(CLICK_FOCUS_EVENT);
    }

    public final void trackClickMakeup() {
        trackEvent(CLICK_MAKEUP_EVENT);
    }

    public final void trackClearMakeup() {
        trackEvent(CLEAR_MAKEUP_EVENT);
    }

    public final void trackClickFilter() {
        trackEvent(CLICK_FILTER_EVENT);
    }

    public final void trackClickFilterStore() {
        trackEvent(CLICK_FILTER_STORE_EVENT);
    }

    public final void trackSwitchFilterSwipe() {
        // Both switch methods post the same event name and differ only in the method value.
        trackEventWithValue(SWITCH_FILTER_EVENT, MapsKt.mapOf(
                TuplesKt.to(SWITCH_FILTER_METHOD_KEY, SWITCH_FILTER_SWIPE)
        ));
    }

    public final void trackSwitchFilterClick() {
        trackEventWithValue(SWITCH_FILTER_EVENT, MapsKt.mapOf(
                TuplesKt.to(SWITCH_FILTER_METHOD_KEY, SWITCH_FILTER_CLICK)
        ));
    }

    /**
     * Takes every capture setting as a separate argument, and the payload has seventeen entries,
     * one per parameter. Because the keys come from resources, two keys resolving to the same text
     * would merge into one entry, with the later value winning.
     */
    public final void trackShoot(boolean withDing,
                                 boolean isVideo,
                                 boolean isFront,
                                 float duration,
                                 float aspectRatio,
                                 int roll,
                                 int exposureCompensation,
                                 boolean withDingOption,
                                 int openingPanel,
                                 @Nullable String filterName,
                                 float filterStrength,
                                 boolean makeup,
                                 float shrinkFace,
                                 float shrinkJaw,
                                 float enlargeEye,
                                 float smooth,
                                 float redden) {
        // normalizeDegrees brings the raw roll into a standard range before matching. Only exact
        // results of 0, 90, 180 and 270 get a label.
        final int rolling = RotationUtilKt.normalizeDegrees(roll);
        @Nullable String rollText = null;
        switch (rolling) {
            case 0:
                rollText = ROLL_0;
                break;
            case 90:
                rollText = ROLL_90;
                break;
            case 180:
                rollText = ROLL_180;
                break;
            case 270:
                rollText = ROLL_270;
                break;
            // Any other normalised angle, for example 45, leaves rollText null, and the roll entry
            // is then sent as null.
            default:
                break;
        }

        String openingPanelValue = null;
        // Example: openingPanel 2 gives the makeup label, 1 gives the filter label, and 0 or 7
        // give the none label, so this value is never null.
        switch (openingPanel) {
            case PANEL_FILTER:
                openingPanelValue = OPENING_PANEL_FILTER;
                break;
            case PANEL_MAKEUP:
                openingPanelValue = OPENING_PANEL_MAKEUP;
                break;
            default:
                openingPanelValue = OPENING_PANEL_NONE;
                break;
        }

        // Booleans go through toBooleanText, isVideo and isFront each pick one of two labels, and
        // floats and ints are boxed unchanged; filterName may be null.
        trackEventWithValue(SHOOT_EVENT, MapsKt.mapOf(TuplesKt.to(WITH_DING_EVENT, toBooleanText(withDing)),
                TuplesKt.to(TYPE_KEY, isVideo ? TYPE_VIDEO : TYPE_PHOTO),
                TuplesKt.to(FACE_KEY, isFront ? FACE_FRONT : FACE_BACK),
                TuplesKt.to(DURATION_KEY, duration),
                TuplesKt.to(ASPECT_RATIO_KEY, aspectRatio),
                TuplesKt.to(ROLL_KEY, rollText),
                TuplesKt.to(EXPOSURE_COMPENSATION_KEY, exposureCompensation),
                TuplesKt.to(WITH_DING_KEY, toBooleanText(withDingOption)),
                TuplesKt.to(OPENING_PANEL_KEY, openingPanelValue),
                TuplesKt.to(FILTER_NAME_KEY, filterName),
                TuplesKt.to(FILTER_STRENGTH_KEY, filterStrength),
                TuplesKt.to(MAKEUP_KEY, toBooleanText(makeup)),
                TuplesKt.to(MAKEUP_SHRINK_FACE, shrinkFace),
                TuplesKt.to(MAKEUP_SHRINK_JAW, shrinkJaw),
                TuplesKt.to(MAKEUP_ENLARGE_EYE, enlargeEye),
                TuplesKt.to(MAKEUP_SMOOTH, smooth),
                TuplesKt.to(MAKEUP_REDDEN, redden)));
    }
}
