/*
 * Sets or clears MIUI's dark status bar mode by reflection. It reads
 * EXTRA_FLAG_STATUS_BAR_DARK_MODE from MiuiWindowManager$LayoutParams and calls the window's
 * setExtraFlags(value, mask) with that flag as the mask.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Method;

public class MiuiStatusBarStyler implements StatusBarStyler {

    @Override
    public boolean setLightStatusBar(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        Class clazz = window.getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Passing the flag as the value sets it, and passing 0 clears it. Any reflection
            // failure, as on a ROM without these members, returns false.
            if (isDark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏亮色且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
