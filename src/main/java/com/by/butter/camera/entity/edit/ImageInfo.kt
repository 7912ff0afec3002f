package com.by.butter.camera.entity.edit

import com.google.gson.annotations.SerializedName

/**
 * Image description stored as JSON; scale holds the aspect ratio as "width:height".
 */
class ImageInfo {
    @SerializedName("scale")
    val scale: String? = null
}
