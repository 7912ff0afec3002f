package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * What a follow button acts on: the user's id and whether they are followed.
 */
open class FollowContext {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("followed")
    var followed: Boolean = false
}
