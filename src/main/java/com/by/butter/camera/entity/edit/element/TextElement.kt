/*
 * Keeps the text settings shared by text-bearing elements, and nearly every setter marks the
 * drawing cache dirty so the next draw rebuilds it. Lengths (font size, line and word spacing,
 * stroke thickness) are saved as Ints through getNormalizedValue with containerLayoutWidth and
 * read back as Floats through getValue with the same width. Colours are kept as brush strings and
 * parsed through BrushParser on every read, so a changed string takes effect at once.
 */
package com.by.butter.camera.entity.edit.element

import android.graphics.Color
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.edit.getNormalizedValue
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

/**
 * An element showing text in a font: the text, its font, size, colour, stroke, spacing and
 * alignment. Sizes and spacings are stored against the standard width, like the frame.
 */
abstract class TextElement : Element() {

    companion object {
        const val DIRECTION_HORIZONTAL = 0
        const val DIRECTION_VERTICAL = 1

        const val ALIGNMENT_LEFT = "left"
        const val ALIGNMENT_CENTER = "center"
        const val ALIGNMENT_RIGHT = "right"
        const val ALIGNMENT_JUSTIFIED = "justified"

        const val STROKE_STYLE_NONE = "none"
        const val STROKE_STYLE_FILL = "fill"
    }

    @SerializedName("text")
    var text: String = ""
        set(value) {
            // Only a real change counts as the user's edit; assigning the same string leaves the
            // flag as it was.
            if (field != value) isTextChanged = true
            field = value
            drawingCacheDirty = true
        }

    /** Whether the user wrote the text; a default text is replaced when the font changes. */
    @SerializedName("textChanged")
    var isTextChanged: Boolean = false
        /**
         * Only the text setter and updateDefaultText change the flag here, while Gson still
         * restores it from "textChanged".
         */
        private set

    /** Puts a default text in place without counting it as the user's. */
    fun updateDefaultText(defaultText: String) {
        // The text setter raises isTextChanged when the text differs, so the flag must be cleared
        // after the assignment, not before.
        text = defaultText
        isTextChanged = false
    }

    @SerializedName("fontName")
    var fontName: String = ""
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    /**
     * Unlike fontName, setting the id does not mark the drawing cache dirty.
     */
    @SerializedName("fontId")
    var fontId: String = ""

    @SerializedName("fontSize")
    private var _fontSize: Int = 0

    var fontSize: Float
        get() = _fontSize.getValue(containerLayoutWidth)
        set(value) {
            // The Float passes through getNormalizedValue into an Int field, so the value read
            // back may not equal the one set exactly, and it scales with containerLayoutWidth at
            // read time.
            _fontSize = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    @SerializedName("foreground")
    var foregroundBrushString: String = "#ffffff"
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    /**
     * An empty or unreadable string falls back to white rather than to InvalidBrush, while any
     * readable brush, including a gradient or picture, is returned as is.
     */
    val foregroundBrush: Brush
        get() = BrushParser.getOrNull(foregroundBrushString) ?: SolidColorBrush.WHITE

    /** [DIRECTION_HORIZONTAL] or [DIRECTION_VERTICAL]. */
    @SerializedName("direction")
    var direction: Int = DIRECTION_HORIZONTAL
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @SerializedName("horizontalAlignment")
    var horizontalAlignment: String = ALIGNMENT_CENTER
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @SerializedName("lineSpacing")
    private var _lineSpacing: Int = 0

    var lineSpacing: Float
        get() = _lineSpacing.getValue(containerLayoutWidth)
        set(value) {
            _lineSpacing = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    @SerializedName("wordSpacing")
    private var _wordSpacing: Int = 0

    var wordSpacing: Float
        get() = _wordSpacing.getValue(containerLayoutWidth)
        set(value) {
            _wordSpacing = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    @SerializedName("strokeStyle")
    var strokeStyle: String = STROKE_STYLE_NONE
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @SerializedName("strokeThickness")
    private var _strokeThickness: Int = 0

    var strokeThickness: Float
        get() = _strokeThickness.getValue(containerLayoutWidth)
        set(value) {
            _strokeThickness = value.getNormalizedValue(containerLayoutWidth)
            drawingCacheDirty = true
        }

    @SerializedName("stroke")
    var strokeBrushString: String = "#000000"
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    /**
     * Only a solid stroke brush yields a colour; a gradient, picture, named or unreadable brush
     * yields transparent.
     */
    val solidStrokeColor: Int
        get() = (BrushParser.get(strokeBrushString) as? SolidColorBrush)?.color ?: Color.TRANSPARENT

    override fun clone(): TextElement = super.clone() as TextElement
}
