package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun View.runDelayed(delay: Long, block: () -> Unit) {
    postDelayed({
        block()
    }, delay)
}

val View.isVisible: Boolean get() = visibility == View.VISIBLE

/**
 * Sets the width and height of the View, creating LayoutParams if it has none.
 */
fun View.setDimensions(width: Int, height: Int) {
    // A fresh LayoutParams is built only when the View has none; reassigning it below triggers a
    // new layout request.
    val lp = layoutParams ?: ViewGroup.LayoutParams(0, 0)
    lp.width = width
    lp.height = height
    layoutParams = lp
}

fun View.getFrameRect(view: View?): Rect? {
    if (view == null) return null
    val rect = Rect()
    getFrameTo(view, rect)
    return rect
}

fun View.getFrameTo(view: View?, outRect: Rect) {
    if (view == null) return
    val ownLocation = intArrayOf(0, 0)
    getLocationOnScreen(ownLocation)

    val viewLocation = intArrayOf(0, 0)
    view.getLocationOnScreen(viewLocation)

    // Offset of this View relative to the given one in screen coordinates, e.g. screen x 150
    // against 100 gives left 50.
    val deltaX = ownLocation[0] - viewLocation[0]
    val deltaY = ownLocation[1] - viewLocation[1]
    // Uses measured size, so the rect is empty until this View has been measured.
    outRect.set(deltaX, deltaY, deltaX + measuredWidth, deltaY + measuredHeight)
}

/**
 * A chained [Single] often needs to know whether the [View] is ready.
 * Use a layout listener to delay the operations.
 *
 * Emits this View on the main thread after its first global layout, delayed by [delayMs].
 *
 * Notice: Do not use this method if the View will never be measured and laid out,
 * the [Single] never emits then.
 */
@JvmOverloads
fun View.completeDrawing(delayMs: Long = 100L): Single<View> {
    // The emitter is captured only once something subscribes; layouts before that are dropped by
    // the null-safe call below.
    var emitter: ObservableEmitter<View>? = null
    val observable = Observable.create<View> {
        emitter = it
    }
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        // Can fire on every global layout of the tree; first() keeps only the earliest emission.
        emitter?.onNext(this)
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)

    return observable.subscribeOn(AndroidSchedulers.mainThread())
            .delay(delayMs, TimeUnit.MILLISECONDS)
            .first(this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The listener is removed only on success, so a disposed Single leaves it
                // registered on the tree observer.
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setOnSingleClickListener(onClick: (View?) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Clicks within 1000 ms of the last accepted one are ignored; lastClickTime starts at
            // 0 so the first click always passes.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime
                onClick(v)
            }
        }
    })
}
