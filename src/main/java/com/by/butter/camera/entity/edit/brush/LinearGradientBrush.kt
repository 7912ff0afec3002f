package com.by.butter.camera.entity.edit.brush

import app.gradient.model.ColorStop
import kotlin.math.abs

/**
 * A gradient fill through the colour stops [filterGradientElements].
 */
class LinearGradientBrush(val filterGradientElements: List<ColorStop>) : Brush(BrushType.GRADIENT) {

    /**
     * The brush string ([BrushParser]): the line runs from the first stop to the last, and each
     * stop sits at the position along it that gives back its point.
     */
    override fun toString(): String {
        val first = filterGradientElements.first()
        val last = filterGradientElements.last()
        val dx = last.x - first.x
        val dy = last.y - first.y
        val stops = filterGradientElements.map { stop ->
            val position = (0..ColorStop.SCALE).minBy {
                abs(first.x + dx * it / ColorStop.SCALE - stop.x) + abs(first.y + dy * it / ColorStop.SCALE - stop.y)
            }
            "${SolidColorBrush.colorString(stop.color)}:$position"
        }
        return "\${${stops.joinToString(", ")}}:{${first.x}, ${first.y}, ${last.x}, ${last.y}}"
    }
}
