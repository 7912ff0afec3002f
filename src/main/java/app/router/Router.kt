/*
 * Top-level routing entry points: extension functions wrap an Activity or Context in a launcher,
 * paths become URIs, URIs become intents, and each intent goes to the registry's matching handler
 * or to DefaultRouteHandler. The registry and base URI are loaded once at file level, with empty
 * fallbacks if loading fails.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.router.manager.RouterManagerHolder
import app.route.AppScheme

const val tag = "Router"

/**
 * If the holder cannot be obtained or is not a RouterRegistry, an empty registry is used instead
 * of failing at load time.
 */
internal val manager = try {
    RouterManagerHolder.get() as RouterRegistry
} catch (e: Throwable) {
    Log.w(tag, "init error, maybe the annotation is not be used: ", e)
    object : RouterRegistry(listOf(), setOf()) {}
}

/**
 * Parsed on first use; a failure yields an empty Uri instead of an exception.
 */
private val baseUriLazy = lazy {
    try {
        Uri.parse(AppScheme.SCHEME)
    } catch (e: Throwable) {
        Log.w(tag, "No baseUri be found, maybe you should add a @RouterBaseUri annotation on any class.", e)
        Uri.parse("")
    }
}

internal val baseUri by baseUriLazy

public inline fun Activity.route(path: String): Boolean {
    return route(ActivityLauncher(this), path)
}

public inline fun Activity.route(uri: Uri): Boolean {
    return route(ActivityLauncher(this), uri)
}

public inline fun Activity.route(intent: Intent): Boolean {
    return route(ActivityLauncher(this), intent)
}

/**
 * Result variants pass requiresResult as true so that the request code reaches handleForResult.
 */
public inline fun Activity.routeForResult(path: String, requestCode: Int): Boolean {
    return route(ActivityLauncher(this), path, true, requestCode)
}

public inline fun Activity.routeForResult(uri: Uri, requestCode: Int): Boolean {
    return route(ActivityLauncher(this), uri, true, requestCode)
}

public inline fun Activity.routeForResult(intent: Intent, requestCode: Int): Boolean {
    return route(ActivityLauncher(this), intent, true, requestCode)
}

public inline fun Context.route(path: String): Boolean {
    return route(ContextLauncher(this), path)
}

public inline fun Context.route(uri: Uri): Boolean {
    return route(ContextLauncher(this), uri)
}

public inline fun Context.route(intent: Intent): Boolean {
    return route(ContextLauncher(this), intent)
}

public fun route(launcherWrapper: LauncherWrapper, path: String, requiresResult: Boolean = false, requestCode: Int? = null): Boolean {
    val mUri = Uri.parse(path)
    return route(launcherWrapper, mUri, requiresResult, requestCode)
}

public fun route(launcherWrapper: LauncherWrapper, uri: Uri, requiresResult: Boolean = false, requestCode: Int? = null): Boolean {
    // Only the data field is set; the intent has no action or component of its own.
    val intent = Intent().apply {
        data = uri
    }
    return route(launcherWrapper, intent, requiresResult, requestCode)
}

public fun route(launcherWrapper: LauncherWrapper, intent: Intent, requiresResult: Boolean = false, requestCode: Int? = null): Boolean {
    // A handler found by the registry takes precedence; otherwise DefaultRouteHandler, which
    // accepts any intent, is used.
    val handler = manager.findRouter(intent) ?: DefaultRouteHandler
    return if (requiresResult) {
        // Asking for a result without a request code throws instead of returning false.
        if (requestCode == null) throw IllegalStateException("Request code is not set")
        handler.handleForResult(launcherWrapper, requestCode, intent)
    } else {
        handler.handle(launcherWrapper, intent)
    }
}
