package com.by.butter.camera.entity.edit

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Convert rendering parameter between user-friendly value and normalized value
 */
object ButterUnitConverter {

    /**
     * Convert normalized unit to human numeric unit.
     */
    @JvmStatic
    fun unnormalize(normalized: Int) = normalized.toFloat() / 1000

    /**
     * Convert human numeric unit to normalized unit.
     */
    @JvmStatic
    fun normalize(unNormalizedInPercentage: Float) = (unNormalizedInPercentage * 1000).roundToInt()

    /**
     * Whole-number overload; 5 becomes 5000, with no rounding step, and overflows for inputs
     * beyond about two million.
     */
    @JvmStatic
    fun normalize(unNormalizedInPercentage: Int) = unNormalizedInPercentage * 1000
}
