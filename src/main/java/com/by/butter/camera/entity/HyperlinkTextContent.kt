package com.by.butter.camera.entity

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One segment of server-made rich text: its words, colours and style, and the uri a tap opens (an
 * avatar segment carries an image instead of words).
 */
open class HyperlinkTextContent : Serializable {
    @SerializedName("content")
    var content: String? = null

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("foregroundColor")
    var foregroundColorStr: String? = null

    @SerializedName("backgroundColor")
    var backgroundColorStr: String? = null

    /**
     * A Typeface style (bold, italic), as StyleSpan takes it.
     */
    @SerializedName("style")
    var style: Int = 0

    /**
     * Null when no colour was sent or it can't be parsed, so the view keeps its own.
     */
    val foregroundColor: Int?
        get() = parseColor(foregroundColorStr)

    val backgroundColor: Int?
        get() = parseColor(backgroundColorStr)

    private fun parseColor(color: String?): Int? {
        if (color.isNullOrEmpty()) {
            return null
        }
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
