/*
 * Picks a StatusBarStyler on first use by ROM check (MIUI first, then Flyme, otherwise the
 * default) and returns that same instance afterwards. A value already placed in the public
 * instance field is returned as is.
 */
package app.ui.statusbar;

import app.ui.util.RomUtils;

public class StatusBarStylerProvider {

    public static StatusBarStyler instance;

    public static StatusBarStyler getStyler() {
        if (instance != null) {
            return instance;
        }

        if (RomUtils.isMiui()) {
            instance = new MiuiStatusBarStyler();
        } else if (RomUtils.isFlyme()) {
            instance = new DarkStatusBarHelper();
        } else {
            instance = new DefaultStatusBarStyler();
        }

        return instance;
    }
}
