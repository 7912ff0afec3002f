/*
 * Wraps app-wide and per-user key-value settings stored in SharedPreferences obtained through
 * Silhouette for the application instance. Most reads and writes go to one file named by
 * PREFERENCE_NAME. The user-scoped methods open a separate file named after AccountManager.uid,
 * and they act only while AccountManager reports a valid user.
 */
package app.config

import android.content.SharedPreferences
import androidx.core.content.edit
import app.account.AccountManager
import com.by.butter.camera.ButterApplication
import silhouette.prefs.Silhouette

object AppPreferences {

    private const val PREFERENCE_NAME = "butter_preference"
    /**
     * Passed as the commit argument of the androidx edit extension, so every write here is applied
     * asynchronously rather than committed synchronously.
     */
    private const val FLAG = false
    const val EMPTY_JSON_ARRAY = "[]"

    /**
     * Created on first use rather than when the object is loaded.
     */
    private val sharedPreferences by lazy { getPreferencesFor(PREFERENCE_NAME) }

    @JvmStatic
    fun putUserBoolean(userKey: String?, value: Boolean) {
        // Without a valid user the value is silently dropped and nothing is stored.
        if(!AccountManager.isUserValid()) {
            return
        }
        getPreferencesFor(AccountManager.uid).edit(FLAG) {
            putBoolean(userKey, value)
        }
    }

    private fun getPreferencesFor(preferenceName: String): SharedPreferences {
        return Silhouette.getSharedPreferences(ButterApplication.getInstance(), preferenceName)
    }

    @JvmStatic
    fun putString(key: String?, value: String?) {
        sharedPreferences.edit(FLAG) {
            putString(key, value)
        }
    }

    @JvmStatic
    fun getString(key: String?) = sharedPreferences.getString(key, null)

    @JvmStatic
    fun getString(key: String?, defaultValue: String?): String? {
        // The elvis means the result is null only when defaultValue itself is null.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun contains(key: String?) = sharedPreferences.contains(key)

    @JvmStatic
    fun putInt(key: String?, value: Int) {
        sharedPreferences.edit(FLAG) {
            putInt(key, value)
        }
    }

    @JvmStatic
    fun getInt(key: String?, defaultValue: Int) = sharedPreferences.getInt(key, defaultValue)

    @JvmStatic
    fun putLong(key: String?, value: Long) {
        sharedPreferences.edit(FLAG) {
            putLong(key, value)
        }
    }

    @JvmStatic
    fun getLong(key: String?, defaultValue: Long) = sharedPreferences.getLong(key, defaultValue)

    /**
     * Returns -1 when the key is absent.
     */
    fun getLong(key: String?) = sharedPreferences.getLong(key, -1L)

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
        sharedPreferences.edit(FLAG) {
            putBoolean(key, value)
        }
    }

    @JvmStatic
    fun getBoolean(key: String?, defaultValue: Boolean) = sharedPreferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun getUserBoolean(userKey: String?, defaultValue: Boolean, defaultUserValue: Boolean): Boolean {
        // With no valid user, defaultUserValue is returned. defaultValue applies only when a user
        // is valid but the key is missing from that user's file.
        if(!AccountManager.isUserValid()) {
            return defaultUserValue
        }
        val uid = AccountManager.uid
        return getPreferencesFor(uid).getBoolean(userKey, defaultValue)
    }

    /**
     * Writes unconditionally, so calling this again overwrites any later changes to these three
     * keys.
     */
    fun initDefaults() {
        putString("recent_used_shape_packets", "")
        putString("edit_search_history", EMPTY_JSON_ARRAY)
        putBoolean("show_private_image_in_profile_page", true)
    }
}
