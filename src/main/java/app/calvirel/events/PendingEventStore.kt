package app.calvirel.events

import androidx.annotation.UiThread
import app.config.AppPreferences
import app.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * calvirel schedule event
 * this class is a util to work with calvirel, for setting and sending schedule pending event
 */
object PendingEventStore {
    private val gson: Gson = GsonProvider.instance.buildClean()

    /**
     * Pending keys are stored as one string joined by this separator, so a pendingKey must not
     * contain it, or it splits into two keys on read.
     */
    private const val SEPARATOR = "#"
    private const val PENDING_KEYS_KEY = "calvirel_pending_event_keys"
    private const val PENDING_KEY_PREFIX = "calvirel_pending_event_key_"

    @Suppress("DEPRECATION")
    private val allPendingKeys: Set<String>
        get() {
            // No stored value gives an empty set, and "a#b" gives {a, b}.
            return (AppPreferences.getString(PENDING_KEYS_KEY)?.split(SEPARATOR)?.toSet() ?: setOf<String>())
                    .also { Timber.d("getting allPendingKeys $it") }
        }

    /**
     * save all valid pending key into preference
     */
    @Suppress("DEPRECATION")
    private fun saveAllPendingKeys(pendingKeys: Set<String>) {
        // Drops empty entries, so {"", a, b} is saved as "a#b".
        val keysString = pendingKeys.filter { it.isNotEmpty() }.joinToString(SEPARATOR)
        Timber.d("setting allPendingKeys $keysString")
        AppPreferences.putString(PENDING_KEYS_KEY, keysString)
    }

    private fun removeKey(pendingKey: String) {
        val singletonNames = allPendingKeys.toMutableSet().apply {
            remove(pendingKey)
        }

        saveAllPendingKeys(singletonNames)
    }

    private fun addKey(pendingKey: String) {
        val singletonNames = allPendingKeys.toMutableSet()
        singletonNames.add(pendingKey)

        saveAllPendingKeys(singletonNames)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @UiThread
    fun clearAllPendingEvents() {
        Timber.d("clearAllPendingEvents")
        for (key in allPendingKeys) {
            savePendingKeyValue(key, null)
        }
        // Values are cleared first, while the index still lists their keys.
        AppPreferences.putString(PENDING_KEYS_KEY, null)
    }

    /**
     * add or reset value to pendingKey
     *
     * @param pendingKey name of the pending event. one event associate with one pendingEvent
     * @param key parameter key of event
     * @param value parameter of event
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @UiThread
    fun setPendingValue(pendingKey: String, key: String, value: String?) {
        // Merges into the stored values, so earlier keys for this pendingKey are kept and a
        // repeated key is overwritten.
        addKey(pendingKey)
        val pendingValues: MutableMap<String, String?> = loadPendingValues(pendingKey).toMutableMap()
        pendingValues[key] = value
        val json = gson.toJson(pendingValues)
        Timber.d("setPendingValueInternal $json")

        savePendingKeyValue(pendingKey, json)
    }

    @Suppress("DEPRECATION")
    private fun savePendingKeyValue(pendingKey: String, value: String?) {
        AppPreferences.putString(PENDING_KEY_PREFIX + pendingKey, value)
    }

    @Suppress("DEPRECATION")
    private fun loadPendingValues(pendingKey: String): Map<String, String> {
        // Missing or malformed stored JSON yields an empty map rather than an error.
        AppPreferences.getString(PENDING_KEY_PREFIX + pendingKey, null)?.let {
            try {
                gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }?.let { values ->
            return values
        }

        return mapOf()
    }

    /**
     * remove pendingKey from preference. then won't send when trigger
     *
     * @param pendingKey name of the pending event
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @UiThread
    fun removePendingEvent(pendingKey: String) {
        Timber.d("removePendingEvent $pendingKey")

        removeKey(pendingKey)
        savePendingKeyValue(pendingKey, null)
    }


    /**
     * send a pending event.
     * @param eventName name of this pending event.associate with some parameters
     * @param pendingKey name of this pending event recorder
     * @param extra additional parameters of this event
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @UiThread
    fun sendPendingEvent(eventName: String, pendingKey: String, extra: Any?) {
        // The map is not a String, so recordEvent serializes it with gson. The pending event is
        // removed even when recordEvent drops it, for example outside a supported process.
        CalvirelManager.recordEvent(eventName, loadPendingValues(pendingKey), extra)

        // remove the pending event
        removePendingEvent(pendingKey)
    }
}
