package app.launcher

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

/**
 * Follows the started activities to tell when the app leaves the foreground and when it comes
 * back. Coming back after more than [interval] ms calls [onReturn] (see [SplashRegistry]), unless
 * the activity coming to the front is one that must not be interrupted ([registerActivities],
 * [registerClasses] with their subclasses).
 */
object Tracker : Application.ActivityLifecycleCallbacks {

    private const val DEFAULT_INTERVAL = 1000L * 60 * 5

    private var interval: Long = DEFAULT_INTERVAL
    private var started = 0
    private var backgroundSince = 0L
    private val skippedActivities = mutableSetOf<Class<*>>()
    private val skippedClasses = mutableSetOf<Class<*>>()

    internal var onReturn: ((Activity) -> Unit)? = null

    /** The time in the background, in ms, after which coming back shows the splash. */
    @JvmStatic
    fun track(interval: Int) {
        this.interval = interval.toLong()
    }

    fun registerActivities(vararg activities: Class<*>) {
        skippedActivities.addAll(activities)
    }

    fun registerClasses(classes: Array<Class<*>>) {
        skippedClasses.addAll(classes)
    }

    private fun isSkipped(activity: Activity): Boolean =
        activity.javaClass in skippedActivities || skippedClasses.any { it.isInstance(activity) }

    override fun onActivityStarted(activity: Activity) {
        val returning = started == 0 && backgroundSince != 0L
        started++
        if (returning && SystemClock.elapsedRealtime() - backgroundSince > interval && !isSkipped(activity)) {
            onReturn?.invoke(activity)
        }
        if (started == 1) {
            backgroundSince = 0L
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started = (started - 1).coerceAtLeast(0)
        if (started == 0) {
            backgroundSince = SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
