/*
 * Looks up the poster, video tag and locked tag of a poster-only feed item, and wires debounced
 * clicks on the first two to the item's handlers. click records each wired view so unbind can
 * detach its listener, and unbind may run only once.
 */
package com.by.butter.camera.widget.feed

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView

/**
 * Binds FeedViewItemTilingPoster to feed_view_item_tiling_poster: the poster, the video and locked
 * tags, and the poster and video-tag clicks.
 */
class FeedViewItemTilingPoster_ViewBinding @UiThread constructor(target: FeedViewItemTilingPoster, source: View) : Unbinder {
    private var target: FeedViewItemTilingPoster? = target
    private val clickViews = ArrayList<View>()

    init {
        // The poster is both a field and a click target. A view of another type makes the cast
        // throw.
        target.poster = click(source, R.id.item_poster) { target.onClickPoster() } as ButterDraweeView
        target.videoTag = click(source, R.id.item_video_tag) { target.onClickVideoTag() }
        // The locked tag is bound for display only and gets no listener.
        target.lockedTag = Utils.findRequiredViewAsType(source, R.id.item_locked_tag, "field 'lockedTag'", ButterDraweeView::class.java)
    }

    private fun click(source: View, id: Int, action: () -> Unit): View {
        val view = Utils.findRequiredView(source, id, "method")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                action()
            }
        })
        clickViews.add(view)
        return view
    }

    @CallSuper
    override fun unbind() {
        checkNotNull(target) { "Bindings already cleared." }
        clickViews.forEach { it.setOnClickListener(null) }
        clickViews.clear()
        target = null
    }
}
