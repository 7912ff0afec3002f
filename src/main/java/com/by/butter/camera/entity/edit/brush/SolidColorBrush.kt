package com.by.butter.camera.entity.edit.brush

/**
 * One colour ([color], ARGB). Two solid brushes of one colour are equal, so a brush parsed from a
 * template matches the swatch of the same colour.
 */
class SolidColorBrush(val color: Int) : Brush(BrushType.SOLID) {

    override fun equals(other: Any?): Boolean = other is SolidColorBrush && other.color == color

    override fun hashCode(): Int = color

    override fun toString(): String = "SolidColorBrush(#${Integer.toHexString(color).uppercase()})"

    companion object {
        @JvmField
        val WHITE = SolidColorBrush(0xFFFFFFFF.toInt())
    }
}
