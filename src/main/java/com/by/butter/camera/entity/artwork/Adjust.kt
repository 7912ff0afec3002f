package com.by.butter.camera.entity.artwork

import com.google.gson.annotations.SerializedName

/**
 * The colour work of an artwork: the filter it used (name, thumbnail, strength, where to get it)
 * and the value of each adjustment, 0 where untouched.
 */
class Adjust {
    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("filterName")
    var filterName: String? = null

    @SerializedName("filterThumbnailUrl")
    var filterThumbnailUrl: String? = null

    @SerializedName("filterUri")
    var filterUri: String? = null

    @SerializedName("filterStrength")
    var filterStrength: Int = 0

    @SerializedName("gamma")
    var gamma: Int = 0

    @SerializedName("contrast")
    var contrast: Int = 0

    @SerializedName("noise")
    var noise: Int = 0

    @SerializedName("rgbShift")
    var rgbShift: Int = 0

    @SerializedName("saturation")
    var saturation: Int = 0

    @SerializedName("fade")
    var fade: Int = 0

    @SerializedName("sharpness")
    var sharpness: Int = 0

    @SerializedName("temperature")
    var temperature: Int = 0

    @SerializedName("tint")
    var tint: Int = 0

    @SerializedName("highlights")
    var highlights: Int = 0

    @SerializedName("shadows")
    var shadows: Int = 0

    @SerializedName("vignette")
    var vignette: Int = 0
}
