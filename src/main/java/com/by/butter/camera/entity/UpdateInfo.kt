package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * The latest version of the app that the server offers.
 */
class UpdateInfo {
    @SerializedName("versionCode")
    var versionCode: Int = 0

    @SerializedName("versionName")
    var versionName: String? = null

    @SerializedName("updateFeature")
    var updateFeature: String? = null
}
