package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Where and with which tokens the files of one upload go: the image and, for a video, the video.
 */
class MediaUploadToken {
    @SerializedName("imageId")
    var imageId: String? = null

    @SerializedName("imageKey")
    var imageKey: String? = null

    @SerializedName("imageToken")
    var imageToken: String? = null

    @SerializedName("videoId")
    var videoId: String? = null

    @SerializedName("videoKey")
    var videoKey: String? = null

    @SerializedName("videoToken")
    var videoToken: String? = null

    /** The image always goes up, so an answer without its key and token is of no use. */
    val isValid: Boolean
        get() = !imageKey.isNullOrEmpty() && !imageToken.isNullOrEmpty()
}
