package com.by.butter.camera.widget.navigation;

/**
 * Listeners of the navigation bars: a tab that becomes selected, and a tap on the tab that is
 * already selected.
 */
public final class NavigationLayoutListeners {

    private NavigationLayoutListeners() {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnItemReSelectedListener {
        void onItemReSelected(int position);
    }
}
