/*
 * Describes a shape element: a named shape with a fill brush string, a line thickness and a
 * colorful flag, each of whose setters flags drawingCacheDirty. rawSize depends on two runtime
 * flags. convertToFrame grows the frame of shapes whose name starts with line so they are never
 * thinner than a fixed line width read once from resources.
 */
package com.by.butter.camera.entity.edit.element

import app.util.getDimensionNoWarning
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.normalized
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

class ShapeElement : Element() {

    companion object {

        /**
         * Cached line_width dimension, filled on first need and shared by all instances.
         */
        private var lineWidth: Float? = null

        @JvmStatic
        fun buildDefault() = ShapeElement().also {
            it.shapeName = "shape4"
            it.fillBrushString = "#ffffff"
            // Stored in normalized Int form, matching the lineThickness field.
            it.lineThickness = 9f.normalized
        }
    }

    @SerializedName("type")
    override val type = TYPE_SHAPE

    @Exclude
    @get:JvmName("isRasterImage")
    var rasterImage = false

    @Exclude
    @get:JvmName("isAnimated")
    var animated = false

    override val rawSize: Int
        get() = when {
            animated -> 5
            rasterImage -> 2
            else -> 1
        }

    @SerializedName("shapeName")
    var shapeName: String = ""
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @SerializedName("fill")
    var fillBrushString = "#ffffff"
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    val fillBrush: Brush
        get() = BrushParser.getOrNull(fillBrushString) ?: SolidColorBrush.WHITE

    @SerializedName("lineThickness")
    var lineThickness: Int = 0
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    /**
     * Line shapes, drawn with a fixed line width.
     */
    val isLegacyFixedWidth
        get() = shapeName.startsWith("line")

    /** Adjusting frame for legacy element logic. */
    override fun convertToFrame(): FloatArray {
        val frame = super.convertToFrame()
        val top = frame[1]
        val height = frame[3]

        if (isLegacyFixedWidth) {
            // Legacy pseudo shapes have fixed line width.
            val fixedLineWidth = lineWidth ?: ButterApplication.getInstance().getDimensionNoWarning(R.dimen.line_width).also {
                lineWidth = it
            }
            // Only thin frames grow; a frame already at least as tall as the line width is
            // returned unchanged.
            if (fixedLineWidth > height) {
                // For example, with top 100, height 2 and line width 6 the center is 101, so top
                // becomes 98 and height becomes 6.
                frame[3] = fixedLineWidth
                // Grow the frame to the line width around its vertical center.
                frame[1] = (2 * top + height) / 2 - fixedLineWidth / 2
            }
        }
        return frame
    }

    @SerializedName("colorful")
    @get:JvmName("isColorful")
    var colorful: Boolean = false
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    override fun clone(): ShapeElement = super.clone() as ShapeElement
}
