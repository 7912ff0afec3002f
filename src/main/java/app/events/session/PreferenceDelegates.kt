/*
 * Builds PreferenceDelegate instances for Int, String and Long values. Each pairs a key and
 * default value with a getter and a setter that go through AppPreferences.
 */
package app.events.session

import app.config.AppPreferences

fun intPreference(key: String, defaultValue: Int) = PreferenceDelegate(
    key,
    defaultValue,
    { name, defaultValue ->
        AppPreferences.getInt(name, defaultValue)
    },
    { name, value ->
        AppPreferences.putInt(name, value)
    }
)

fun stringPreference(key: String, default: String) = PreferenceDelegate(
    key,
    default,
    { name, defaultValue ->
        AppPreferences.getString(name, defaultValue)!!
    },
    { name, value ->
        AppPreferences.putString(name, value)
    }
)

fun longPreference(key: String, defaultValue: Long) = PreferenceDelegate(
    key,
    defaultValue,
    { name, defaultValue ->
        AppPreferences.getLong(name, defaultValue)
    },
    { name, value ->
        AppPreferences.putLong(name, value)
    }
)
