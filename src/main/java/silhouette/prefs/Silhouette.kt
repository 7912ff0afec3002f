package silhouette.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared preferences that every process of the app reads and writes alike: the values live in
 * the main process's preferences and are reached through [SilhouetteProvider].
 */
object Silhouette {
    @JvmStatic
    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        SilhouettePreferences(context.applicationContext ?: context, name)
}
