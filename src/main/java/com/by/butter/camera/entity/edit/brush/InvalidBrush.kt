package com.by.butter.camera.entity.edit.brush

/**
 * What a missing or unreadable brush string stands for: nothing to fill with.
 */
object InvalidBrush : Brush(BrushType.INVALID) {
    private fun readResolve(): Any = InvalidBrush

    /** No brush string: an empty one reads back as this brush ([BrushParser.get]). */
    override fun toString(): String = ""
}
