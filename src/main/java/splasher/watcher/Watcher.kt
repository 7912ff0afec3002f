package splasher.watcher

import android.util.Log

/**
 * Whether the splash configuration is being watched; the splash broadcast turns it on and off.
 */
class Watcher private constructor() {
    @Volatile
    var isWatching = false
        private set

    fun startWatching() {
        isWatching = true
        Log.i(TAG, "start watching")
    }

    fun stopWatching() {
        isWatching = false
        Log.i(TAG, "stop watching")
    }

    companion object {
        private const val TAG = "SplasherConfig"

        @JvmStatic
        val instance = Watcher()
    }
}
