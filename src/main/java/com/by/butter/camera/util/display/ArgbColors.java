/*
 * Static view helpers grouped under one class: dp-to-pixel and screen-width lookups from the
 * display metrics, ARGB colours built from fractional components, soft-keyboard show and hide
 * through InputMethodManager, and text-shadow parameters scaled by screen density.
 */
package com.by.butter.camera.util.display;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Colour, size, measure-spec, keyboard and text-shadow helpers shared by views.
 */
public final class ArgbColors {

    /**
     * Size 0 with UNSPECIFIED lets a child measure to whatever size it wants; HEIGHT_MEASURE_SPEC
     * is the same value.
     */
    public static final int UNSPECIFIED_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    public static final int HEIGHT_MEASURE_SPEC = UNSPECIFIED_MEASURE_SPEC;

    private ArgbColors() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A colour from alpha, red, green and blue components in 0..1. */
    public static int fromArgb(double alpha, double red, double green, double blue) {
        return Color.argb(component(alpha), component(red), component(green), component(blue));
    }

    private static int component(double value) {
        // Clamps to 0..1 before scaling, so 1.2 gives 255 and -0.1 gives 0; 0.5 gives 127.5, which
        // rounds to 128.
        return (int) Math.round(Math.max(0, Math.min(1, value)) * 255);
    }

    public static void hideKeyboard(View view) {
        // getSystemService can return null, in which case nothing happens.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Text shadows as {radius, dx, dy, color}, sizes in pixels. */
    public static Object[] getNormalShadowLayer(Context context) {
        return shadow(context, 2f, 1f, 0x80000000);
    }

    public static Object[] getSoftShadowLayer(Context context) {
        return shadow(context, 6f, 0f, 0x66000000);
    }

    public static Object[] getHardShadowLayer(Context context) {
        return shadow(context, 0.5f, 2f, 0xCC000000);
    }

    public static Object[] getDefaultShadowLayer(Context context) {
        return getNormalShadowLayer(context);
    }

    public static Object[] getFirstShadowLayer(Context context) {
        return getSoftShadowLayer(context);
    }

    public static Object[] getSecondShadowLayer(Context context) {
        return getHardShadowLayer(context);
    }

    private static Object[] shadow(Context context, float radiusDp, float offsetDp, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        // dx and dy get the same offset. At density 2 the normal layer is {4.0, 2.0, 2.0, color},
        // holding boxed Float values and an Integer colour, so callers must cast each element.
        return new Object[]{radiusDp * density, offsetDp * density, offsetDp * density, color};
    }
}
