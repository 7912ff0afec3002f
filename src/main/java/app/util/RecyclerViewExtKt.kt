@file:JvmName("RecyclerViewExtKt")

package app.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.decoration.FeedSpaceDecoration

/**
 * The feed's waterfall: two staggered columns with the feed's spacing around the items.
 */
fun RecyclerView.setWaterfall() {
    layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    addItemDecoration(FeedSpaceDecoration(context))
}
