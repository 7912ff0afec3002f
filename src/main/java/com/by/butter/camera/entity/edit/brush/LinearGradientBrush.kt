package com.by.butter.camera.entity.edit.brush

import app.gradient.model.ColorStop

/**
 * A gradient fill through the colour stops [filterGradientElements].
 */
class LinearGradientBrush(val filterGradientElements: List<ColorStop>) : Brush(BrushType.GRADIENT) {
    override fun toString(): String = "LinearGradientBrush(${filterGradientElements.size} stops)"
}
