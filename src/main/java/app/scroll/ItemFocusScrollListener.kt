package app.scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActionTarget
import app.feed.zoom.OverlayManager
import kotlin.math.abs

class ItemFocusScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // While the overlay is visible, item states are left unchanged even when scrolling stops.
        if (OverlayManager.isVisible) {
            return
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateItemStates(recyclerView)
        }
    }

    private fun updateItemStates(recyclerView: RecyclerView) {
        (0 until recyclerView.childCount).asSequence()
                .mapNotNull { recyclerView.getChildAt(it) as? ActionTarget }
                .filter { target ->
                    (target.getConcernedView().parent is View)
                            && target.actionType != -1
                }
                // Score each item by how close its centre is to the list's centre; -1 when too far away.
                .map { item ->
                    val viewOffset = getViewOffset(item.getConcernedView(), recyclerView).toFloat()
                    // Distance between the item's centre and the list's centre, in pixels. For
                    // example, a 400 px item at offset 100 in a 1000 px list gives |200 + 100 -
                    // 500| = 200, so dist = 500 - 200 = 300.
                    val abs = abs(item.getConcernedView().height.toFloat() / 2f + viewOffset - recyclerView.height.toFloat() / 2f)
                    val dist = if (abs < recyclerView.height.toFloat() / 2f) {
                        recyclerView.height.toFloat() / 2f - abs
                    } else {
                        -1f
                    }
                    Pair(dist, item)
                }
                .sortedByDescending { it.first }
                .forEachIndexed { index, (dist, item) ->
                    if (index == 0 && dist > 0) {
                        item.onShow()
                    } else {
                        item.onDismiss()
                    }
                }

    }

    private fun getViewOffset(view: View, ancestor: View): Int {
        // Adding the tops of view and each parent below ancestor on the way up gives view's
        // offset within ancestor. It assumes view lies inside ancestor; otherwise
        // the cast fails once the root is passed.
        var distance = 0
        var parent = view.parent
        var it = view
        while (it != ancestor) {
            distance += it.top
            it = parent as View
            parent = parent.parent
        }
        return distance
    }
}
