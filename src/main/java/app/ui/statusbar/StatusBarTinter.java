/*
 * Draws a coloured View the height of the status bar behind a transparent status bar, and sets the
 * icon style through the styler from StatusBarStylerProvider. addTintView creates or reuses that
 * view, switches the window to layout-fullscreen and inserts the view into a container or the
 * decor view. The view's generated id is kept in tintViewId, which applyTint, updateTintColors,
 * setTintVisibility and removeTintView use to find it again. Those calls do nothing until a tint
 * view has been added, and removeTintView resets the id to 0.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;

import app.launcher.icon.AndroidUtils;

public class StatusBarTinter {

    public Activity activity;
    /**
     * Id of the current tint view; 0 means none has been created yet or it has been removed.
     */
    public int tintViewId = 0;
    /**
     * Taken from the provider when the tinter is built, so all tinters share one styler.
     */
    public StatusBarStyler styler = StatusBarStylerProvider.getStyler();

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置状态栏变色
     *
     * @param lightIcon true：黑色状态栏图标
     */
    public void applyTint(boolean lightIcon) {
        View tintView = activity.findViewById(tintViewId);
        if (tintView == null) {
            return;
        }
        int[] tint = getTintColors(activity);
        // When the styler reports success, the start colour is replaced by the end colour, making
        // the view a solid colour. Otherwise the view is a gradient between the two resource
        // colours.
        if (styler.setLightStatusBar(activity, lightIcon)) {
            tint[0] = tint[1];
        }
        fillTintView(tintView, tint[0], tint[1]);
    }

    @Nullable
    public View addTintView(ViewGroup container, boolean lightIcon) {
        int[] tint = getTintColors(activity);
        // Uses the same colour choice as applyTint, then adds the view.
        if (styler.setLightStatusBar(activity, lightIcon)) {
            tint[0] = tint[1];
        }
        return addTintViewTo(container, tint[0], tint[1]);
    }

    public void removeTintView() {
        if (tintViewId == 0) {
            return;
        }
        Window window = activity.getWindow();
        setFullscreenFlags(window, false);
        // Searches the decor view, so the view is found whichever container it was added to.
        View v = window.getDecorView().findViewById(tintViewId);
        if (v != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        tintViewId = 0;
        // The icon style is reset with false here, whatever was set before.
        styler.setLightStatusBar(activity, false);
    }

    /**
     * 更新状态栏颜色
     *
     * @param startColor   渐变色起始色
     * @param endColor   渐变色结束色
     * @param isLight true：黑色状态栏图标
     */
    public void updateTintColors(int startColor, int endColor, boolean isLight) {
        // The colours are used exactly as given, with no solid-colour substitution based on the
        // styler's result.
        View view = activity.findViewById(tintViewId);
        if (view == null) {
            return;
        }
        fillTintView(view, startColor, endColor);
        setStatusBarStyle(isLight);
    }

    public View addTintView(ViewGroup container) {
        return addTintView(container, true);
    }

    @Nullable
    private View addTintViewTo(@Nullable ViewGroup container, int startColor, int endColor) {
        Window window = activity.getWindow();
        int statusBarHeight = AndroidUtils.getStatusBarHeight(activity);
        // A status bar height of zero returns null and leaves the window flags untouched.
        if (statusBarHeight == 0) {
            return null;
        }
        setFullscreenFlags(window, true);

        if (container == null) {
            container = (ViewGroup) window.getDecorView();
        }

        // An existing view with the stored id is reused; otherwise a new view is made and
        // tintViewId changes.
        View target = tintViewId != 0 ? container.findViewById(tintViewId) : null;
        if (target == null) {
            target = createTintView(statusBarHeight, startColor, endColor);
        }

        try {
            // In a LinearLayout, index 0 places the view above the content; other containers
            // simply append it.
            if (container instanceof LinearLayout) {
                container.addView(target, 0);
            } else {
                container.addView(target);
            }
        } catch (Exception e) {
            // Any addView failure, for example a reused view that still has a parent, returns
            // null.
            return null;
        }

        return target;
    }

    private View createTintView(int height, int startColor, int endColor) {
        View tintView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        tintViewId = View.generateViewId();
        tintView.setLayoutParams(layoutParams);
        tintView.setId(tintViewId);

        fillTintView(tintView, startColor, endColor);

        return tintView;
    }

    private void fillTintView(View view, int startColor, int endColor) {
        // Equal colours give a plain background and different colours give a top-to-bottom
        // gradient, for example baryellow at the top fading to yellow.
        if (startColor == endColor) {
            view.setBackgroundColor(startColor);
        } else {
            int[] colors = {startColor, endColor};
            view.setBackground(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, colors));
        }
    }

    public void fitSystemWindows() {
        try {
            ViewGroup parent = activity.findViewById(android.R.id.content);
            // The first child of the content frame gets fitsSystemWindows unless it is a
            // DrawerLayout. Any exception, such as a missing content view, is swallowed.
            View child = parent.getChildAt(0);
            if (child != null) {
                if (!(child instanceof androidx.drawerlayout.widget.DrawerLayout)) {
                    child.setFitsSystemWindows(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setTintVisibility(int visibility) {
        if (tintViewId == 0) {
            return;
        }
        Window window = activity.getWindow();
        View v = window.getDecorView().findViewById(tintViewId);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    public int[] getTintColors(Context context) {
        // Builds a new array on each call, so callers may overwrite index 0.
        return new int[]{
                androidx.core.content.ContextCompat.getColor(context, R.color.baryellow),
                androidx.core.content.ContextCompat.getColor(context, R.color.yellow)
        };
    }

    public void setFullscreenFlags(Window window, boolean fullscreen) {
        int uiOptions = window.getDecorView().getSystemUiVisibility();

        if (fullscreen) {
            // These flags let content lay out under the status bar; clearing them restores normal
            // layout.
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        window.getDecorView().setSystemUiVisibility(uiOptions);
        // The mask limits setFlags to FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The status bar colour is
        // set to transparent in both modes.
        window.setFlags(fullscreen ? WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS : 0, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void setStatusBarStyle(boolean isLight) {
        if (activity == null) {
            return;
        }
        // The styler's success result is ignored here.
        styler.setLightStatusBar(activity, isLight);
    }
}
