package com.by.butter.camera.widget.feed

import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView

/**
 * Binding for the poster tile, in Kotlin since its click handlers are internal members.
 */
class FeedViewItemTilingPoster_ViewBinding @UiThread constructor(
    private var target: FeedViewItemTilingPoster?,
    source: View
) : Unbinder {

    private var posterView: View?
    private var videoTagView: View?

    @UiThread
    constructor(target: FeedViewItemTilingPoster) : this(target, target)

    init {
        val bound = target!!
        val poster = Utils.findRequiredView(source, R.id.item_poster, "field 'poster' and method 'onClickPoster'")
        bound.poster = Utils.castView(poster, R.id.item_poster, "field 'poster'", ButterDraweeView::class.java)
        poster.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) = bound.onClickPoster()
        })
        posterView = poster
        val videoTag = Utils.findRequiredView(source, R.id.item_video_tag, "field 'videoTag' and method 'onClickVideoTag'")
        bound.videoTag = videoTag
        videoTag.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) = bound.onClickVideoTag()
        })
        videoTagView = videoTag
        bound.lockedTag = Utils.findRequiredViewAsType(source, R.id.item_locked_tag, "field 'lockedTag'", ButterDraweeView::class.java)
    }

    override fun unbind() {
        checkNotNull(target) { "Bindings already cleared." }
        target = null
        posterView?.setOnClickListener(null)
        posterView = null
        videoTagView?.setOnClickListener(null)
        videoTagView = null
    }
}
