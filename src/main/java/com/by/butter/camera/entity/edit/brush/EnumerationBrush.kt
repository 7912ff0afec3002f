package com.by.butter.camera.entity.edit.brush

/**
 * A fill named by [value] that the app works out itself, such as the main colour of the photo
 * behind it ([THEME_COLOR]).
 */
class EnumerationBrush(val value: String) : Brush(BrushType.ENUMERATION) {

    val isThemeColorBackground: Boolean
        get() = value == THEME_COLOR

    /** The brush string: the bare name ([BrushParser]). */
    override fun toString(): String = value

    companion object {
        const val THEME_COLOR = "themeColor"
    }
}
