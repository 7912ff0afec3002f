/*
 * Applies a background brush to the draw target according to its type. Solid and theme colours
 * fade in through one shared colour animator, gradients are set at once, and bitmap textures load
 * on the IO scheduler and arrive on the main thread. Each new brush first cancels the running fade
 * and disposes any pending load, so an earlier, slower load cannot overwrite a newer brush.
 */
package app.edit.brush2

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import app.color.DefaultAnalyzerConfig
import app.collections.AppFolders
import app.gradient.render.DrawTarget
import com.by.butter.camera.entity.edit.brush.BitmapBrush
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushType
import com.by.butter.camera.entity.edit.brush.EnumerationBrush
import com.by.butter.camera.entity.edit.brush.LinearGradientBrush
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.util.edit.TextureTransformation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.util.concurrent.Callable

/**
 * 处理背景笔刷的设置: 纯色, 渐变滤镜, 纹理及主题色
 */
class BackgroundBrushPainter(private val graphSetter: DrawTarget, private val textureTransformation: TextureTransformation) {

    /**
     * Reads the bitmap from the brush folder; it is the Callable that runs on the IO scheduler
     * below.
     */
    internal class BitmapBrushLoader constructor(private val brush: BitmapBrush) : Callable<Bitmap?> {
        override fun call(): Bitmap? {
            return brush.getBitmap(File(AppFolders.brushFolderPath))
        }

    }

    private var backgroundBitmap: Bitmap? = null
    private var loadSubscription: Disposable? = null

    /**
     * Last colour sent to the target; each fade starts from it, so a change mid-fade continues
     * from the colour on screen.
     */
    private var animatedColor = 0

    /**
     * ArgbEvaluator interpolates each channel separately; the default int evaluation of packed
     * colours would pass through unrelated hues.
     */
    private val colorAnimator = (ObjectAnimator.ofInt(0, 0) as ValueAnimator).apply {
        setEvaluator(ArgbEvaluator())
        addUpdateListener { animatedColor = it.animatedValue as Int; graphSetter.setColor(animatedColor) }
    }

    fun setBackgroundBitmap(bitmap: Bitmap?) {
        this.backgroundBitmap = bitmap
    }

    fun setBackgroundBrush(brush: Brush?, shouldSaveBg: Boolean) {
        // A null brush only logs, leaving any running fade or load and the save step untouched.
        if (null == brush) {
            Timber.i("setting null brush")
            return
        } else Timber.i("setBackgroundBrush $brush")
        colorAnimator.cancel()
        loadSubscription?.dispose()

        when (brush.type) {
            BrushType.SOLID -> {
                colorAnimator.setIntValues(animatedColor, (brush as SolidColorBrush).color)
                colorAnimator.start()
            }
            BrushType.GRADIENT -> {
                graphSetter.setGradients((brush as LinearGradientBrush).filterGradientElements)
            }
            BrushType.BITMAP -> {
                // A brush typed BITMAP that is not a BitmapBrush returns here and also skips the
                // save below.
                if (brush !is BitmapBrush) return
                loadSubscription = Single.fromCallable(BitmapBrushLoader(brush))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BiConsumer { bitmap, e ->
                            if (bitmap != null) {
                                graphSetter.setTexture(bitmap, brush.filterFillMode!!)
                            }
                            if (e != null) Timber.e(e)
                        })
            }
            BrushType.ENUMERATION -> {
                if (brush !is EnumerationBrush) return
                when {
                    brush.isThemeColorBackground -> {
                        val backgroundColor = backgroundBitmap?.run {
                            DefaultAnalyzerConfig.INSTANCE.detect(this)
                        }?.run {
                            // The width, height and depth of the first detected entry become red,
                            // green and blue; no background bitmap or no result fades to white.
                            if (isNotEmpty()) first().run { Color.rgb(width, height, depth) } else null
                        } ?: Color.WHITE
                        colorAnimator.setIntValues(animatedColor, backgroundColor)
                        colorAnimator.start()
                    }
                }
            }
            BrushType.INVALID -> {}
        }
        // Runs straight after the switch, so for bitmap brushes the save happens before the
        // texture has loaded.
        if (!textureTransformation.isTextureOutOfBounds && shouldSaveBg) {
            Timber.d("revealing background")
            textureTransformation.save()
        }
    }

}
