package com.by.butter.camera.entity.edit.stroke

import android.graphics.Color
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.edit.getValue
import com.google.gson.annotations.SerializedName

/**
 * A stroke of dots whose colour runs through [colors] along the path, one colour every [cycle]
 * of length and back again.
 */
class GradientStroke : Stroke {

    @SerializedName("offsetX")
    override var offsetX: Int = 0

    @SerializedName("offsetY")
    override var offsetY: Int = 0

    @SerializedName("colors")
    var colors: List<String>? = null

    @SerializedName("cycle")
    var normalizedCycle: Int = 0

    @SerializedName("size")
    var normalizedSize: Int = 0

    fun getSize(actualWidth: Float): Float = normalizedSize.getValue(actualWidth)

    private val solidColors: List<Int> by lazy {
        colors.orEmpty().mapNotNull { (BrushParser.getOrNull(it) as? SolidColorBrush)?.color }
    }

    /**
     * The colour at [distance] along the path: the colours follow each other every cycle, blended
     * in between, and the last one leads back to the first.
     */
    fun getColor(actualWidth: Float, distance: Float): Int {
        val list = solidColors
        if (list.isEmpty()) return Color.BLACK
        val cycle = normalizedCycle.getValue(actualWidth)
        if (list.size == 1 || cycle <= 0f) return list[0]
        val position = (distance / cycle) % list.size
        val index = position.toInt()
        val start = list[index]
        val end = list[(index + 1) % list.size]
        val fraction = position - index
        return Color.argb(
            (Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * fraction).toInt(),
            (Color.red(start) + (Color.red(end) - Color.red(start)) * fraction).toInt(),
            (Color.green(start) + (Color.green(end) - Color.green(start)) * fraction).toInt(),
            (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * fraction).toInt()
        )
    }

    @SerializedName("type")
    override val type: String = Stroke.TYPE_GRADIENT
}
