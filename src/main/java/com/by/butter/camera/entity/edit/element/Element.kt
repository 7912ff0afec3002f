package com.by.butter.camera.entity.edit.element

import android.graphics.Color
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.edit.getNormalizedValue
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * An element drawn with a fill of its own (labels and shapes): it has an opacity, may be flipped
 * and may cast a shadow. Shadow offsets and radius are stored like the frame, against the standard
 * width, and read back in pixels of containerLayoutWidth.
 */
abstract class Element : LiteElement() {

    @SerializedName("opacity")
    private var _opacity: Int = 255

    /** 0..255. */
    open val opacity: Int
        get() = _opacity

    /** The opacity on a 0..10 scale, as the opacity slider shows it. */
    open val opacityPercentage: Int
        get() = (opacity / 25.5).roundToInt()

    /** Out-of-range input is clamped to 0..255. */
    open fun setOpacity(value: Int) {
        _opacity = value.coerceIn(0, 255)
        drawingCacheDirty = true
    }

    @SerializedName("flip")
    var flip: String = FLIP_NONE
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    val isFlipped: Boolean
        get() = flip != FLIP_NONE

    val isFlippedHorizontally: Boolean
        get() = flip == FLIP_HORIZONTAL || flip == FLIP_BOTH

    val isFlippedVertically: Boolean
        get() = flip == FLIP_VERTICAL || flip == FLIP_BOTH

    @ShadowType
    @SerializedName("shadowStyle")
    var shadowStyle: String = SHADOW_NONE
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @SerializedName("shadowColor")
    var shadowBrushString: String = "#4D000000"
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @SerializedName("shadowRadius")
    private var _shadowRadius: Int = 0

    @SerializedName("shadowOffsetX")
    private var _shadowOffsetX: Int = 0

    @SerializedName("shadowOffsetY")
    private var _shadowOffsetY: Int = 0

    /** A hard shadow is not blurred: its radius is the smallest the paint accepts. */
    var shadowRadius: Float
        get() = if (shadowStyle == SHADOW_HARD) HARD_SHADOW_RADIUS else _shadowRadius.getValue(containerLayoutWidth)
        set(value) {
            _shadowRadius = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    var shadowOffsetX: Float
        get() = _shadowOffsetX.getValue(containerLayoutWidth)
        set(value) {
            _shadowOffsetX = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    var shadowOffsetY: Float
        get() = _shadowOffsetY.getValue(containerLayoutWidth)
        set(value) {
            _shadowOffsetY = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    val solidShadowColor: Int
        get() = (BrushParser.get(shadowBrushString) as? SolidColorBrush)?.color ?: Color.TRANSPARENT

    override fun clone(): Element = super.clone() as Element
}
