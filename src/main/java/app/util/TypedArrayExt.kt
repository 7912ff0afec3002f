package app.util

import android.content.res.TypedArray

/**
 * Runs [block] on the attributes and recycles them afterwards, also when the block throws.
 */
inline fun TypedArray.useTypedArray(block: TypedArray.() -> Unit) {
    try {
        block()
    } finally {
        recycle()
    }
}
