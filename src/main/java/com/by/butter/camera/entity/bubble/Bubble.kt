/*
 * Describes one bubble asset as a Realm row keyed by id, with Gson names for parsing. Fields
 * marked @Ignore, such as downloadUrl and the downloaded flag, are not persisted to Realm. The svg
 * and thumbnail paths are derived from name under the bubble directory.
 */
package com.by.butter.camera.entity.bubble

import com.by.butter.camera.util.file.StoragePaths
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.io.File

open class Bubble() : RealmObject() {
    @SerializedName(FIELD_ID)
    @PrimaryKey
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * Not persisted, so a bubble read back from Realm has no download URL.
     */
    @SerializedName("downloadUrl")
    @Ignore
    var downloadUrl: String? = null
        private set

    @SerializedName("elementsJsonString")
    var elementsJsonString: String? = null
        private set

    @Ignore
    var downloaded: Boolean = false

    @Ignore
    var svgFilePath: String? = null
        get() {
            // The path is computed on first read and then cached, so later changes to name do not
            // move it. A null name gives "null.svg" through the string template.
            if (field == null) {
                val rootPath = StoragePaths.getBubbleDirPath()
                field = File(rootPath, "$name.svg").absolutePath
            }
            return field
        }
        private set

    @Ignore
    var thumbFilePath: String? = null
        get() {
            // Cached the same way as svgFilePath, with a .png suffix.
            if (field == null) {
                val rootPath = StoragePaths.getBubbleDirPath()
                field = File(rootPath, "$name.png").absolutePath
            }
            return field
        }
        private set

    companion object {
        const val FIELD_ID = "id"
    }
}
