package app.router

import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlin.reflect.KClass

/**
 * A route for the URI [uri] (relative to the router's base URI) leading to [destination]. It
 * accepts intents whose data matches the URI under [policy], or that name the destination class
 * directly; it runs its own [params] interceptors with the global ones, addresses the intent to
 * the destination and hands it to [route] / [routeForResult].
 */
abstract class BaseRoute(val uri: Uri, val destination: KClass<*>) : RouteHandler() {

    /** (priority, interceptor) pairs of this route. */
    open val params: List<Pair<Int, InterceptorProvider>> = listOf()

    open val policy: UriMatcher = ExactUriMatcher.INSTANCE

    override fun loadInterceptors(): List<Pair<Int, InterceptorProvider>> = params

    override val strategy: UriMatcher
        get() = policy

    override fun canRoute(intent: Intent): Boolean {
        val data = intent.data
        if (data != null && intent.component == null) {
            return strategy.matches(data, uri)
        }
        return intent.component?.className == destination.java.name
    }

    abstract fun route(launcherWrapper: LauncherWrapper, intent: Intent)

    abstract fun routeForResult(launcherWrapper: LauncherWrapper, requestCode: Int, intent: Intent)

    override fun handle(launcherWrapper: LauncherWrapper, intent: Intent): Boolean = run(launcherWrapper, intent) {
        route(launcherWrapper, it)
    }

    override fun handleForResult(launcherWrapper: LauncherWrapper, requestCode: Int, intent: Intent): Boolean =
        run(launcherWrapper, intent) {
            routeForResult(launcherWrapper, requestCode, it)
        }

    private fun run(launcherWrapper: LauncherWrapper, intent: Intent, start: (Intent) -> Unit): Boolean = try {
        RouteRequest(launcherWrapper, intent, actualInterceptors, 0) { pIntent ->
            if (android.app.Activity::class.java.isAssignableFrom(destination.java)) {
                pIntent.setClassName(launcherWrapper.context, destination.java.name)
            }
            start(pIntent)
        }.process(intent) != null
    } catch (e: Exception) {
        Log.e(tag, "Can't start: ", e)
        false
    }
}
