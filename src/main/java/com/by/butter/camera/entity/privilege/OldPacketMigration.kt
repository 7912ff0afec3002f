/*
 * Reads shape packets and their shapes from the legacy ButterCamera.db SQLite database and carries
 * them into Realm storage. getOldPacketsFromSQLite builds OldPacket and OldShape lists, attaches
 * to each packet its visible shapes sorted by name, and drops packets left with none.
 * migrateToNewRealm turns that list into ShapePacket and Shape models. migrateToExistedRealm
 * instead writes the same fields, named by string, through createObject, one packet at a time.
 */
package com.by.butter.camera.entity.privilege

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.file.FilePathUtils
import io.realm.ac
import io.realm.ct
import io.realm.da
import io.realm.dc
import kotlin.io.use

object OldPacketMigration {
    private const val TAG = "OldPacketMigration"

    /**
     * Any exception from reading or mapping is only printed, so no models are passed on and the
     * caller is not told.
     */
    fun migrateToNewRealm(new: ct?) {
        try {
            val packets = getOldPacketsFromSQLite()
            val models = packets.map {
                ShapePacket().apply {
                    id = it.packetId
                    canDownloadAll = true
                    name = it.title
                    thumbnailUrl = it.packetIcon
                    remark = null
                    count = it.iconCount
                    sortIndex = it.sortIndex
                }.apply {
                    shapes.addAll(it.shapes.map {
                        Shape().apply {
                            id = it.iconId
                            name = it.iconName
                            // The legacy column holds an int, so only 1 maps to true and any other
                            // value, including 2, maps to false.
                            colorful = it.colorful == 1
                            downloadUrl = null
                            thumbnailUrl = it.thumbnail
                            path = FilePathUtils.resolvePath(it.filePath)
                        }
                    })
                }
            }
            // When new is null, the models are built but b is never called.
            new?.b(models)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun migrateToExistedRealm(realm: ac) {
        try {
            migrateFromSQLite(realm)
        } catch (e: Exception) {
            Logger.error(TAG, e)
            // Drop whatever was partially migrated
            realm.c("Shape")
            realm.c("ShapePacket")
        }
    }

    private fun migrateFromSQLite(realm: ac) {
        val packets = getOldPacketsFromSQLite()
        packets.forEach { createObject(realm, it) }
    }

    /**
     * Shapes are written before their packet so that the collected list can be stored in the
     * packet's "shapes" field afterwards.
     */
    private fun createObject(realm: ac, packet: OldPacket) {
        // Packets with a null or empty id get no object at all, and neither do their shapes.
        if (!packet.packetId.isNullOrEmpty()) {
            val shapes = da<dc>()
            packet.shapes.forEach {
                // Each shape is keyed by its iconId, which the SQLite filter has already required
                // to be non-empty.
                val shape = realm.a("Shape", it.iconId)
                shape.a("type", null as String?)
                shape.a("name", it.iconName)
                shape.a("colorful", it.colorful == 1)
                shape.a("downloadUrl", null as String?)
                shape.a("thumbnailUrl", it.thumbnail)
                shape.a("path", FilePathUtils.resolvePath(it.filePath))
                shapes.c(shape)
            }

            val packetObject = realm.a("ShapePacket", packet.packetId)
            packetObject.a("canDownloadAll", true)
            packetObject.a("downloadUrl", null as String?)
            packetObject.a("shapes", shapes)
            packetObject.a("name", packet.title)
            packetObject.a("thumbnailUrl", packet.packetIcon)
            packetObject.a("remark", null as String?)
            packetObject.a("count", packet.iconCount)
            packetObject.a("sortIndex", packet.sortIndex)
        }
    }

    private fun getOldPacketsFromSQLite(): List<OldPacket> {
        val packets = mutableListOf<OldPacket>()
        val shapes = mutableListOf<OldShape>()
        // The database is opened read-only, so the migration never changes the legacy data.
        val path = ButterApplication.getInstance().getDatabasePath("ButterCamera.db")
        val db = SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY)
        val pc: Cursor? = db.query(
            "ProductShape",
            arrayOf("packet_id", "packet_icon", "title", "icon_count", "sort_index"),
            null,
            null,
            null,
            null,
            null
        )
        pc?.use {
            while (it.moveToNext()) {
                // Rows whose packet_id is "-1" are skipped, but a null packet_id is not equal to
                // "-1" and is kept.
                if (it.getString(0) != "-1") {
                    packets.add(
                        OldPacket(
                            it.getString(0),
                            it.getString(1),
                            it.getString(2),
                            it.getInt(3),
                            it.getInt(4)
                        )
                    )
                }
            }
        }

        val sc: Cursor? = db.query(
            "Shape",
            arrayOf(
                "icon_id",
                "packet_id",
                "icon_name",
                "thumbnail",
                "file_path",
                "colorful",
                "hidden"
            ),
            null,
            null,
            null,
            null,
            null
        )
        sc?.use {
            while (it.moveToNext()) {
                // The same "-1" rule applies to the shape's packet_id in column 1, so shapes tied
                // to that id are never attached.
                if (it.getString(1) != "-1") {
                    shapes.add(
                        OldShape(
                            it.getString(0),
                            it.getString(1),
                            it.getString(2),
                            it.getString(3),
                            it.getString(4),
                            it.getInt(5),
                            it.getInt(6)
                        )
                    )
                }
            }
        }

        // For example, if packet "p1" has shapes named "b", "a" and a hidden "c", it gets ["a",
        // "b"] in that order.
        packets.forEach { packet ->
            packet.shapes.addAll(
                shapes
                    .filter { it.packetId == packet.packetId }
                    .filter {
                        // Shapes without an icon id or file path, or with hidden set to anything
                        // but 0, are left out.
                        !it.iconId.isNullOrEmpty() && !it.filePath.isNullOrEmpty() && it.hidden == 0
                    }
                    .sortedBy { it.iconName }
            )
        }

        // A packet whose shapes were all filtered out, for instance all hidden, is not migrated at
        // all.
        return packets.filter { it.shapes.isNotEmpty() }
    }

    /**
     * Holds one ProductShape row, and its shapes list stays empty until the matching step fills
     * it.
     */
    private class OldPacket(
        val packetId: String?,
        val packetIcon: String?,
        val title: String?,
        val iconCount: Int,
        val sortIndex: Int
    ) {
        val shapes: ArrayList<OldShape> = ArrayList()
    }

    /**
     * colorful and hidden keep the raw int flags from the Shape table, and packetId is only used
     * to match a shape to its packet.
     */
    private class OldShape(
        val iconId: String?,
        val packetId: String?,
        val iconName: String?,
        val thumbnail: String?,
        val filePath: String?,
        val colorful: Int,
        val hidden: Int
    )
}
