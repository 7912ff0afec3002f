/*
 * Carries filter records from older storage into the current Realm data. migrateFromOldRealmClass
 * walks old dynamic Realm objects and writes their fields onto "SimpleFilter" objects under the
 * same id, reversing the sort order. migrateFromSQLite builds built-in Filter objects from the
 * legacy ButterCamera.db LutFilter table and falls back to the bundled JSON when that gives
 * nothing. Both readers mark every Filter as builtin and treat a visibility of 1 as visible.
 */
package com.by.butter.camera.entity.privilege

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.file.StoragePaths
import com.by.butter.camera.util.io.StreamUtils
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.dh
import java.io.File
import java.util.LinkedList
import org.json.JSONArray

object OldFilterMigration {

    fun migrateFromOldRealmClass(realm: DynamicRealm, oldFilters: dh<DynamicRealmObject>) {
        oldFilters.forEach {
            val filter = realm.b("SimpleFilter").a("id", it.j("id")).i()
                ?: realm.a("SimpleFilter", it.j("id"))
            // Objects not flagged external count as built-in, and this decides how path is written
            // below.
            val builtin = !it.b("external")
            filter.a("name", it.j("name"))
            if (builtin) {
                // 内置滤镜的 path 和根路径无关
                filter.a("path", it.j("path"))
            } else {
                // 自定义滤镜的 path 是完全路径
                filter.a("path", File(StoragePaths.getFilterDirectory(), it.j("path")).toString())
            }
            filter.a("screenName", it.j("screenName"))
            filter.a("thumbnailUrl", it.j("thumbnailUrl"))
            filter.a("defaultStrength", it.c("defaultStrength"))
            // Reverses the old order against the collection size: with 5 old filters, sortIndex 0
            // becomes 5 and 4 becomes 1.
            filter.a("sortIndex", oldFilters.size - it.c("sortIndex"))
            filter.a("visible", it.b("visible"))
            filter.a("builtin", builtin)
        }
    }

    fun migrateFromSQLite(realm: Realm) {
        var builtinFilters = getBuiltinFiltersFromSQLite(ButterApplication.getInstance())
        // An empty list covers a missing or unreadable database, an empty table and a read error,
        // because each of these ends with no rows. Only then is the JSON resource read.
        if (builtinFilters.isEmpty()) {
            builtinFilters = this.getBuiltinFiltersFromJson(ButterApplication.getInstance())
        }
        realm.b(builtinFilters)
    }

    private fun getBuiltinFiltersFromSQLite(context: Context): List<Filter> {
        var cursor: Cursor? = null
        // Any failure opening or querying the database is swallowed and leaves cursor null, so the
        // method returns an empty list.
        try {
            val oldDb = context.getDatabasePath("ButterCamera.db")
            val db = SQLiteDatabase.openDatabase(oldDb.path, null, SQLiteDatabase.OPEN_READONLY)

            cursor = db.query(
                    "LutFilter",
                    arrayOf("filter_id", "name", "path", "default_strength", "sort_index", "visibility"),
                    null,
                    null,
                    null,
                    null,
                    null
            )
        } catch (ignore: Exception) {
        }

        val builtinFilters = LinkedList<Filter>()
        try {
            cursor?.use {
                while (it.moveToNext()) {
                    val filter = Filter()
                    filter.id = (it.getInt(0) + 1).toString() // 这个坑，注意 +1
                    filter.name = it.getString(1)
                    filter.path = it.getString(2)
                    filter.defaultStrength = it.getInt(3)
                    // Reverses the order: with 10 rows, sort_index 0 becomes 9 and 9 becomes 0.
                    filter.sortIndex = it.count - (it.getInt(4) + 1) // 且 倒序
                    filter.visible = it.getInt(5) == 1
                    filter.builtin = true
                    builtinFilters.add(filter)
                }
            }
        } catch (e: Exception) {
            // Drops rows read before the failure, so the caller sees an empty list and takes the
            // JSON fallback instead of a partial set.
            builtinFilters.clear()
            Logger.e("Filter.InitialData", e)
        }

        return builtinFilters
    }

    private fun getBuiltinFiltersFromJson(context: Context): List<Filter> {
        val builtinFilters = LinkedList<Filter>()

        val json = StreamUtils.readString(context.resources.openRawResource(R.raw.built_in_lut_filters))
        val array = JSONArray(json)

        for (i in 0 until array.length()) {
            val filterJson = array.getJSONObject(i)
            val filter = Filter()
            // JSON ids and sort_index values are taken as they are, without the +1 shift or the
            // reversal applied to SQLite rows. A missing key or bad JSON throws JSONException,
            // which is not caught here.
            filter.id = filterJson.getInt("filter_id").toString()
            filter.name = filterJson.getString("name")
            filter.screenName = filterJson.getString("screen_name")
            filter.path = filterJson.getString("path")
            filter.defaultStrength = filterJson.getInt("default_strength")
            filter.sortIndex = filterJson.getInt("sort_index")
            filter.visible = filterJson.getInt("visibility") == 1
            filter.builtin = true
            builtinFilters.add(filter)
        }

        return builtinFilters
    }
}
