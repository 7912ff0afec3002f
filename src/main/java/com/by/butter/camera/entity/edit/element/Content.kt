package com.by.butter.camera.entity.edit.element

import app.edit.bubble.draw.TextLayoutBase
import app.edit.bubble.draw.TextLines
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The text written into one region ([index]) of a bubble.
 */
class Content(
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("content")
    var content: String? = null
) : Serializable {

    /** The text cut into lines of code points, as the bubble layouter lays it out. */
    val paragraph: TextLines
        get() = TextLines(content ?: "")

    /** The last layout of this text, kept until the text changes. */
    @Exclude
    @Transient
    var measuredContent: TextLayoutBase? = null
}
