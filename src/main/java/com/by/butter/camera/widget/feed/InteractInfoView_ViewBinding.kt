/*
 * Finds the footer text, comment rows and left and right texts of an interaction block in source,
 * stores them in the target's fields and wires debounced clicks to its handlers. It then reads two
 * paddings from resources. click records each wired view in clickViews. unbind detaches every
 * listener there and clears target, so a second unbind throws.
 */
package com.by.butter.camera.widget.feed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.by.butter.camera.R
import com.by.butter.camera.widget.HyperlinkTextView

/**
 * Binds InteractInfoView (and its subclasses, which have no binding of their own) to
 * layout_image_interact_info: the views, the two paddings and the comment and count clicks.
 */
class InteractInfoView_ViewBinding @UiThread constructor(target: InteractInfoView, source: View) : Unbinder {
    private var target: InteractInfoView? = target
    private val clickViews = ArrayList<View>()

    init {
        target.footerContent = Utils.findRequiredViewAsType(source, R.id.picture_footer_content, "field 'footerContent'", HyperlinkTextView::class.java)
        target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView::class.java)
        target.viewAllCommentView = click(source, R.id.btn_all_comment_layout) { target.onClickAllComment() }
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.picture_details_comment_layout, "field 'commentLayout'", LinearLayout::class.java)
        // The three comment rows become one array in id order, so commentViews[0] is comment0. All
        // three share onClickComments, and each must exist and be a HyperlinkTextView or the
        // lookup or cast throws.
        target.commentViews = arrayOf(R.id.picture_details_comment0, R.id.picture_details_comment1, R.id.picture_details_comment2).map {
            click(source, it) { target.onClickComments() } as HyperlinkTextView
        }.toTypedArray()
        // These two are kept as plain views, so no type is checked.
        target.leftAndRight = Utils.findRequiredView(source, R.id.left_right_layout, "field 'leftAndRight'")
        target.dot = Utils.findRequiredView(source, R.id.image_likes_text_dot, "field 'dot'")
        target.left = click(source, R.id.interact_info_left_text) { target.onClickLeft() } as TextView
        target.right = click(source, R.id.interact_info_right_text) { target.onClickRight() } as TextView
        // Paddings come from source's context. getDimensionPixelSize turns each dimension into
        // whole pixels, rounding, so for example a 4dp value at density 1.5 gives 6 px.
        val res = source.context.resources
        target.horizontalPadding = res.getDimensionPixelSize(R.dimen.picdetails_item_margin)
        target.verticalPadding = res.getDimensionPixelSize(R.dimen.feed_item_small_divider)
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
