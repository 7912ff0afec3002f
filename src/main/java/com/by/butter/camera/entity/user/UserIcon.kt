package com.by.butter.camera.entity.user

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * A badge shown beside a user's name: its picture and the uri a tap opens.
 */
open class UserIcon : RealmObject() {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("uri")
    var uri: String? = null

    companion object {
        /** The one cell shown when the server lists no icons: no id, no picture, nothing to open. */
        @JvmField
        val DEFAULT = UserIcon()
    }
}
