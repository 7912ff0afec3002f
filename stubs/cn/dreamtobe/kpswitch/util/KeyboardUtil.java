// Stand-in for JKeyboardPanelSwitch (cn.dreamtobe.kpswitch, not served by any registry): watches an
// activity's layout for the soft keyboard, keeps the keyboard height it last saw for the panel,
// and hides the keyboard.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

public class KeyboardUtil {
    private static final int MIN_KEYBOARD_HEIGHT_DP = 80;
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 220;

    private static int lastKeyboardHeight;

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity,
            final IPanelHeightTarget target, final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private Boolean lastShowing;

            @Override
            public void onGlobalLayout() {
                View root = content.getRootView();
                root.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = root.getHeight() - visible.bottom;
                boolean showing = keyboardHeight > getMinKeyboardHeight(activity);
                if (showing && keyboardHeight != lastKeyboardHeight) {
                    lastKeyboardHeight = keyboardHeight;
                    target.refreshHeight(keyboardHeight);
                }
                if (listener != null && !Boolean.valueOf(showing).equals(lastShowing)) {
                    listener.onKeyboardShowing(showing);
                }
                lastShowing = showing;
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /** The keyboard height last seen, or a default before the keyboard has been shown. */
    public static int getKeyboardHeight(Context context) {
        return lastKeyboardHeight > 0 ? lastKeyboardHeight : dp(context, DEFAULT_KEYBOARD_HEIGHT_DP);
    }

    /** Height differences above this mean the keyboard is open. */
    public static int getMinKeyboardHeight(Context context) {
        return dp(context, MIN_KEYBOARD_HEIGHT_DP);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
