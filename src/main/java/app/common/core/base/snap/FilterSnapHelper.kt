package app.common.core.base.snap

import android.view.View
import android.widget.OverScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Brings a chosen item of a horizontal filter list to the middle of the list. [scrollTo] glides
 * there, driven by the [host] view's computeScroll, which must call [computeScroll]; [jumpTo] goes
 * there at once.
 */
class FilterSnapHelper(private val host: View, private val recyclerView: RecyclerView) {

    private val scroller = OverScroller(recyclerView.context)

    private var lastX = 0

    /** Scrolls the list smoothly until the item at [adapterPosition] stands in the middle. */
    fun scrollTo(adapterPosition: Int) {
        val itemView = recyclerView.layoutManager?.findViewByPosition(adapterPosition)
        if (itemView == null) {
            // not laid out yet: nothing to glide from
            jumpTo(adapterPosition)
            return
        }
        scroller.forceFinished(true)
        lastX = 0
        scroller.startScroll(0, 0, distanceToCenter(itemView), 0)
        host.postInvalidateOnAnimation()
    }

    /** Puts the item at [adapterPosition] in the middle of the list at once. */
    fun jumpTo(adapterPosition: Int) {
        scroller.forceFinished(true)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (adapterPosition < 0) return
        val itemView = layoutManager.findViewByPosition(adapterPosition)
        if (itemView != null) {
            recyclerView.scrollBy(distanceToCenter(itemView), 0)
        } else {
            val itemWidth = recyclerView.getChildAt(0)?.width ?: 0
            layoutManager.scrollToPositionWithOffset(adapterPosition, (recyclerView.width - itemWidth) / 2)
        }
    }

    fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val x = scroller.currX
            recyclerView.scrollBy(x - lastX, 0)
            lastX = x
            host.postInvalidateOnAnimation()
        }
    }

    private fun distanceToCenter(itemView: View): Int {
        val listCenter = recyclerView.paddingLeft + (recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight) / 2
        return (itemView.left + itemView.right) / 2 - listCenter
    }
}
