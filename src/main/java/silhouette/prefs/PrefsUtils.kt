package silhouette.prefs

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * The provider address of a package's shared preferences and the conversions of the values
 * that travel in Bundles between [SilhouettePreferences] and [SilhouetteProvider].
 */
internal object PrefsUtils {

    const val RETURN = "\$xpref.ret"
    const val NAME = "\$xpref.name"
    const val CLEAR = "\$xpref.clear"
    const val NULL_KEY = "\$xpref.NULL"

    fun authority(context: Context) = context.packageName + ".silhouette"

    fun uriFor(context: Context): Uri = Uri.parse("content://" + authority(context))

    @Suppress("DEPRECATION")
    fun toMap(bundle: Bundle?): MutableMap<String, *> {
        val map = HashMap<String, Any?>()
        bundle?.keySet()?.forEach { key ->
            val value = bundle.get(key)
            map[key] = if (value is ArrayList<*>) value.map { it.toString() }.toMutableSet() else value
        }
        return map
    }

    fun toSet(bundle: Bundle?, defValues: MutableSet<String>?): MutableSet<String>? =
        bundle?.getStringArrayList(RETURN)?.toMutableSet() ?: defValues

    fun toArrayList(set: Set<String>): ArrayList<String> = ArrayList(set)
}
