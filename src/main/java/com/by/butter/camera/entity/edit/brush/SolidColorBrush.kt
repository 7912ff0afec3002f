package com.by.butter.camera.entity.edit.brush

/**
 * One colour ([color], ARGB). Two solid brushes of one colour are equal, so a brush parsed from a
 * template matches the swatch of the same colour.
 */
class SolidColorBrush(val color: Int) : Brush(BrushType.SOLID) {

    override fun equals(other: Any?): Boolean = other is SolidColorBrush && other.color == color

    override fun hashCode(): Int = color

    /** The brush string of this colour, `#AARRGGBB` ([BrushParser]). */
    override fun toString(): String = colorString(color)

    companion object {
        @JvmField
        val WHITE = SolidColorBrush(0xFFFFFFFF.toInt())

        internal fun colorString(color: Int): String = "#%08X".format(color)
    }
}
