package com.by.butter.camera.entity.upload

import com.google.gson.annotations.SerializedName

/**
 * The id the server gave a preview.
 */
class PreviewResponse {
    @SerializedName("id")
    var id: String? = null
}
