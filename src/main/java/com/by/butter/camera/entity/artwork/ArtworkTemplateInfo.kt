package com.by.butter.camera.entity.artwork

import com.google.gson.annotations.SerializedName

/**
 * How an artwork was made, for its info sheet: exif, adjustments, the materials used, the
 * templates it came from and when it was uploaded. Not [available] when the artwork has no
 * template.
 */
class ArtworkTemplateInfo {
    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("exifInfo")
    var exifInfo: String? = null

    @SerializedName("adjust")
    var adjust: Adjust? = null

    @SerializedName("shapes")
    var shapes: List<ArtworkInfoElement?>? = null

    @SerializedName("fonts")
    var fonts: List<ArtworkInfoElement?>? = null

    @SerializedName("background")
    var background: ArtworkInfoElement? = null

    @SerializedName("brushes")
    var brushes: List<ArtworkInfoElement?>? = null

    @SerializedName("templateSource")
    var templateSource: List<ArtworkInfoElement>? = null

    /** Seconds since the epoch. */
    @SerializedName("uploadTime")
    var uploadTime: Long? = null
}
