/*
 * Dark-mode-aware button whose checked state can be set.
 */
package app.ui.delegate;

import app.gesture.DarkModeAware;

public interface CheckableButton extends DarkModeAware {
    void setChecked(boolean checked);
}
