/*
 * Defines the shape shared by every stroke kind, together with the type strings that
 * StrokeAdapterFactory dispatches on.
 */
package com.by.butter.camera.entity.edit.stroke

interface Stroke {

    val type: String

    val offsetX: Int

    val offsetY: Int

    companion object {
        const val TYPE_MASK = "mask"
        const val TYPE_PATH = "path"
        const val TYPE_STICKER = "sticker"
        const val TYPE_GRADIENT = "gradient"
    }
}
