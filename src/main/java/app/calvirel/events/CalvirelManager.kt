/*
 * Records analytics events and flush requests, but only when the current process is one of the
 * app's supported processes. Each call is packed into an Intent and handed to CalvirelService
 * through startService. The lazy values run in a chain: process names, then the shouldInit gate,
 * then a SessionTracker that is built on first use and registered for activity lifecycle
 * callbacks. Its session id is stamped on every event.
 */
package app.calvirel.events

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.account.AccountManager
import app.events.model.SessionEvent
import app.events.session.SessionTracker
import app.gson.GsonProvider
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.calvirel.core.CalvirelService
import com.google.gson.Gson
import com.google.gson.JsonParser
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object CalvirelManager {
    private val app: Application by lazy { ButterApplication.getInstance() }
    private val gson: Gson = GsonProvider.instance.buildDefault()
    private val JSON_PARSER = JsonParser()
    private val allSupportedProcessNames: List<String> by lazy {
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // getInt returns 0 when the metadata key is absent, so a 0 resId means there are no
        // additional processes.
        val resId: Int = info.metaData.getInt("calvirel.additional_processes")
        val additionalNames = if (resId != 0) {
            // Each array entry is a suffix added to the package name, so an entry ":x" becomes
            // "com.by.butter.camera:x".
            app.resources.getStringArray(resId).map { "com.by.butter.camera$it" }.toMutableList()
        } else {
            mutableListOf()
        }
        // The main process is always accepted, whether or not additional processes are configured.
        additionalNames.add("com.by.butter.camera")
        additionalNames
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val gsonOverride: Gson? = null

    // true when the current process is one of the supported processes
    private val shouldInit: Boolean by lazy {
        app.getSystemService(Context.ACTIVITY_SERVICE)
                .let { it as ActivityManager }
                .runningAppProcesses
                .filter { it.processName.isNotEmpty() }
                .find { it.pid == android.os.Process.myPid()}
                ?.processName in allSupportedProcessNames
    }

    /**
     * record one calvirel to data pipeline
     * @param name, name of event to record.
     * @param payload, parameters for the event in json object or pure String. a String must be valid json.
     * @param extra, additional parameters in json object or pure String. a String must be valid json.
     */
    fun recordEvent(name: String, payload: Any?, extra: Any?) {
        // shouldInit is computed once, so the result of the process check holds for the life of
        // the process.
        if (!shouldInit) {
            Timber.d("This process is not the main process or additional process, so calvirel is not permitted")
            return
        }

        // Only String arguments are checked as JSON here; any other object is serialized by gson
        // further down.
        val isPayloadJsonOrKVS = payload is String
        // payloadJson is invalid, and do nothing
        if (isPayloadJsonOrKVS && !((payload as String?)?.isJsonValid() ?: false)) return

        val isExtraJsonOrKVS = extra is String
        // extraJson is invalid, and do nothing
        if (isExtraJsonOrKVS && !((extra as String?)?.isJsonValid() ?: false)) return

        Timber.d("name = $name, payload = ${gsonOverride?.toJson(payload)}")

        val crumb = SessionEvent().apply {
            sessionId = sessionKeeper.getSessionId()
            // eventTime is stored in whole seconds, for example 1700000000123 ms becomes
            // 1700000000.
            eventTime = System.currentTimeMillis() / 1000
            eventName = name
            uid = AccountManager.uid
            // A valid JSON string is stored as it is. A null payload is not a String, so
            // gson.toJson turns it into the text "null".
            this.payload = if (isPayloadJsonOrKVS) payload as String else gson.toJson(payload)
            this.extra = if (isExtraJsonOrKVS) extra as String else gson.toJson(extra)
            deviceId = AccountManager.accessToken
        }

        val intent = Intent(app, CalvirelService::class.java).apply {
            putExtra("crumb", crumb)
        }
        // The service receives the event as the "crumb" extra.
        app.startService(intent)
    }

    fun flush() {
        if (!shouldInit) {
            Timber.d("This process is not the main process or additional process, so calvirel is not permitted")
            return
        }
        val intent = Intent(app, CalvirelService::class.java).apply {
            putExtra("flush", true)
        }
        app.startService(intent)
    }

    // true when at most one supported process is running
    private val firstProcess: Boolean by lazy {
        app.getSystemService(Context.ACTIVITY_SERVICE)
                .let { it as ActivityManager }
                .runningAppProcesses
                .filter { it.processName.isNotEmpty() }
                .count { it.processName in allSupportedProcessNames } <= 1
    }
    /**
     * Creating the tracker registers it with the Application, so this happens once, on the first
     * recordEvent or getSessionId call.
     */
    private val sessionKeeper: SessionTracker by lazy {
        val kt = SessionTracker(firstProcess)
        app.registerActivityLifecycleCallbacks(kt)
        kt
    }

    fun getSessionId(): String {
        // Returns an empty string when the tracker has no session id.
        return sessionKeeper.getSessionId() ?: ""
    }

    /**
     * A string counts as valid when JsonParser parses it without throwing. Any exception is logged
     * and yields false.
     */
    private fun String.isJsonValid(): Boolean {
        return try {
            @Suppress("DEPRECATION")
            JSON_PARSER.parse(this).isJsonNull
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
