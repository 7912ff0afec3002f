/*
 * Shape is a downloadable asset that Gson reads from JSON and Realm stores, keyed by id and
 * grouped under a packet. Its file extension comes from path, or else from downloadUrl, and is
 * joined with name to give fileName. The file goes into the folder that ShapePacket derives from
 * packetName and packetId. unzip copies the downloaded file to that location, and postDownload
 * writes the same location into the stored record's path. updatePrivilegeUsageType turns a
 * privilege string into one of the usage-type constants, reading the stored record when the string
 * is not recognised.
 */
package com.by.butter.camera.entity.privilege

import app.download.downloadable.Downloadable
import app.cache.PersistenceRealmManager
import app.util.executeTransactionVoid
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.File
import java.io.IOException

open class Shape() : RealmObject(), Downloadable {

    @PrimaryKey
    @SerializedName(FIELD_ID)
    override var id: String? = null

    @SerializedName("packetId")
    var packetId: String? = null

    @SerializedName(FIELD_PATH)
    var path: String? = null

    @SerializedName("url")
    override var downloadUrl: String? = null
        internal set

    @SerializedName("iconUrl")
    var thumbnailUrl: String? = null

    @SerializedName("index")
    var sortIndex: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("colorMode")
    var colorMode: String? = null

    // Falls back to the file extension when no type was given
    @SerializedName("type")
    var type: String? = null
        get() = field ?: extName
        internal set

    @Exclude
    var packetName: String? = null

    @Exclude
    @Ignore
    var legacy: Boolean = false

    @Exclude
    var usageType: Int = 0

    @SerializedName(FIELD_NAME)
    var name: String? = null
        internal set

    private val extName: String?
        get() = path?.substringAfterLast(".") ?: downloadUrl?.substringAfterLast(".")

    private val targetFilePath: String
        get() = File(targetFolder, fileName).absolutePath

    val fileName: String?
        get() = if (name.isNullOrEmpty() || extName.isNullOrEmpty()) {
            null
        } else {
            "$name.$extName"
        }

    val isColorful: Boolean
        get() = colorMode == COLOR_MODE_COLORFUL

    override val targetFolder: String get() = ShapePacket.getTargetFolder(packetName, packetId)

    override fun delete(deleteFile: Boolean, onDeleted: (() -> Unit)?) {
        // Shapes cannot be deleted on their own; any call throws.
        throw NotImplementedError("Don't support delete shape alone")
    }

    override fun postDownload() {
        // Sets path on the stored record looked up by id, not on this instance, inside a
        // transaction.
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            realm.where(Shape::class.java).equalTo(FIELD_ID, id).findFirst()?.path = targetFilePath
        }
    }

    @Throws(IOException::class)
    override fun unzip(zipFilePath: String?, targetFolderPath: String): List<String>? {
        // A null source returns null with nothing copied; otherwise the file is copied, not
        // extracted, and overwrites any existing file at targetFilePath.
        return when (zipFilePath) {
            null -> null
            else -> {
                val source = File(zipFilePath)
                val target = File(targetFilePath)
                source.copyTo(target, true)
                listOf(targetFilePath)
            }
        }
    }

    override fun postUnzip(files: List<String>) {
        // NO-OP
    }

    override val downloadableType: String get() = "shape"

    fun updatePrivilegeUsageType(privilegeUsageType: String?, dingFree: Boolean) {
        // "unlimited" gives 0; "trial" gives 1 when dingFree and 2 otherwise; any other value,
        // null included, keeps 2 only if the stored record is already a trial, else -1.
        this.usageType = when (privilegeUsageType) {
            "unlimited" -> SHAPE_USAGE_TYPE_UNLIMITED
            "trial" -> if (dingFree) SHAPE_USAGE_TYPE_FREE else SHAPE_USAGE_TYPE_TRIAL
            else -> {
                // use closes this Realm instance once the lookup is done, so the result is read
                // inside the block.
                PersistenceRealmManager.getRealm().use { realm ->
                    val shape = realm.where(Shape::class.java)
                            .equalTo("id", id).findFirst()
                    if (shape?.usageType == SHAPE_USAGE_TYPE_TRIAL) {
                        SHAPE_USAGE_TYPE_TRIAL
                    } else {
                        SHAPE_USAGE_TYPE_NONE
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Values stored in usageType; -1 marks a shape with no usage privilege.
         */
        const val SHAPE_USAGE_TYPE_UNLIMITED = 0

        const val SHAPE_USAGE_TYPE_FREE = 1

        const val SHAPE_USAGE_TYPE_TRIAL = 2

        const val SHAPE_USAGE_TYPE_NONE = -1

        const val COLOR_MODE_COLORFUL = "colorful"

        const val COLOR_MODE_SOLID = "solid"

        const val FIELD_ID = "id"

        const val FIELD_NAME = "name"

        const val FIELD_PATH = "path"
    }
}
