/*
 * Answers preference requests from other processes through ContentProvider.call. The extras name
 * the preferences file, which is opened in the provider's own process. The method string picks a
 * read of all values, a read of one key, a contains check or the commit of an edit. Values move
 * between SharedPreferences and Bundle through put, with string sets carried as string lists.
 * After a commit, each changed key is announced on the provider URI extended by the file name and
 * the key, so observers in other processes can follow it.
 */
package silhouette.prefs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

/**
 * Serves [SilhouettePreferences] from the process it runs in: each call names the preferences
 * file ([PrefsUtils.NAME]) and one operation ("$1" all values, "$2".."$7" one typed value, "$8"
 * contains, "$9" commit of an edit), and changed keys are announced to observers of
 * `<uri>/<name>/<key>`.
 */
class SilhouetteProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    private fun prefs(extras: Bundle?): SharedPreferences? {
        // Without a file name no preferences are opened, and call returns null whatever the
        // method.
        val name = extras?.getString(PrefsUtils.NAME) ?: return null
        return context?.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @Suppress("DEPRECATION")
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val prefs = prefs(extras) ?: return null
        // One snapshot serves both the full dump and the single-key reads.
        val all = prefs.all
        return when (method) {
            "\$1" -> Bundle().apply {
                // put skips value types it doesn't handle, so such entries are left out of the
                // returned Bundle.
                all.forEach { (key, value) -> put(this, key, value) }
            }
            "\$2", "\$3", "\$4", "\$5", "\$6", "\$7" ->
                if (arg != null && all.containsKey(arg)) Bundle().apply { put(this, PrefsUtils.RETURN, all[arg]) } else null
            "\$8" -> if (arg != null && prefs.contains(arg)) Bundle() else null
            "\$9" -> {
                // extras cannot be null here, because prefs() has already read a file name from
                // it.
                commit(prefs, extras!!)
                null
            }
            else -> null
        }
    }

    @Suppress("DEPRECATION")
    private fun commit(prefs: SharedPreferences, values: Bundle) {
        val name = values.getString(PrefsUtils.NAME)
        val editor = prefs.edit()
        val changed = ArrayList<String?>()
        // The clear is queued in the editor before this Bundle's puts. A null entry in changed
        // stands for it in the notifications.
        if (values.getBoolean(PrefsUtils.CLEAR)) {
            editor.clear()
            changed.add(null)
        }
        for (key in values.keySet()) {
            // The name and the clear flag describe the call itself and are not preference keys.
            if (key == PrefsUtils.NAME || key == PrefsUtils.CLEAR) continue
            when (val value = values.get(key)) {
                // A key sent with a null value removes that preference.
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is ArrayList<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            }
            changed.add(key)
        }
        // commit writes synchronously, so observers notified below read the new values.
        editor.commit()
        val base = PrefsUtils.uriFor(context!!).buildUpon().appendPath(name).build()
        // The clear is announced under PrefsUtils.NULL_KEY in place of a key.
        changed.forEach { key ->
            context?.contentResolver?.notifyChange(base.buildUpon().appendPath(key ?: PrefsUtils.NULL_KEY).build(), null)
        }
    }

    private fun put(bundle: Bundle, key: String, value: Any?) {
        when (value) {
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is String -> bundle.putString(key, value)
            is Set<*> -> bundle.putStringArrayList(key, ArrayList(value.map { it.toString() }))
        }
    }

    /**
     * Only call carries data; the table operations return null or 0.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
