/*
 * Loads two typefaces lazily from the app assets and provides spans that apply them to styled
 * text. Constructing either span subclass reads its lazy property, so the first span created
 * triggers the asset load.
 */
package app.font

import android.content.res.AssetManager
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import com.by.butter.camera.ButterApplication

object FontManager {

    const val TEXT_FONT_ASSET = "fonts/fzltxh.ttf"

    const val NUMBER_FONT_ASSET = "fonts/GothamRnd-Book.otf"

    private val assets: AssetManager by lazy { ButterApplication.getInstance().assets }

    @JvmStatic
    val defaultTypeface: Typeface by lazy {
        Typeface.createFromAsset(assets, TEXT_FONT_ASSET)
    }

    @JvmStatic
    val defaultNumberTypeface: Typeface by lazy {
        Typeface.createFromAsset(assets, NUMBER_FONT_ASSET)
    }

    @JvmStatic
    fun preloadFonts() {
        // Static Initializing
    }

    @JvmStatic
    fun releaseFonts() {

    }

    class TextTypefaceSpan : FontManager.FontSpan(defaultTypeface)

    class NumberTypefaceSpan : FontManager.FontSpan(defaultNumberTypeface)

    /**
     * The empty family name is not applied by this span, because both overrides set the typeface
     * directly without calling super.
     */
    open class FontSpan(_typeface: Typeface) : TypefaceSpan("") {

        private val typeface: Typeface = _typeface

        private fun applyTypeface(p: Paint, tf: Typeface) {
            // A paint without a typeface counts as style 0, so nothing is faked for it.
            var old = p.typeface?.style ?: 0
            // Here is only the missing style calculated.
            val fake = old and tf.style.inv()
            // Look out for missing bold style.
            if (fake and Typeface.BOLD != 0) {
                // Bold is missing.
                p.isFakeBoldText = true
            }
            // Look out for missing italic style.
            if (fake and Typeface.ITALIC != 0) {
                // Italic is missing.
                p.textSkewX = -0.25f
            }
            p.typeface = tf
        }

        override fun updateDrawState(paint: TextPaint) = applyTypeface(paint, typeface)

        override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, typeface)
    }
}
