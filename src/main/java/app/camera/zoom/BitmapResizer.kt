/*
 * Shrinks a possibly null bitmap so its pixel count fits a limit read from the cached editor
 * config, and wraps the work in an RxJava Single. resizeAsync reads the limit right away on the
 * calling thread. The map step then either returns the original bitmap or a copy scaled by the
 * square root of the pixel ratio. A null bitmap or a failed scale becomes an error in the Single.
 */
package app.camera.zoom

import android.graphics.Bitmap
import androidx.annotation.UiThread
import com.by.butter.camera.entity.config.app.EditorConfig
import app.cache.CacheRealmManager
import app.ui.web.ImageUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.math.sqrt

object BitmapResizer {
    @JvmStatic
    fun Bitmap?.resizeAsync(): Single<Bitmap> {
        // getMaxPixelCount runs here, when the Single is built and not when it is subscribed, so
        // the Realm read always happens on the caller's thread whatever scheduler is applied
        // later.
        return Single.just(this to getMaxPixelCount())
            .map(ResizeFunction)
    }

    @UiThread
    private fun getMaxPixelCount(): Int {
        CacheRealmManager.getRealm().use {
            val config = CacheRealmManager.findCached(it, EditorConfig::class.java)
            // Falls back to 150 * 150 = 22500 pixels when no config, template or pixel count is
            // cached.
            return config?.intelligentTemplate?.pixelCount ?: 150 * 150
        }
    }

    private object ResizeFunction : Function<Pair<Bitmap?, Int>, Bitmap> {
        override fun apply(pair: Pair<Bitmap?, Int>): Bitmap {
            return scaleBitmap(
                pair.first ?: throw RuntimeException("bitmap should not be null"),
                pair.second
            ) ?: throw RuntimeException("failed to resize bitmap")
        }
    }

    private fun scaleBitmap(no: Bitmap, maxPixelCount: Int): Bitmap? {
        return with(no) {
            val scale = computeScale(no, maxPixelCount)
            // A negative scale means the bitmap is already under the limit, so the same instance
            // is returned untouched.
            if (scale < 0) {
                no
            } else {
                ImageUtils.INSTANCE.scaleBitmapByRatio(this, scale)
            }
        }
    }

    /**
     * @return negative if scaling operation is not needed or scale value if it is needed
     */
    private fun computeScale(bitmap: Bitmap, maxPixelCount: Int): Double {
        val pixelCount = bitmap.width * bitmap.height

        return if (pixelCount < maxPixelCount) {
            -1.0
        } else {
            // Scaling both sides by the square root scales the area by the ratio: 300x300 is 90000
            // pixels against 22500, giving 0.5 and a 150x150 result. A count exactly equal to the
            // limit gives 1.0 and is still passed to the scaler.
            sqrt(maxPixelCount.toDouble() / pixelCount)
        }
    }
}
