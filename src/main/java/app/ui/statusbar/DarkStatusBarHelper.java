/*
 * Switches the status bar icons between dark and light by reflection; StatusBarStylerProvider uses
 * it on Flyme. The static block looks up three things once: an Activity method named
 * setStatusBarDarkIcon, a statusBarColor field on LayoutParams, and the
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR value. Any lookup that fails leaves null or 0. setLightStatusBar
 * prefers the Activity method. Without it, setDarkStatusBar uses the light-status-bar system UI
 * flag on API 23 and above, and below that writes a named flag into the window's LayoutParams.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DarkStatusBarHelper implements StatusBarStyler {

    /**
     * 6.0及以上使用系统的亮色状态栏标志，否则使用魅族的窗口标志
     */
    public static boolean setDarkStatusBar(Window window, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View view = window.getDecorView();
            if (view != null) {
                setLightSystemUi(view, isDark);
                setStatusBarColorValue(window, Color.TRANSPARENT);
            }
            // This branch returns false even after it has applied the flag and the colour, so
            // StatusBarTinter keeps its two-colour tint.
            return false;
        } else {
            return setFlagByName(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", isDark);
        }
    }

    /**
     * 通过反射读取名为 flagName 的标志位，并在 LayoutParams 的标志字段上设置或清除它
     */
    public static boolean setFlagByName(WindowManager.LayoutParams layoutParams, String flagName, boolean value) {
        try {
            Field meizuFlags = layoutParams.getClass().getDeclaredField(flagName);
            meizuFlags.setAccessible(true);
            // bit is the named flag's value as declared on the LayoutParams class; the field read
            // next holds the current flags that it is combined with.
            int bit = meizuFlags.getInt(layoutParams);

            Field realField = layoutParams.getClass().getDeclaredField("");

            realField.setAccessible(true);
            int meizuFlagsVal = realField.getInt(layoutParams);
            if (value) {
                bit |= meizuFlagsVal;
            } else {
                // bit ^ ~0 equals ~bit, so this clears the flag. For example, with bit 0x200 and
                // current flags 0x201 the result is 0x001.
                bit = (bit ^ ~0) & meizuFlagsVal;
            }
            // Writes and returns true only when the flags change, so setting a flag that is
            // already set returns false. Any reflection failure also ends in false.
            if (meizuFlagsVal != bit) {
                realField.setInt(layoutParams, bit);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int systemUiLightFlag;
    public static Field statusBarColorField;
    public static Method darkIconMethod;

    static {
        // Each lookup has its own try, so one missing member does not stop the others from being
        // resolved.
        try {
            darkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            systemUiLightFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static boolean setStatusBarColorValue(Window window, int value) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                // Applies the colour with setAttributes only if it differs from the current one,
                // and returns true only in that case. A missing field or an access failure gives
                // false.
                int prev = statusBarColorField.getInt(layoutParams);
                if (prev != value) {
                    statusBarColorField.set(layoutParams, value);
                    window.setAttributes(layoutParams);
                    return true;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void setLightSystemUi(View view, boolean value) {
        final int visibility = view.getSystemUiVisibility();
        // If systemUiLightFlag was left at 0, both branches leave the visibility unchanged, so no
        // call is made.
        int newVisibility = value
                ? visibility | systemUiLightFlag
                : (~systemUiLightFlag) & visibility;
        if (newVisibility != visibility) {
            view.setSystemUiVisibility(newVisibility);
        }
    }

    @Override
    public boolean setLightStatusBar(Activity activity, boolean isDark) {
        // If invoking the Activity method throws, false is returned without falling back to
        // setDarkStatusBar.
        if (darkIconMethod != null) {
            try {
                darkIconMethod.invoke(activity, isDark);
                return true;
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            return DarkStatusBarHelper.setDarkStatusBar(activity.getWindow(), isDark);
        }
        return false;
    }
}
