/*
 * Small Kotlin extensions for recycling TypedArrays, parsing and printing colors, formatting
 * counts compactly, and posting delayed lambdas to a Handler.
 */
@file:JvmName("ViewExtensionsKt")

package app.util

import android.content.res.TypedArray
import android.graphics.Color
import android.os.Handler
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun TypedArray.use(block: TypedArray.() -> Unit) {
    block.invoke(this)
    // The array is recycled right after block runs, so it must not be used afterwards.
    this.recycle()
}

fun String.toColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        // Any string that Color.parseColor rejects maps to null.
        null
    }
}


fun Long.formatCompactCount(): String {
    val suffixFormat = DecimalFormat("0k", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
        maximumFractionDigits = 1
    }

    if (this < 1000) return "$this"
    // Values from 1000 to 9999 keep one decimal with half-even rounding, so 1250 becomes "1.2k".
    // Larger values use integer division, so 15600 becomes "15k".
    return if (1000 > this || 9999 < this)
        suffixFormat.format(this / 1000)
    else suffixFormat.format((this / 1000f).toDouble())
}

fun Int.toHexColorString(): String {
    // Mask to the unsigned 32-bit value so the color is printed as eight hex digits
    return String.format("#%08X", 0xFFFFFFFF and this.toLong())
}

/**
 * Wraps block in a Runnable and runs it on this Handler's thread after delayMillis.
 */
fun Handler.postDelayed(delayMillis: Long, block: () -> Unit) {
    this.postDelayed(object : Runnable {
        override fun run() {
            block.invoke()
        }
    }, delayMillis)
}
