/*
 * Describes a path stroke that Gson reads from JSON. Its stored integer fields become drawing
 * sizes by passing a width supplied by the caller to getValue. Its foreground and lighting strings
 * are parsed into colours through BrushParser the first time they are read. The dash, gap, size
 * and lighting-radius getters all take that width, so callers must pass the actual width each time
 * they draw.
 */
package com.by.butter.camera.entity.edit.stroke

import android.graphics.Color
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.edit.unnormalized
import com.by.butter.camera.entity.edit.getValue
import com.google.gson.annotations.SerializedName

class PathStroke : Stroke {

    companion object {

        /**
         * These are the values the cap field is expected to hold, but cap itself is a plain
         * nullable string and nothing checks it against them.
         */
        const val CAP_BUTT = "butt"
        const val CAP_ROUND = "round"
        const val CAP_SQUARE = "square"
    }

    @SerializedName("offsetX")
    override var offsetX: Int = 0

    @SerializedName("offsetY")
    override var offsetY: Int = 0

    @SerializedName("foreground")
    var foreground: String? = null

    /**
     * The colour is parsed once on first access and then cached, so later changes to foreground
     * are not seen. Any brush other than a SolidColorBrush gives Color.BLACK.
     */
    val foregroundColor: Int by lazy {
        val brush = BrushParser.get(foreground)
        return@lazy (brush as? SolidColorBrush)?.color ?: Color.BLACK
    }

    /**
     * Dash and gap split one cycle between them. With a cycle value of 20 and an unnormalized
     * ratio of 0.25, the dash is 5 and the gap is 15. The two always add up to the cycle value.
     */
    fun getDashLength(actualWidth: Float): Float =
        normalizedCycle.getValue(actualWidth) * normalizedDutyRatio.unnormalized

    fun getGapLength(actualWidth: Float): Float =
        normalizedCycle.getValue(actualWidth) * (1 - normalizedDutyRatio.unnormalized)

    @SerializedName("dutyRatio")
    var normalizedDutyRatio: Int = 0

    @SerializedName("cycle")
    var normalizedCycle = 0

    @SerializedName("lighting")
    var lighting: String? = null

    /**
     * This colour is cached the same way as foregroundColor and uses the same black fallback.
     */
    val lightingColor: Int by lazy {
        val brush = BrushParser.get(lighting)
        return@lazy (brush as? SolidColorBrush)?.color ?: Color.BLACK
    }

    fun getLightingRadius(actualWidth: Float): Float =
        normalizedLightingRadius.getValue(actualWidth)

    @SerializedName("lightingRadius")
    var normalizedLightingRadius = 0

    fun getSize(actualWidth: Float): Float =
        normalizedSize.getValue(actualWidth)

    @SerializedName("size")
    var normalizedSize: Int = 0

    @SerializedName("cap")
    var cap: String? = null

    @SerializedName("type")
    override val type: String = Stroke.TYPE_PATH
}
