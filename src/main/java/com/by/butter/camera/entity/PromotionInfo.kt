package com.by.butter.camera.entity

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * A promotion shown with an artwork: its icon, text, colour and the uri a tap opens.
 */
open class PromotionInfo {
    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("contents")
    var contents: List<HyperlinkTextContent>? = null

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("backgroundColor")
    var backgroundColorStr: String? = null

    /**
     * Transparent when no colour was sent or it can't be parsed.
     */
    val backgroundColor: Int
        get() = try {
            Color.parseColor(backgroundColorStr)
        } catch (e: RuntimeException) {
            Color.TRANSPARENT
        }
}
