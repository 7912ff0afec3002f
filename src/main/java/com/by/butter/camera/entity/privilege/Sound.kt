package com.by.butter.camera.entity.privilege

import android.net.Uri
import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import app.download.downloadable.Downloadable
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File

/**
 * A piece of music for the video of an artwork: one audio file, downloaded into the sound folder
 * under its id; path is set once it is there.
 */
open class Sound : RealmObject(), Privilege, Downloadable, SoundItem {
    companion object : PrivilegeUpdater<Sound>

    @PrimaryKey
    @SerializedName("id")
    override var id: String? = null

    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    @SerializedName("artist")
    var artist: String? = null

    @SerializedName("categoryId")
    var categoryId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("order")
    var order: Int = 0

    @SerializedName("usageType")
    override var usageType: String? = null

    var path: String? = null

    /**
     * A sound is on the device once its file path is known.
     */
    fun isDownloaded(): Boolean = !path.isNullOrEmpty()

    /**
     * The downloaded file, or null before the download.
     */
    val fileUri: Uri?
        get() = path?.takeIf { it.isNotEmpty() }?.let { Uri.fromFile(File(it)) }

    override val targetFolder: String
        get() = AppFolders.soundFolderPath

    override val downloadableType: String
        get() = "sound"

    /**
     * The download is the audio file itself: it is copied in place, not unzipped.
     */
    override fun unzip(zipFilePath: String?, targetFolderPath: String): List<String>? {
        if (zipFilePath == null) {
            return null
        }
        val target = File(targetFolder, id)
        File(zipFilePath).copyTo(target, true)
        return listOf(target.absolutePath)
    }

    override fun postUnzip(files: List<String>) {
        if (files.isNotEmpty()) {
            path = files[0]
        }
    }

    /**
     * Records the file on the stored sound with this id.
     */
    override fun postDownload() {
        val filePath = path
        PersistenceRealmManager.openRealm().use { realm ->
            realm.executeTransaction {
                it.where(Sound::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()?.path = filePath
            }
        }
    }

    override fun delete(deleteFile: Boolean, onDeleted: (() -> Unit)?) {
        if (deleteFile) {
            path?.let { File(it).delete() }
        }
        path = null
        postDownload()
        onDeleted?.invoke()
    }

    /**
     * The server doesn't know where the sound was downloaded to, so the stored path is kept.
     */
    override fun updateFromRealm(realm: Realm) {
        path = realm.where(Sound::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()?.path
    }

    override fun toString(): String = "Sound(id=$id, name=$name, path=$path)"
}
