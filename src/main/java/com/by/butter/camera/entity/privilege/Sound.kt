package com.by.butter.camera.entity.privilege

import android.net.Uri
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File

/**
 * A piece of music an artwork can play, in a category; path is where it was downloaded to.
 */
open class Sound : RealmObject(), Privilege, SoundItem {
    companion object : PrivilegeUpdater<Sound>

    @PrimaryKey
    @SerializedName("id")
    override var id: String? = null

    @SerializedName("downloadUrl")
    var downloadUrl: String? = null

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

    fun isDownloaded(): Boolean = !path.isNullOrEmpty()

    /**
     * The downloaded file, or null before the download.
     */
    val fileUri: Uri?
        get() = path?.takeIf { it.isNotEmpty() }?.let { Uri.fromFile(File(it)) }

    /**
     * The server doesn't know where the sound was downloaded to, so the stored path is kept.
     */
    override fun updateFromRealm(realm: Realm) {
        path = realm.where(Sound::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()?.path
    }
}
