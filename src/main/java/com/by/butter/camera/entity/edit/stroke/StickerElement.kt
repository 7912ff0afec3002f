/*
 * Holds one sticker of a sticker stroke. Its sticker string is resolved to a bitmap brush lazily,
 * and its stored width and height become sizes through getValue using the caller's actual
 * dimensions.
 */
package com.by.butter.camera.entity.edit.stroke

import com.by.butter.camera.entity.edit.brush.BitmapBrush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.getValue
import com.google.gson.annotations.SerializedName

class StickerElement {

    @SerializedName("sticker")
    var sticker: String? = null

    /**
     * Reading this throws IllegalStateException when the sticker does not parse to a BitmapBrush.
     * Kotlin lazy runs a failed initializer again on the next access.
     */
    val bitmapBrush: BitmapBrush by lazy {
        val brush = BrushParser.get(sticker)
        return@lazy (brush as? BitmapBrush) ?: throw IllegalStateException("this is not a bitmap brush")
    }

    fun getHeight(actualHeight: Float): Float =
        normalizedHeight.getValue(actualHeight)

    fun getWidth(actualWidth: Float): Float =
        normalizedWidth.getValue(actualWidth)

    @SerializedName("height")
    var normalizedHeight: Int = 0

    @SerializedName("width")
    var normalizedWidth: Int = 0
}
