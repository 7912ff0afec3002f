package app.color

import android.graphics.Bitmap
import color.model.ExtractionConfig
import color.model.ImageSource
import color.model.MutableExtractionParams
import color.util.ColorEngine
import kotlin.math.roundToInt
import kotlin.math.sqrt

abstract class ColorDetector {
    /**
     * Created on first detect, so subclasses are not called during base construction.
     */
    private val colorEngine by lazy { ColorEngine(createImageSource()) }

    /**
     * Detect color
     */
    fun detect(image: ImageSource): List<ExtractionConfig> {
        return colorEngine.detect(image, getMaxColors())
    }

    abstract fun createImageSource(): MutableExtractionParams

    /**
     * Calculate the max number of colors requirement.
     */
    abstract fun getMaxColors(): Int

    /**
     * Scales the bitmap to about the pixel budget before detecting.
     */
    fun detect(bitmap: Bitmap): List<ExtractionConfig> {
        // Uniform scale to about the budget. For example, a budget of 10000 on a 400x100 bitmap
        // gives rate sqrt(10000/40000)=0.5, which makes it 200x50. A rate above 1 upscales.
        val rate = sqrt(getPixelBudget() / bitmap.width.toDouble() / bitmap.height.toDouble())
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * rate).roundToInt(), (bitmap.height * rate).roundToInt(), true)
        val source = BitmapPixelSource(scaledBitmap)
        return detect(source)
    }

    /**
     * The number of pixels the bitmap is scaled to before detection.
     */
    abstract fun getPixelBudget(): Int

}
