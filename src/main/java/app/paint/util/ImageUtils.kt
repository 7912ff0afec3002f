/*
 * Holds helpers for decoding an asset into a bitmap, growing a rect on every side, taking the
 * union of nullable rects and starting a plain thread.
 */
package app.paint.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation

fun Context.getBitmapFromAsset(filePath: String): Bitmap? {
    val assetManager = assets
    return assetManager.open(filePath).use { stream ->
        NBSBitmapFactoryInstrumentation.decodeStream(stream)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun RectF.expend(amt: Float) {
    set(left - amt, top - amt, right + amt, bottom + amt)
}

fun unionRects(main: RectF?, other: RectF?): RectF {
    if (main == null && other == null) return RectF()

    // When main is null, other becomes the base; for instance, a null main and a non-null other
    // return a copy of other.
    val (nnMain, nnOther) = when {
        main == null -> other!! to main
        else -> main to other
    }
    // Copies the base, so neither argument is modified.
    return RectF(nnMain).apply {
        nnOther?.let { union(it) }
    }
}

fun runInBackground(block: () -> Unit) {
    Thread { block() }.start()
}
