package com.by.butter.camera.entity.edit.stroke

import com.by.butter.camera.entity.edit.brush.BitmapBrush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.getValue
import com.google.gson.annotations.SerializedName

/**
 * A stroke that uncovers a picture ([foreground], a bitmap brush of the stroke's folder) along
 * the path, with a soft edge of [soften] times its width.
 */
class MaskStroke : Stroke {

    @SerializedName("offsetX")
    override var offsetX: Int = 0

    @SerializedName("offsetY")
    override var offsetY: Int = 0

    @SerializedName("foreground")
    var foreground: String? = null

    /**
     * Resolved once on first read; a foreground that is not a bitmap brush only throws when the
     * stroke is first drawn.
     */
    val foregroundBrush: BitmapBrush by lazy {
        BrushParser.get(foreground) as? BitmapBrush ?: throw IllegalStateException("this is not a bitmap brush")
    }

    @SerializedName("size")
    var normalizedSize: Int = 0

    fun getSize(actualWidth: Float): Float = normalizedSize.getValue(actualWidth)

    @SerializedName("soften")
    var soften: Double? = null

    @SerializedName("type")
    override val type: String = Stroke.TYPE_MASK
}
