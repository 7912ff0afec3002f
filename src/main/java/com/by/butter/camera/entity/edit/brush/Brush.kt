package com.by.butter.camera.entity.edit.brush

import java.io.Serializable

/**
 * A fill for backgrounds, text, shapes and strokes, parsed from the brush strings of templates
 * and brush groups ([BrushParser]).
 */
abstract class Brush(val type: BrushType) : Serializable {

    /**
     * How far the user may use this brush: 2 freely, 1 on trial, 0 only to look at (see
     * BackgroundTrialHolder). Fills that come with no privilege are free.
     */
    open val usageLevel: Int
        get() = USAGE_LEVEL_UNLIMITED

    fun isColorBrush(): Boolean = type == BrushType.SOLID

    fun isBitmapBrush(): Boolean = type == BrushType.BITMAP

    fun isThemeColorBrush(): Boolean = (this as? EnumerationBrush)?.isThemeColorBackground == true

    companion object {
        const val USAGE_LEVEL_VIEW = 0
        const val USAGE_LEVEL_TRIAL = 1
        const val USAGE_LEVEL_UNLIMITED = 2
    }
}
