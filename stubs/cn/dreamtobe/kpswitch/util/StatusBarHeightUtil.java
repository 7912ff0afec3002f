// Stand-in for JKeyboardPanelSwitch (cn.dreamtobe.kpswitch, not served by any registry): the height of the
// status bar.
package cn.dreamtobe.kpswitch.util;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarHeightUtil {
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
