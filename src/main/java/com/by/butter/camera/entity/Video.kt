package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * A playable video by its url.
 */
open class Video : RealmObject() {
    @SerializedName("url")
    var url: String? = null
}
