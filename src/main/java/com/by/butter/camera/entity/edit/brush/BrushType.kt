package com.by.butter.camera.entity.edit.brush

/**
 * How a brush fills: one colour, a gradient, a picture, a named fill the app works out itself
 * (such as the theme colour of the photo), or nothing usable.
 */
enum class BrushType {
    SOLID,
    GRADIENT,
    BITMAP,
    ENUMERATION,
    INVALID
}
