/*
 * Thin wrappers over the context's Resources and DisplayMetrics. dip2px rounds half up: 1.5 dp at
 * density 3 is 4.5 + 0.5, which truncates to 5 px.
 */
@file:JvmName("ContextExtKt")

package app.util

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Dimension and screen-size helpers on a Context. Each dimension lookup exists as an extension
 * (also the form Java calls, `ContextExtKt.x(context, id)`) and as a plain Kotlin function.
 */

fun Context.dip2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * The JvmName is needed because this function and the extension above would both compile to a
 * static dip2px(Context, float) in the same class.
 */
@JvmName("dip2pxOf")
fun dip2px(context: Context, dp: Float): Int = context.dip2px(dp)

fun Context.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@JvmName("dimensionPixelSizeOf")
fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.getDimensionPixelSize(id)

/**
 * getDimensionPixelOffset truncates the scaled value, while getDimensionPixelSize rounds it and
 * gives at least 1 px for a non-zero size.
 */
fun Context.getDimensionPixelOffset(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)

fun Context.getDimensionPixelOffsetNoWarning(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)

fun Context.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

fun Context.getDimensionNoWarning(@DimenRes id: Int): Float = resources.getDimension(id)

@JvmName("dimensionOf")
fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

/**
 * Both width helpers read the current display metrics, so their result follows the screen
 * orientation.
 */
fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
