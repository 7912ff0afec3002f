package com.by.butter.camera.entity.artwork

import com.google.gson.annotations.SerializedName

/**
 * One material an artwork was made with (a font, shape, brush, filter or the template it came
 * from), as the artwork info shows it: a picture, a styled title and where a tap leads.
 */
class ArtworkInfoElement {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("uri")
    var uri: String? = null

    /** The title text. */
    @SerializedName("content")
    var content: String? = null

    /** A Typeface style number ("1" bold) for the title. */
    @SerializedName("style")
    var style: String? = null

    /** The title colour, "#RRGGBB". */
    @SerializedName("foregroundColor")
    var foregroundColor: String? = null
}

/** A list is shown only when it holds at least one available element. */
val List<ArtworkInfoElement?>?.available: Boolean
    get() = this?.any { it?.available == true } == true
