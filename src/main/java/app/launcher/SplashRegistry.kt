package app.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent

/**
 * Shows the splash screen again when the app comes back to the foreground after it stayed in
 * the background longer than [Tracker]'s interval. [register] hooks it into the application.
 */
object SplashRegistry {

    private var splashClass: Class<out Activity>? = null

    fun register(application: Application, splashClass: Class<out Activity>) {
        this.splashClass = splashClass
        Tracker.onReturn = { activity -> showSplash(activity) }
        application.registerActivityLifecycleCallbacks(Tracker)
    }

    private fun showSplash(activity: Activity) {
        val splash = splashClass ?: return
        activity.startActivity(Intent(activity, splash))
    }
}
