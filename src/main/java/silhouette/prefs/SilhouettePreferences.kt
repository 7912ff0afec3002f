/*
 * Implements SharedPreferences by sending each read and write as a ContentResolver.call to a
 * provider URI, with the preference name in the argument Bundle. Reads pick their value out of the
 * returned Bundle and fall back to the caller's default. Edits collect in one Bundle and go out in
 * a single call. The first registered listener installs a ContentObserver on the name's URI, and
 * its callbacks reach every listener; it is removed once no listeners remain.
 */
package silhouette.prefs

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RestrictTo
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A [SharedPreferences] implementation that reads and writes its values through
 * content provider calls, so that they can be shared across processes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SilhouettePreferences(context: Context, val prefName: String) : SharedPreferences {

    companion object {
        const val TAG = "Silhouette"
    }

    private val resolver = context.contentResolver

    private val uri = PrefsUtils.uriFor(context)

    /**
     * Argument Bundle reused by every call made without a Bundle of its own; init puts the
     * preference name in it.
     */
    private val prefArgs = Bundle(1)

    /**
     * Only the keys are used. Because they are weak, a listener no longer referenced elsewhere
     * drops out without being unregistered.
     */
    private val listeners = WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Any?>()

    private var observer: ContentObserver? = null

    init {
        prefArgs.putString("\$xpref.name", prefName)
    }

    /**
     * Any returned Bundle counts as present; a failed call gives null and so false.
     */
    override fun contains(key: String?) =
            callProvider("\$8", key, null) != null

    override fun edit(): SharedPreferences.Editor = PrefsEditor()

    override fun getAll(): MutableMap<String, *> =
            PrefsUtils.toMap(callProvider("\$1", null, null))

    /**
     * The as? cast turns a missing or differently typed value into the default.
     */
    override fun getBoolean(key: String?, defValue: Boolean) =
            callProvider("\$7", key, null)?.get("\$xpref.ret") as? Boolean
                    ?: defValue

    override fun getFloat(key: String?, defValue: Float) =
            callProvider("\$6", key, null)?.get("\$xpref.ret") as? Float
                    ?: defValue

    override fun getInt(key: String?, defValue: Int) =
            callProvider("\$4", key, null)?.get("\$xpref.ret") as? Int
                    ?: defValue

    override fun getLong(key: String?, defValue: Long) =
            callProvider("\$5", key, null)?.get("\$xpref.ret") as? Long
                    ?: defValue

    override fun getString(key: String?, defValue: String?) =
            callProvider("\$2", key, null)?.get("\$xpref.ret") as? String
                    ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?) =
            PrefsUtils.toSet(callProvider("\$3", key, null), defValues)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners[listener] = null
        startObserving()
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
        // The observer stays registered until the last listener is gone.
        stopObserving()
    }

    @Synchronized
    private fun startObserving() {
        // At most one observer per instance; later registrations reuse it.
        if (observer == null) {
            val uri = uri.buildUpon().appendPath(prefName).build()
            val prefsObserver = PrefsObserver(resolver, this)
            // Passing true also delivers changes on paths below the name's URI, such as a per-key
            // segment.
            resolver.registerContentObserver(uri, true, prefsObserver)
            observer = prefsObserver
        }
    }

    @Synchronized
    private fun stopObserving() {
        if (listeners.isEmpty()) {
            observer?.apply {
                resolver.unregisterContentObserver(this)
            }
            observer = null
        }
    }

    /**
     * A caller's Bundle gets the name added in place; otherwise prefArgs is used. Any exception is
     * logged and becomes null, which the getters turn into their default.
     */
    fun callProvider(method: String, s: String?, bundle: Bundle?) = try {
        (bundle?.also { it.putString("\$xpref.name", prefName) } ?: prefArgs).let {
            resolver.call(uri, method, s, it)
        }
    } catch (e: Exception) {
        Log.w(TAG, e)
        null
    }

    inner class PrefsEditor : SharedPreferences.Editor {

        var values = Bundle()

        /**
         * Runs the same blocking provider call as commit.
         */
        override fun apply() {
            commit()
        }

        override fun clear(): SharedPreferences.Editor {
            // Drops puts made before clear and sets a "$xpref.clear" flag; later puts are kept.
            values.clear()
            values.putBoolean("\$xpref.clear", true)
            return this
        }

        /**
         * Returns true even when callProvider swallowed a failure.
         */
        override fun commit(): Boolean {
            callProvider("\$9", null, values)
            return true
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            values.putBoolean(key, value)
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            values.putFloat(key, value)
            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            values.putInt(key, value)
            return this
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            values.putLong(key, value)
            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            values.putString(key, value);
            return this
        }

        override fun putStringSet(key: String?, value: MutableSet<String>?): SharedPreferences.Editor {
            // Bundle has no Set accessor, so the set travels as an ArrayList.
            values.putStringArrayList(key, value?.let { PrefsUtils.toArrayList(it) })
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            // A removal is sent as the key mapped to a null string.
            values.remove(key)
            values.putString(key, null)
            return this
        }
    }

    class PrefsObserver(var resolver: ContentResolver?, ref: SilhouettePreferences) : ContentObserver(Handler(Looper.getMainLooper())) {

        /**
         * Held weakly so the registered observer does not keep the preferences object alive.
         */
        private val ref = WeakReference<SilhouettePreferences>(ref)

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val preferences = ref.get()
            // With no owner or no listeners, the observer clears itself from the owner (under its
            // lock, only if still current) and unregisters.
            if (preferences == null || preferences.listeners.isEmpty()) {
                preferences?.let { synchronized(it) { if (it.observer === this) it.observer = null } }
                resolver?.apply {
                    unregisterContentObserver(this@PrefsObserver)
                }
                resolver = null
                return
            }
            // The last path segment becomes the changed key; the marker segment becomes null.
            val lastPathSegment = uri?.lastPathSegment.let {
                if ("\$xpref.NULL" == it) null else it
            }
            // Iterates a copy, so listeners may unregister during the callback.
            for (k in preferences.listeners.keys.toList()) {
                k.onSharedPreferenceChanged(preferences, lastPathSegment)
            }
        }
    }
}
