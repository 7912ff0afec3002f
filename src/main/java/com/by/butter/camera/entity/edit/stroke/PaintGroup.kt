package com.by.butter.camera.entity.edit.stroke

import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.google.gson.annotations.SerializedName

/**
 * One paint of a stroke privilege: the strokes drawn together and the swatch that shows it.
 */
class PaintGroup {

    @SerializedName("thumbnail")
    var thumbnailBrushString: String? = null

    @SerializedName("strokes")
    var strokes: List<Stroke>? = null

    /** The swatch; null when the group has none or it can't be read. */
    val thumbnail: Brush?
        get() = BrushParser.getOrNull(thumbnailBrushString)
}
