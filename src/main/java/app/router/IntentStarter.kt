/*
 * Declares route and routeForResult with empty default bodies, so an implementer may override
 * either one alone.
 */
package app.router

import android.content.Intent

internal interface IntentStarter {
    fun route(launcherWrapper: LauncherWrapper, intent: Intent) {}

    fun routeForResult(launcherWrapper: LauncherWrapper, requestCode: Int, intent: Intent) {}
}
