package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * A reason offered when someone marks a feed as not interesting.
 */
open class DislikeCandidate {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("content")
    var content: String? = null
}
