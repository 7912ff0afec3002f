/*
 * Toggles only the light-status-bar bit of the decor view's system UI visibility, returning false
 * before API 23 and true once the bit is set or cleared.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Stock Android: dark status bar icons through the light-status-bar flag, which exists from 6.0 on.
 */
public class DefaultStatusBarStyler implements StatusBarStyler {

    @Override
    public boolean setLightStatusBar(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first, so the other visibility bits survive: OR sets the bit
        // and AND with its complement clears it.
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isLight
                ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
