/*
 * Converts between floats, integers scaled by 1000 and a standard width of 3000 units.
 * getNormalizedValue rounds a value onto that scale for an actual width, and getValue and
 * fromStandard map back.
 */
package com.by.butter.camera.entity.edit

import kotlin.math.roundToInt

val Float.normalized: Int
    get() = (this * 1000).roundToInt()

/**
 * For example, 150f with width 1000 gives 150000 / 1000 * 3000 = 450000.
 */
fun Float.getNormalizedValue(actualWidth: Float): Int {
    return (this.normalized / actualWidth * 3000).roundToInt()
}

fun Float.getNormalizedValue(actualWidth: Int): Int {
    return (this.normalized.toFloat() / actualWidth * 3000).roundToInt()
}

val Int.unnormalized: Float
    get() = this / 1000f

/**
 * Reverses getNormalizedValue: 450000 with width 1000 gives 150.
 */
fun Int.getValue(actualWidth: Float): Float {
    return this.unnormalized / 3000 * actualWidth
}

fun Int.getValue(actualWidth: Int): Float {
    return this.unnormalized / 3000 * actualWidth
}

fun Float.fromStandard(actualWidth: Float): Float {
    return this / 3000 * actualWidth
}

fun Float.fromStandard(actualWidth: Int): Float {
    return this / 3000 * actualWidth
}

fun Int.fromStandard(actualWidth: Float): Float {
    return this.toFloat() / 3000 * actualWidth
}

fun Int.fromStandard(actualWidth: Int): Float {
    return this.toFloat() / 3000 * actualWidth
}
