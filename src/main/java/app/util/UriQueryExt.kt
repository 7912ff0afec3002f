@file:JvmName("UriQueryExtKt")

package app.util

import android.net.Uri

/**
 * The query parameter [key], or null when the uri has none or can't have a query (an opaque uri
 * such as "mailto:a@b.example" throws on the plain getter).
 */
fun Uri.tryGetQueryParameter(key: String): String? = try {
    getQueryParameter(key)
} catch (e: UnsupportedOperationException) {
    null
}

/** Every value of the query parameter [key], or null when the uri can't have a query. */
fun Uri.tryGetQueryParameters(key: String): List<String>? = try {
    getQueryParameters(key)
} catch (e: UnsupportedOperationException) {
    null
}
