package com.by.butter.camera.entity.privilege

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A group of sounds in the sound list, with its name and picture.
 */
open class SoundCategory : RealmObject(), SoundItem {
    @PrimaryKey
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null
}
