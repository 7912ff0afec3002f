/*
 * Copies font records from a legacy SQLite database into Realm, either as dynamic Realm objects
 * inside a schema migration or as Font instances passed to a separate store. Both paths read the
 * same thirteen-column Font table from ButterCamera.db in the application's database directory.
 * They keep only rows that have a non-empty font_id and whose unabridged column is 0, and they set
 * a file path only when download_status is 2. If the SQLite read throws, each path falls back to
 * the built-in font list in a raw JSON resource. The private set operators at the end let the
 * dynamic path assign strings, ints and booleans with index syntax.
 */
package com.by.butter.camera.entity.privilege

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.io.IoUtils
import com.by.butter.camera.util.file.StoragePaths
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.ct
import org.json.JSONArray
import java.io.IOException
import java.util.LinkedList

object OldFontMigration {

    private const val TAG = "OldFontMigration"

    /**
     * Any exception from the SQLite copy deletes every Font object created so far, so the table
     * ends up holding only the built-in list rather than a partial copy mixed with it.
     */
    fun migrateToExistedRealm(realm: DynamicRealm) {
        try {
            migrateOldFontsFromSQLite(realm)
        } catch (e: Exception) {
            Logger.log(TAG, e)
            realm.delete("Font")
            createBuiltinFont(realm)
        }
    }

    /**
     * Runs on the application instance so that getDatabasePath resolves against it. Cursor columns
     * are read by position, so the indexes below must follow the order of the projection array.
     */
    private fun migrateOldFontsFromSQLite(realm: DynamicRealm) = ButterApplication.getInstance().run {
        val oldRealmPath = getDatabasePath("ButterCamera.db")
        val oldDb = SQLiteDatabase.openDatabase(oldRealmPath.path, null, SQLiteDatabase.OPEN_READONLY)
        val item = oldDb.query("Font", arrayOf("font_id", "name", "font_name", "font_icon_1", "font_icon_2", "filename", "built_in", "font_index", "download_status", "download_url", "size", "region", "unabridged"), null, null, null, null, null)

        item?.use {
            while (it.moveToNext()) {
                val managedId = it.getString(0)
                val name = it.getString(1)
                val fontName = it.getString(2)
                val icon1 = it.getString(3)
                val icon2 = it.getString(4)
                val fileName = it.getString(5)
                val builtIn = it.getInt(6) == 1
                val index = it.getInt(7)
                val downloadStatus = it.getInt(8)
                val downloadUrl = it.getString(9)
                val size = it.getInt(10)
                val region = it.getInt(11)
                // True only when the stored column is 0. For example, a row holding 0 is migrated
                // and stored with unabridged true, while a row holding 1 is skipped.
                val unabridged = it.getInt(12) == 0
                Logger.log(TAG, "$managedId $fontName ")
                if (!managedId.isNullOrEmpty() && unabridged) {
                    // font_id becomes the primary key, so a duplicate font_id in SQLite makes
                    // createObject throw, which sends the caller into the built-in fallback.
                    val font = realm.createObject("Font", managedId)
                    font["id"] = managedId
                    font["downloadUrl"] = downloadUrl
                    font["iconUrl"] = icon1
                    font["name"] = fontName
                    font["screenName"] = name
                    font["selectedIconUrl"] = icon2
                    font["builtin"] = builtIn
                    font["region"] = region
                    font["sortIndex"] = index

                    Logger.log(TAG, "$fontName downloadStatus $downloadStatus and fileName $fileName")
                    // Rows with any other status leave fontFileName and path unset.
                    if (downloadStatus == 2) {
                        font["fontFileName"] = fileName
                        font["path"] = StoragePaths.getPath(fileName)
                    }
                    font["size"] = size
                    font["unabridged"] = unabridged
                }
            }
        }
    }

    private fun createBuiltinFont(realm: DynamicRealm) = ButterApplication.getInstance().run {
        // Every entry must carry id, fileName, name, screenName, icon1, icon2, region and
        // sortIndex, otherwise the JSON getters throw. Only downloadUrl and size are optional.
        val fontJsonArray = JSONArray(IoUtils.readStream(resources.openRawResource(R.raw.built_in_fonts)))
        val fontsCount = fontJsonArray.length()
        for (i in 0 until fontsCount) {
            val fontJson = fontJsonArray.getJSONObject(i)
            val font = realm.createObject("Font", fontJson.getString("id"))
            font["id"] = fontJson.getString("id")
            val containsFileName = fontJson.getString("fileName")
            font["fontFileName"] = containsFileName
            // The choice depends on whether the key is present. An entry with downloadUrl gets a
            // null path, and one without it gets a local path built from its fileName.
            if (fontJson.has("downloadUrl")) {
                font["downloadUrl"] = fontJson.getString("downloadUrl")
                font["path"] = null
            } else {
                font["downloadUrl"] = null
                font["path"] = StoragePaths.getPath(containsFileName)
            }
            font["name"] = fontJson.getString("name")
            font["screenName"] = fontJson.getString("screenName")
            font["iconUrl"] = fontJson.getString("icon1")
            font["selectedIconUrl"] = fontJson.getString("icon2")
            font["builtin"] = true
            font["region"] = fontJson.getInt("region")
            font["sortIndex"] = fontJson.getInt("sortIndex")
            font["size"] = if (fontJson.has("size")) fontJson.getInt("size") else 0
            font["unabridged"] = true
        }
    }


    /**
     * Each file under the fonts asset folder is copied to the same relative path before the font
     * list is built. An IOException stops the remaining copies but still lets fonts load.
     */
    fun migrateToNewRealm(realm: ct?) {
        val assetsManager = ButterApplication.getInstance().assets
        try {
            var list = assetsManager.list("fonts")
            for (str in list) {
                val inputFile = "fonts/$str"
                val outputPath = "fonts/$str"
                IoUtils.copyAsset(ButterApplication.getInstance(), inputFile, outputPath)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Uses the SQLite rows when the read succeeds, and the JSON built-in list when it throws.
        val fonts = try {
            getDownloadedFontsFromSQLite()
        } catch (e: Exception) {
            e.printStackTrace()
            getBuiltinFontsFromJson(ButterApplication.getInstance())
        }
        // When realm is null, the list that was built is simply dropped.
        realm?.b(fonts)
    }


    /**
     * Applies the same row filter and status rule as migrateOldFontsFromSQLite, but builds plain
     * Font objects. It also copies font_id into managedId, and it can set unabridged to true
     * directly because only rows that pass the filter reach this point.
     */
    private fun getDownloadedFontsFromSQLite(): List<Font> = ButterApplication.getInstance().run {
        val oldRealmPath = getDatabasePath("ButterCamera.db")
        val oldDb = SQLiteDatabase.openDatabase(oldRealmPath.path, null, SQLiteDatabase.OPEN_READONLY)
        val item = oldDb.query("Font", arrayOf("font_id", "name", "font_name", "font_icon_1", "font_icon_2", "filename", "built_in", "font_index", "download_status", "download_url", "size", "region", "unabridged"), null, null, null, null, null)
        val list = LinkedList<Font>()
        item?.use {
            while (it.moveToNext()) {
                val managedId = it.getString(0)
                val name = it.getString(1)
                val fontName = it.getString(2)
                val icon1 = it.getString(3)
                val icon2 = it.getString(4)
                val fileName = it.getString(5)
                val builtIn = it.getInt(6) == 1
                val index = it.getInt(7)
                val downloadStatus = it.getInt(8)
                val downloadUrl = it.getString(9)
                val size = it.getInt(10)
                val region = it.getInt(11)
                val unabridged = it.getInt(12) == 0
                Logger.log(TAG, "$managedId $fontName")
                if (!managedId.isNullOrEmpty() && unabridged) {
                    val font = Font()
                    font.id = managedId
                    font.managedId = managedId
                    font.downloadUrl = downloadUrl
                    font.iconUrl = icon1
                    font.name = fontName
                    font.screenName = name
                    font.selectedIconUrl = icon2
                    font.builtin = builtIn
                    font.region = region
                    font.sortIndex = index
                    if (downloadStatus == 2) {
                        font.fontFileName = fileName
                        font.path = StoragePaths.getPath(fileName)
                    }
                    font.size = size
                    font.unabridged = true

                    list.add(font)
                }
            }
        }
        return list
    }


    /**
     * Unlike createBuiltinFont, this leaves unabridged unset. It also decides the path after
     * reading the URL, so an entry whose downloadUrl is an empty string still gets a local path.
     */
    private fun getBuiltinFontsFromJson(context: Context): List<Font> {
        val list = LinkedList<Font>()
        val fontJsonArray = JSONArray(IoUtils.readStream(context.resources.openRawResource(R.raw.built_in_fonts)))
        val lengths = fontJsonArray.length()
        for (i in 0 until lengths) {
            val json = fontJsonArray.getJSONObject(i)
            val font = Font()
            font.managedId = json.getString("id")
            font.id = json.getString("id")
            font.name = json.getString("name")
            font.screenName = json.getString("screenName")
            if (json.has("downloadUrl")) {
                font.downloadUrl = json.getString("downloadUrl")
            }

            font.fontFileName = json.getString("fileName")
            if (font.downloadUrl.isNullOrEmpty()) {
                font.path = StoragePaths.getPath(font.fontFileName)
            } else {
                font.path = null
            }

            font.iconUrl = json.getString("icon1")
            font.selectedIconUrl = json.getString("icon2")
            font.sortIndex = json.getInt("sortIndex")
            font.size = if (json.has("size")) json.getInt("size") else 0
            font.region = json.getInt("region")
            font.builtin = true
            list.add(font)
        }
        return list
    }
}

/**
 * In all three operators the first parameter is the field name and the second is the value. This
 * one accepts null, which lets the migration clear string fields such as path.
 */
private operator fun DynamicRealmObject.set(value: String, managedId: String?) {
    setString(value, managedId)
}

private operator fun DynamicRealmObject.set(value: String, managedId: Int) {
    setInt(value, managedId)
}

private operator fun DynamicRealmObject.set(value: String, managedId: Boolean) {
    setBoolean(value, managedId)
}
