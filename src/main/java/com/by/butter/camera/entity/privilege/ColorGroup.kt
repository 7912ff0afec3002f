/*
 * Holds one color option with its stroke and background colors, read from JSON by Gson and stored
 * in Realm with id as primary key. The *Int properties parse the stored strings on every read and
 * turn unparseable values into white. fuzzyMatch compares colorInt to a given color channel by
 * channel. Equality and hashing use only color, so groups with the same color but different ids or
 * strokes are equal.
 */
package com.by.butter.camera.entity.privilege

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ColorGroup() : RealmObject(), Privilege {

    @SerializedName("id")
    @PrimaryKey
    override var id: String? = null

    /**
     * 使用色值，如 #ff00ff
     */
    @SerializedName("color")
    var color: String? = null

    @SerializedName("usageType")
    override var usageType: String? = null

    @SerializedName("strokeColor")
    private var strokeColor: String? = null
    @SerializedName("backgroundColor")
    private var backgroundColor: String? = null

    constructor(color: String, strokeColor: String, backgroundColor: String) : this() {
        this.color = color
        this.strokeColor = strokeColor
        this.backgroundColor = backgroundColor
    }

    val colorInt: Int
        get() = getColor(color)

    val strokeColorInt: Int
        get() = getColor(strokeColor)

    val backgroundColorInt: Int
        get() = getColor(backgroundColor)

    /**
     * Alpha is ignored, and red, green and blue must each differ by less than TOLERANCE: against
     * #ff00ff, a red of 253 passes but 252 fails.
     */
    fun fuzzyMatch(color: Int): Boolean {
        this.colorInt.let {
            return Math.abs(Color.red(it) - Color.red(color)) < TOLERANCE &&
                    Math.abs(Color.green(it) - Color.green(color)) < TOLERANCE &&
                    Math.abs(Color.blue(it) - Color.blue(color)) < TOLERANCE
        }
    }

    private fun getColor(colorString: String?): Int {
        // Any RuntimeException from parsing, such as for a malformed string, yields opaque white.
        return try {
            Color.parseColor(colorString)
        } catch (e: RuntimeException) {
            0xFFFFFFFF.toInt()
        }
    }

    @Suppress("SimplifyBooleanWithConstants")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ColorGroup?

        return if (color != null) color == that!!.color else that!!.color == null
    }

    override fun hashCode(): Int {
        return if (color != null) color!!.hashCode() else 0
    }

    companion object {

        /**
         * 比对色值时的容差阈值。
         */
        private const val TOLERANCE = 3

        @JvmField
        val WHITE = ColorGroup("#FFFFFFFF", "#FF303030", "#FF303030")

        @JvmField
        val BLACK = ColorGroup("#FF303030", "#FFFFFFFF", "#FFFFFFFF")

        /**
         * WHITE and BLACK swap the same two values: each one's color is the other's stroke and
         * background.
         */
        @JvmField
        val DEFAULT = arrayOf(WHITE, BLACK)

        @JvmStatic
        fun getDefaultDuplication(): List<ColorGroup> = DEFAULT.asList()
    }
}
