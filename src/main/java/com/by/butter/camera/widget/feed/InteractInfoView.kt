/*
 * An abstract white, vertical LinearLayout footer that shows an Interactable's footer text, up to
 * three comment previews, and a row with left and right counts plus optional end text. Subclasses
 * supply the string ids for the counts and may supply end text. Callers fill the view with
 * bindInteractable and updateCounts, and the four click handlers forward taps to onClickListener.
 * The init block inflates the layout into this view before ButterKnife binds, so every bound child
 * exists before any method touches it.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.font.FontManager
import butterknife.BindDimen
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.Interactable
import com.by.butter.camera.widget.HyperlinkTextView
import kotlin.jvm.JvmField

/**
 * Footer view showing interactive info and comments.
 */
abstract class InteractInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val hasEndText: Boolean

    init {
        // The layout is attached to this view (attachToRoot is true), so the ids bound next are
        // found among this view's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_image_interact_info, this, true)
        ButterKnife.bind(this)
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        endTextId?.let {
            end.visibility = View.VISIBLE
            end.setText(it)
        }
        // Cached once because updateCounts reads it on every call; endTextId is read from the
        // constructor, so an override must not depend on subclass fields that are not initialized
        // yet.
        hasEndText = endTextId != null
    }

    @BindDimen(R.dimen.picdetails_item_margin)
    @JvmField
    var horizontalPadding = 0

    @BindDimen(R.dimen.feed_item_small_divider)
    @JvmField
    var verticalPadding = 0

    @BindView(R.id.picture_footer_content)
    lateinit var footerContent: HyperlinkTextView

    @BindView(R.id.end)
    lateinit var end: TextView

    @BindView(R.id.btn_all_comment_layout)
    lateinit var viewAllCommentView: View

    @BindView(R.id.picture_details_comment_layout)
    lateinit var commentLayout: LinearLayout

    @BindViews(R.id.picture_details_comment0, R.id.picture_details_comment1, R.id.picture_details_comment2)
    lateinit var commentViews: Array<HyperlinkTextView>

    @BindView(R.id.left_right_layout)
    lateinit var leftAndRight: View

    @BindView(R.id.image_likes_text_dot)
    lateinit var dot: View

    @BindView(R.id.interact_info_left_text)
    lateinit var left: TextView

    @BindView(R.id.interact_info_right_text)
    lateinit var right: TextView

    fun bindInteractable(interactable: Interactable) {
        val footer = interactable.footer
        // Both a null footer and an empty footer take the else branch. That branch hides the
        // footer text and adds verticalPadding at the bottom. With a footer shown, the bottom
        // padding is 0.
        if (footer != null && footer.isNotEmpty()) {
            footerContent.visibility = View.VISIBLE
            footerContent.applySpannedText(interactable.footer)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            footerContent.visibility = View.GONE
            setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding)
        }
        // A null comment list counts as zero comments, which hides the whole comment block.
        val commentCount = interactable.comments?.size ?: 0
        if (commentCount > 0) {
            commentLayout.visibility = View.VISIBLE
            // Only the three bound slots are filled. For example, two comments make slots 0 and 1
            // visible and hide slot 2, and a fifth comment in the list is never shown.
            for (i in commentViews.indices) {
                val commentView = commentViews[i]
                if (i < commentCount) {
                    commentView.visibility = VISIBLE
                    commentView.applySpannedText(interactable.comments!![i].contents)
                } else {
                    commentView.visibility = GONE
                }
            }
            // This compares the Interactable's commentCount field, not the list size. A list of 3
            // with commentCount 10 shows the view-all link. This check runs only when the list is
            // non-empty.
            if (interactable.commentCount > commentViews.size) viewAllCommentView.visibility = View.VISIBLE else viewAllCommentView.visibility = View.GONE
        } else {
            commentLayout.visibility = View.GONE
        }
    }

    var onClickListener: OnInteractListener? = null

    /**
     * All three comment views share one callback, and no index is passed, so the listener cannot
     * tell which comment was tapped.
     */
    @OnClick(R.id.picture_details_comment0, R.id.picture_details_comment1, R.id.picture_details_comment2)
    internal fun onClickComments() {
        onClickListener?.onCommentsClick()
    }

    @OnClick(R.id.btn_all_comment_layout)
    internal fun onClickAllComment() {
        onClickListener?.onAllCommentsClick()
    }

    @OnClick(R.id.interact_info_left_text)
    internal fun onClickLeft() {
        onClickListener?.onLeftClick()
    }

    @OnClick(R.id.interact_info_right_text)
    internal fun onClickRight() {
        onClickListener?.onRightClick()
    }

    /**
     * This only affects the three comment views. footerContent keeps its own uriClickable setting.
     */
    fun setUriClickable(navigable: Boolean) {
        for (commentView in commentViews) {
            commentView.uriClickable = navigable
        }
    }

    interface OnInteractListener {
        // User clicks on left count bar.
        fun onLeftClick()

        // User clicks on right count bar.
        fun onRightClick()

        // User clicks on any comment bar.
        fun onCommentsClick()

        // User clicks on view all comment bar.
        fun onAllCommentsClick()
    }

    /**
     * These are format string ids. Each count is passed as the format argument to
     * resources.getString.
     */
    abstract val leftTextId: Int

    abstract val rightTextId: Int

    open val endTextId: Int?
        get() = null

    /**
     * Each call sets the row, the left text, the right text and the dot together. Example: left 3,
     * right 0 gives a visible left text, a hidden right text and a hidden dot. Left 0, right 0
     * with end text keeps the row visible and shows only the end text. Without end text, the row
     * is hidden.
     */
    fun updateCounts(leftNum: Int, rightNum: Int) {
        // If has count, make visible.
        if (hasEndText || leftNum > 0 || rightNum > 0) {
            // Update anyway if has end text.
            leftAndRight.visibility = VISIBLE
        }
        if (leftNum > 0) {
            left.visibility = VISIBLE
            setStyledText(left, resources.getString(leftTextId, leftNum))
        } else {
            left.visibility = GONE
        }
        if (rightNum > 0) {
            right.visibility = VISIBLE
            setStyledText(right, resources.getString(rightTextId, rightNum))
        } else {
            right.visibility = GONE
        }
        // The dot is shown only when both counts are shown, so it sits between them.
        if (left.visibility == VISIBLE && right.visibility == VISIBLE) {
            dot.visibility = VISIBLE
        } else if (left.visibility == VISIBLE || right.visibility == VISIBLE) {
            dot.visibility = GONE
        } else {
            if (hasEndText) {
                dot.visibility = GONE
            } else {
                leftAndRight.visibility = GONE
            }
        }
    }

    fun setStyledText(textView: TextView, text: String) {
        val span = SpannableString(text)
        // The first two characters get the bold text typeface, the rest the number typeface.
        val breakAt = 2
        span.setSpan(FontManager.TextTypefaceSpan(), 0, breakAt, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, breakAt, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // From index breakAt to the end, the text uses the number typeface.
        // SPAN_EXCLUSIVE_INCLUSIVE makes text added at a span's end take that span's style.
        span.setSpan(FontManager.NumberTypefaceSpan(), breakAt, span.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = span
    }
}
