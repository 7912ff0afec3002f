package com.by.butter.camera.entity.artwork

import com.by.butter.camera.entity.PromotionInfo
import com.google.gson.annotations.SerializedName

/**
 * The materials of a template the user does not own yet, with the offer that gets them. Not
 * [available] when nothing is missing.
 */
class MissingPrivilege {
    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("promotion")
    var promotion: PromotionInfo? = null

    @SerializedName("background")
    var background: ArtworkInfoElement? = null

    @SerializedName("brushes")
    var brushes: List<ArtworkInfoElement?>? = null

    @SerializedName("filters")
    var filters: List<ArtworkInfoElement?>? = null

    @SerializedName("fonts")
    var fonts: List<ArtworkInfoElement?>? = null

    @SerializedName("shapes")
    var shapes: List<ArtworkInfoElement?>? = null
}
