package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * An image that opens a uri when tapped (banners, buttons, artworks of a recommendation).
 */
open class HyperlinkImageContent {
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("uri")
    var uri: String? = null
}
