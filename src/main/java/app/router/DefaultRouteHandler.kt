/*
 * Fallback handler that accepts every intent and launches it by building a RouteRequest over its
 * sorted interceptors, either plainly or for a result.
 */
package app.router

import android.content.Intent
import android.util.Log

internal object DefaultRouteHandler : RouteHandler() {

    /**
     * Returning true for every intent makes this usable as the catch-all handler.
     */
    override fun canRoute(intent: Intent): Boolean {
        return true
    }

    override fun handle(launcherWrapper: LauncherWrapper, intent: Intent): Boolean {
        return try {
            // The final step of the request starts the activity; a non-null result from process
            // counts as success, and any exception is logged and turned into false.
            RouteRequest(launcherWrapper, intent, actualInterceptors, 0) { pIntent ->
                launcherWrapper.startActivity(pIntent)
            }.process(intent) != null
        } catch (e: Exception) {
            Log.e(tag, "Can't start: ", e)
            false
        }
    }

    override fun handleForResult(launcherWrapper: LauncherWrapper, requestCode: Int, intent: Intent): Boolean {
        return try {
            RouteRequest(launcherWrapper, intent, actualInterceptors, 0) { pIntent ->
                launcherWrapper.startActivityForResult(pIntent, requestCode)
            }.process(intent) != null
        } catch (e: Exception) {
            Log.e(tag, "Can't start: ", e)
            false
        }
    }

}
