/*
 * Looks up the views of a full feed item inside source, stores them in the item's fields and wires
 * debounced click handlers that call the item's handler methods. Every view that gets a handler
 * goes through click, which records it in clickViews. unbind later walks that list to detach each
 * listener. The binding has to be built on the UI thread after the item's layout exists, and it
 * can be unbound only once.
 */
package com.by.butter.camera.widget.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.by.butter.camera.R
import com.by.butter.camera.widget.DingButton
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.IconContainer
import com.by.butter.camera.widget.MembershipAvatar
import com.by.butter.camera.widget.PromotionInfoView
import com.by.butter.camera.widget.image.ImageFloatingLayout
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterFollowButton

/**
 * Binds FeedViewItemTilingFull to feed_view_item_tiling_full: its views and the comments, dislike,
 * favorite, follow, more and name clicks. The numeric click ids of the class are item_star_view,
 * item_follow_button, item_more and item_screen_name (res/values/public.xml).
 */
class FeedViewItemTilingFull_ViewBinding @UiThread constructor(target: FeedViewItemTilingFull, source: View) : Unbinder {
    /**
     * Nullable so unbind can drop the item. A non-null value means the binding is live, and unbind
     * checks it to refuse a second call.
     */
    private var target: FeedViewItemTilingFull? = target
    /**
     * Every view that got a listener, in binding order, kept so unbind can detach each one.
     */
    private val clickViews = ArrayList<View>()

    /**
     * A required id missing from source makes the lookup throw at once, and a view of another type
     * makes the cast or typed lookup throw, so the layout and the item's field types must match.
     * The lambdas use the non-null constructor parameter rather than the nullable property, so
     * each listener holds the item until unbind removes it.
     */
    init {
        target.followButton = click(source, R.id.item_follow_button) { target.onClickFollow() } as ButterFollowButton
        target.posterLayout = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'posterLayout'", ViewGroup::class.java)
        target.portrait = Utils.findRequiredViewAsType(source, R.id.item_portrait, "field 'portrait'", MembershipAvatar::class.java)
        target.poster = Utils.findRequiredViewAsType(source, R.id.item_poster, "field 'poster'", ButterDraweeView::class.java)
        target.dingButton = Utils.findRequiredViewAsType(source, R.id.item_ding_rbtn, "field 'dingButton'", DingButton::class.java)
        target.likeView = Utils.findRequiredViewAsType(source, R.id.item_like_view, "field 'likeView'", ImageView::class.java)
        target.startView = click(source, R.id.item_star_view) { target.onClickFavorite() } as ImageView
        target.floatingLayout = Utils.findRequiredViewAsType(source, R.id.image_floating_layout, "field 'floatingLayout'", ImageFloatingLayout::class.java)
        target.name = click(source, R.id.item_screen_name) { target.onClickName() } as TextView
        target.feedTimeText = Utils.findRequiredViewAsType(source, R.id.item_feed_time_text, "field 'feedTimeText'", TextView::class.java)
        target.headerContent = Utils.findRequiredViewAsType(source, R.id.item_header_content, "field 'headerContent'", HyperlinkTextView::class.java)
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.item_header_container, "field 'headerContainer'", ViewGroup::class.java)
        target.lockedTag = Utils.findRequiredViewAsType(source, R.id.item_locked_tag, "field 'lockedTag'", ImageView::class.java)
        target.icons = Utils.findRequiredViewAsType(source, R.id.icons, "field 'icons'", IconContainer::class.java)
        target.dislikeButton = click(source, R.id.dislike_button) { target.onClickDislike() }
        target.interactInfoView = Utils.findRequiredViewAsType(source, R.id.details_interact_info, "field 'interactInfoView'", ImageInteractInfoView::class.java)
        target.promotionInfoView = Utils.findRequiredViewAsType(source, R.id.promotion_view, "field 'promotionInfoView'", PromotionInfoView::class.java)
        // These two views get handlers but are stored in no field of the item.
        click(source, R.id.detail_comments) { target.onClickCommentList() }
        click(source, R.id.item_more) { target.onClickMore() }
    }

    /**
     * Finds the required view, attaches a debouncing listener that runs action, records the view
     * and returns it for the caller to cast. The description "method" is what the lookup's error
     * message names when the id is absent.
     */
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
        // A second call throws IllegalStateException because target is already null.
        checkNotNull(target) { "Bindings already cleared." }
        // Detaching the listeners drops the lambdas and, with them, the item they captured.
        clickViews.forEach { it.setOnClickListener(null) }
        clickViews.clear()
        target = null
    }
}
