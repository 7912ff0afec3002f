/*
 * Forwards the scroll-state numbers that page scripts report to a ScrollListener on the main
 * thread; the constants name the values the listener may receive.
 */
package app.ui.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class ScrollingBridge(private val callback: ScrollListener) :
    JsBridge() {

    interface ScrollListener {
        fun onStateChanged(scrollState: Int)
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_CANCELED = -2
        const val STATE_IDLE = 0
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
    }

    override fun getInterfaceName(): String = "butterScrollingListener"

    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onScrollingStateChanged(state: Int) {
        // Drops any state still waiting, so when several arrive before the main thread runs, only
        // the newest is delivered.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            callback.onStateChanged(state)
        }
    }
}
