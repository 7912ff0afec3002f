package app.main.core.base.analytics.startup

import android.os.Process
import android.os.SystemClock
import com.by.butter.camera.util.Logger

/**
 * Measures the app's start: the first call (the main screen's onCreate) logs the time from the
 * process start to that moment; later calls in the same process do nothing.
 */
object StartupTracker {

    private var tracked = false

    fun track() {
        if (tracked) {
            return
        }
        tracked = true
        val millis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        Logger.info("startup", "main screen after ${millis}ms")
    }
}
