/*
 * Holds a crop rectangle and its rotation as integers scaled by 1000, for Gson and Java
 * serialization. It converts back to a float RectF, and equality is decided by the scaled
 * integers.
 */
package com.by.butter.camera.entity.edit

import android.graphics.RectF

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.math.min

/**
 * Scaling truncates toward zero, so left 0.12345 is stored as 123 and rotation -1.0009 as -1000.
 */
class RotatableRect(
    left: Float,
    top: Float,
    width: Float,
    height: Float,
    rotationAngle: Float
) : Crop, Serializable {

    // Values are stored scaled by 1000 as integers
    @SerializedName("left")
    val left: Int = (left * 1000).toInt()

    @SerializedName("top")
    val top: Int = (top * 1000).toInt()

    @SerializedName("width")
    val width: Int = (width * 1000).toInt()

    @SerializedName("height")
    val height: Int = (height * 1000).toInt()

    @SerializedName("rotationAngle")
    val rotationAngle: Int = (rotationAngle * 1000).toInt()

    @SerializedName("type")
    override val type: String = TYPE

    constructor() :
            this(0f, 0f, 0f, 0f, 0f)

    /**
     * Floats that truncate to the same thousandths compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is RotatableRect
                && other.left == left && other.top == top
                && other.width == width && other.height == height
                && other.rotationAngle == rotationAngle
    }

    /**
     * For example, left 100 and width 500 give edges 0.1 and 0.6.
     */
    val rect: RectF
        get() =
            RectF(left / 1000f, top / 1000f, (left + width) / 1000f, (top + height) / 1000f)

    val valid: Boolean
        get() = width > 0 && height > 0

    /**
     * Uses the same five fields as equals, so equal rects hash the same.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + rotationAngle
        return result
    }

    companion object {
        const val TYPE = "rotatedRect"


        /**
         * Returns null for a null rect; otherwise the origin is the smaller of each edge pair.
         */
        fun from(rect: RectF?, rotationAngle: Float): RotatableRect? {
            return rect?.let {
                val left = min(it.left, it.right)
                val top = min(it.top, it.bottom)
                RotatableRect(left, top, it.width(), it.height(), rotationAngle)
            }
        }
    }
}
