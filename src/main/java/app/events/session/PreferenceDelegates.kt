package app.events.session

import app.config.AppPreferences

/**
 * Builds a property delegate backed by the app preferences, returning defaultValue when the key is
 * absent.
 */
fun intPreference(key: String, defaultValue: Int) = PreferenceDelegate(
    key,
    defaultValue,
    getter = { name, defaultValue ->
        AppPreferences.getInt2(name, defaultValue)
    },
    setter = { name, value ->
        AppPreferences.putInt2(name, value)
    }
)

/**
 * The non-null assertion throws if the store returns null even though a non-null default was
 * given.
 */
fun stringPreference(key: String, default: String) = PreferenceDelegate(
    key,
    default,
    getter = { name, defaultValue ->
        AppPreferences.getString3(name, defaultValue)!!
    },
    setter = { name, value ->
        AppPreferences.putString2(name, value)
    }
)

fun longPreference(key: String, defaultValue: Long) = PreferenceDelegate(
    key,
    defaultValue,
    getter = { name, defaultValue ->
        AppPreferences.getLong2(name, defaultValue)
    },
    setter = { name, value ->
        AppPreferences.putLong2(name, value)
    }
)
