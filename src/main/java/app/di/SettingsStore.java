/*
 * Passes boolean flags straight through to AppPreferences. The two-argument getter and putSetting
 * use getBoolean and putBoolean, while removeSetting and the three-argument getter use
 * putUserBoolean and getUserBoolean.
 */
package app.di;

import app.config.AppPreferences;

/**
 * [SettingsStore] 封装了AppPreferences中布尔配置项的读写。
 */
public class SettingsStore {

    public boolean getSetting(String key, boolean defaultValue) {
        return AppPreferences.getBoolean(key, defaultValue);
    }

    public void putSetting(String key, boolean value) {
        AppPreferences.putBoolean(key, value);
    }

    public void removeSetting(String key, boolean value) {
        AppPreferences.putUserBoolean(key, value);
    }

    public boolean getSetting(final String key, final boolean defaultValue, boolean customValue) {
        return AppPreferences.getUserBoolean(key, defaultValue, customValue);
    }
}
