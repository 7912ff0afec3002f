package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * The sizes a picture is served in, smallest first.
 */
open class PictureSet {
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    @SerializedName("lowUrl")
    var lowUrl: String? = null

    @SerializedName("standardUrl")
    var standardUrl: String? = null

    @SerializedName("highUrl")
    var highUrl: String? = null
}
