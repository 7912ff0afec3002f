/*
 * A switch preference whose checked state is loaded and saved through the user-scoped
 * AppPreferences calls under the preference key. When nothing is stored, it starts unchecked.
 */
package com.by.butter.camera.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import app.config.AppPreferences;

public class AccountSpecificSwitchPreference extends SwitchPreference {

    public AccountSpecificSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean loadChecked(Context context) {
        return AppPreferences.getUserBoolean(getPreferenceKey(), false, false);
    }

    @Override
    public void persistChecked(boolean checked) {
        AppPreferences.putUserBoolean(getPreferenceKey(), checked);
    }
}
