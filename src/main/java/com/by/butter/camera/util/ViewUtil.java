/*
 * Static helpers that raise or hide the soft keyboard for a view, plus a fixed measure spec and
 * shadow parameter arrays. Each shadow getter returns three boxed floats followed by a boxed int,
 * taken from dimension resources or constants.
 */
package com.by.butter.camera.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.by.butter.camera.R;

public class ViewUtil {
    /**
     * Size 0 with mode UNSPECIFIED, for measuring a view at the size it asks for with no parent
     * limit.
     */
    public static final int UNSPECIFIED_SPEC = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);


    public static float cachedAlpha = -1;

    public static final float MAX_ALPHA = 255f;

    public static final int DEFAULT_DELAY = 3000;


    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first so the input method attaches to this view; a null view is
        // ignored.
        view.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Clears focus, then hides the keyboard through the view's window token; a null view is
        // ignored.
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * Reads the three dimension resources again on each call, in the order written, followed by a
     * constant int.
     */
    public static Object[] getSoftShadowParams(Context context) {
        return new Object[] {
                context.getResources().getDimension(R.dimen.soft_shadow_radius),
                context.getResources().getDimension(R.dimen.soft_shadow_offset_x),
                context.getResources().getDimension(R.dimen.soft_shadow_offset_y),
                1275068416
        };
    }

    public static Object[] getHardShadowParams(Context context) {
        return new Object[] {
                1.1754944e-38f,
                context.getResources().getDimension(R.dimen.hard_shadow_offset_x),
                context.getResources().getDimension(R.dimen.hard_shadow_offset_y),
                1711276032
        };
    }

    /**
     * Ignores the context and returns zeros in the same float, float, float, int layout, so
     * callers can unpack all three getters alike.
     */
    public static Object[] getNoShadowParams(Context context) {
        return new Object[] {
                0.0f,
                0.0f,
                0.0f,
                0
        };
    }
}
