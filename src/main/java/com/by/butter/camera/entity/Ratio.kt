package com.by.butter.camera.entity

import kotlin.math.abs

/**
 * The aspect ratios an artwork is laid out in, as width and height factors; the free ratio has none.
 */
enum class Ratio(val widthFactor: Int, val heightFactor: Int) {
    RATIO_1X1(1, 1),
    RATIO_4X3(4, 3),
    RATIO_16X9(16, 9),
    RATIO_3X4(3, 4),
    RATIO_9X16(9, 16),
    RATIO_3X2(3, 2),
    RATIO_2X3(2, 3),
    RATIO_FREE(0, 0);

    /**
     * Width over height, for example 0.75 for 3:4; 0 for the free ratio.
     */
    val aspectRatio: Float
        get() = if (heightFactor == 0) 0f else widthFactor.toFloat() / heightFactor

    /**
     * The ratio as templates write it, for example "3:4".
     */
    val scaleString: String
        get() = "$widthFactor:$heightFactor"

    /**
     * The ratio after this one when the user steps through them, the last one followed by the first.
     */
    val next: Ratio
        @JvmName("next")
        get() = values()[(ordinal + 1) % values().size]

    /**
     * The largest size of this ratio that fits in maxWidth x maxHeight, for example 3:4 in 1080 x 1920
     * gives 1080 x 1440; the free ratio takes the whole area.
     */
    fun getLayoutSize(maxWidth: Int, maxHeight: Int): Size = when {
        this == RATIO_FREE -> Size(maxWidth, maxHeight)
        maxWidth.toLong() * heightFactor <= maxHeight.toLong() * widthFactor ->
            Size(maxWidth, (maxWidth.toLong() * heightFactor / widthFactor).toInt())
        else -> Size((maxHeight.toLong() * widthFactor / heightFactor).toInt(), maxHeight)
    }

    companion object {
        /**
         * The fixed ratio nearest to width / height, for example 4000 x 3000 gives 4:3; 1:1 when either
         * side is zero or less.
         */
        @JvmStatic
        fun fromSize(width: Int, height: Int): Ratio {
            if (width <= 0 || height <= 0) {
                return RATIO_1X1
            }
            val aspect = width.toFloat() / height
            return values().filter { it != RATIO_FREE }.minByOrNull { abs(it.aspectRatio - aspect) } ?: RATIO_1X1
        }

        /**
         * The ratio written as "w:h", or null when the text names none.
         */
        @JvmStatic
        fun fromStringOrNull(scale: String?): Ratio? = values().firstOrNull { it.scaleString == scale }
    }
}
