/*
 * Describes a stroke that stamps a list of StickerElement items, with spacing taken from the
 * caller's width through getInterval. When the JSON leaves direction out, it keeps its default of
 * the fixed mode.
 */
package com.by.butter.camera.entity.edit.stroke

import com.by.butter.camera.entity.edit.getValue
import com.google.gson.annotations.SerializedName

class StickerStroke : Stroke {

    companion object {
        /**
         * These are the values the direction field may hold.
         */
        const val DIRECTION_FIXED = "fixed"
        const val DIRECTION_PAINT = "paint"
    }

    @SerializedName("offsetX")
    override var offsetX: Int = 0

    @SerializedName("offsetY")
    override var offsetY: Int = 0

    @SerializedName("interval")
    var normalizedInterval: Int = 0

    fun getInterval(actualWidth: Float): Float =
        normalizedInterval.getValue(actualWidth)

    /**
     * This stays null when the JSON has no directionRange, so readers must check it before
     * indexing.
     */
    @SerializedName("directionRange")
    var directionRange: IntArray? = null

    @SerializedName("stickers")
    val stickers: List<StickerElement> = emptyList()

    @SerializedName("direction")
    val direction: String? = DIRECTION_FIXED

    @SerializedName("type")
    override val type: String = Stroke.TYPE_STICKER
}
