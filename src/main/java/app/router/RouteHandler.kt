/*
 * Base for route handlers: canRoute decides whether a handler takes an intent, handle or
 * handleForResult launches it, and actualInterceptors merges handler and global interceptors by
 * priority.
 */
package app.router

import android.content.Intent

abstract class RouteHandler {

    /**
     * The default adds no handler-specific interceptors; each pair is a priority with its
     * provider.
     */
    open fun loadInterceptors(): List<Pair<Int, InterceptorProvider>> {
        return listOf()
    }

    // Handler-specific and global interceptors, highest priority first
    val actualInterceptors: List<InterceptorProvider> by lazy {
        (this.loadInterceptors() + manager.interceptorFactories).sortedByDescending { (priority, _) ->
            priority
        }.map { it.second }
    }

    open val strategy: UriMatcher = ExactUriMatcher.INSTANCE

    abstract fun canRoute(intent: Intent): Boolean

    abstract fun handle(launcherWrapper: LauncherWrapper, intent: Intent): Boolean

    abstract fun handleForResult(launcherWrapper: LauncherWrapper, requestCode: Int, intent: Intent): Boolean
}
