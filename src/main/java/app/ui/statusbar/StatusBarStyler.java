/*
 * Sets the status bar icon style for an Activity and reports whether the change took effect.
 */
package app.ui.statusbar;

import android.app.Activity;

public interface StatusBarStyler {

    boolean setLightStatusBar(Activity activity, boolean isLight);
}
