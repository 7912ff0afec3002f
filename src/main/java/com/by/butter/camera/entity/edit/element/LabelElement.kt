/*
 * Describes a text label in an edit template, adding clamped text opacity, a background brush with
 * padding and a none/fill background style to TextElement's text settings. Values live in
 * Gson-serialized fields, and padding is kept in normalized Int form that is converted on each
 * read and write. The setters in this class flag drawingCacheDirty so a cached drawing can be
 * marked stale. Brushes are parsed from their stored strings on every access rather than cached.
 * buildDefault assembles a label from string resources and the lazily resolved defaultText.
 */
package com.by.butter.camera.entity.edit.element

import android.content.Context
import android.graphics.Color
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.normalized
import com.by.butter.camera.entity.edit.unnormalized
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import app.manager.PrivilegeRepository
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

class LabelElement : TextElement() {

    companion object {

        const val BACKGROUND_STYLE_NONE = "none"
        const val BACKGROUND_STYLE_FILL = "fill"

        const val BACKGROUND_PADDING_DEFAULT = 1200

        @Retention(AnnotationRetention.SOURCE)
        annotation class BackgroundStyle

        @JvmStatic
        val defaultText: String by lazy {
            val firstDefaultFont = ButterApplication.getInstance().getString(R.string.default_template_font_name)
            val firstDefaultFontDefinition = PrivilegeRepository.getFontForTemplate(firstDefaultFont, null)
            firstDefaultFontDefinition?.defaultText ?: ButterApplication.getInstance().getString(R.string.default_label_hint)
        }

        /**
         * Build a default [LabelElement]
         */
        @JvmStatic
        fun buildDefault(context: Context, containerLayoutWidth: Int): LabelElement {
            val defaultFont = context.getString(R.string.default_template_font_name)
            return LabelElement().also {
                it.containerLayoutWidth = containerLayoutWidth
                it.fontName = defaultFont
                it.fontId = "217"
                it.foregroundBrushString = "#ffffff"
                // Uses the shared cached defaultText, so every default label starts from the same
                // text.
                it.updateDefaultText(defaultText)
            }
        }
    }

    @SerializedName("type")
    override val type = TYPE_LABEL

    @SerializedName("textOpacity")
    private var _textOpacity: Int = 255

    override val opacity: Int
        get() {
            return _textOpacity
        }

    override val opacityPercentage: Int
        get() {
            // Divides by 25.5, which gives 0..10 rather than 0..100: 128 gives 5.02, rounded to 5,
            // and 255 gives 10.
            return (_textOpacity / 25.5).roundToInt()
        }

    val textOpacity get() = _textOpacity

    override fun setOpacity(value: Int) {
        // Out-of-range input is clamped instead of rejected: 300 becomes 255 and -5 becomes 0.
        _textOpacity = when {
            value < 0 -> 0
            value > 255 -> 255
            else -> value
        }
        drawingCacheDirty = true
    }

    @SerializedName("background")
    var backgroundBrushString = "#ffffff"
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    val backgroundBrush: Brush
        get() = BrushParser.getOrNull(backgroundBrushString) ?: SolidColorBrush.WHITE

    @SerializedName("backgroundPadding")
    private var _backgroundPadding = BACKGROUND_PADDING_DEFAULT

    /**
     * Exposed as an unnormalized Float while the serialized field keeps the normalized Int, so
     * every write converts back before flagging a redraw.
     */
    var backgroundPadding: Float
        get() = _backgroundPadding.unnormalized
        set(value) {
            _backgroundPadding = value.normalized
            drawingCacheDirty = true
        }

    @SerializedName("backgroundStyle")
    @BackgroundStyle
    var backgroundStyle = BACKGROUND_STYLE_NONE
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    override val rawSize = 1

    override fun clone(): LabelElement = super.clone() as LabelElement

    @get:JvmName("hasStroke")
    val hasStroke get() = strokeThickness > 0 && strokeStyle == "fill"

    @get:JvmName("hasBackground")
    val hasBackground get() = backgroundStyle == BACKGROUND_STYLE_FILL

    /**
     * Only a SolidColorBrush has a single color; any other brush type reports Color.TRANSPARENT.
     */
    val solidBackgroundColor
        get() = (backgroundBrush as? SolidColorBrush)?.color
            ?: Color.TRANSPARENT
}
