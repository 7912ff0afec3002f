/*
 * Shows the icon, title and description shared by feed ad layouts, and widens the tap area of the
 * close button. bindContent hides the title or description when empty and lets the title take two
 * lines when it is shown alone. onFinishInflate binds the views and dimensions, then schedules a
 * TouchDelegate on the close button's parent.
 */
package com.by.butter.camera.campaign.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView

import shared.app.core.base.ads.model.AdTopData

/**
 * Generic top view for Ad views in feed.
 */
class FeedAdTopView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    @BindView(R.id.ad_title)
    lateinit var titleView: TextView

    @BindView(R.id.ad_content)
    lateinit var contentView: TextView

    @BindView(R.id.ad_icon)
    lateinit var iconView: ButterDraweeView

    @BindView(R.id.ad_close)
    lateinit var closingButton: View

    @BindDimen(R.dimen.avatar_size_medium)
    @JvmField
    var avatarSize: Int = 0

    /**
     * Pixels added to each side of the close button's hit rectangle.
     */
    @BindDimen(R.dimen.closing_ad_button_expand)
    @JvmField
    var closingAdButtonExpand: Int = 0

    fun bindContent(data: AdTopData?) {
        if (data == null) return
        val icon = data.iconUrl
        // A null or empty icon URL falls back to a fixed resource URI instead of a network load.
        if (icon.isNullOrEmpty()) {
            iconView.setImageURI("res:///2131230813")
        } else {
            iconView.loadImage(icon, false, false, avatarSize)
        }
        val title = data.title
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        val content = data.desc
        if (content.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.text = content
            contentView.visibility = View.VISIBLE
        }
        // Two title lines are allowed only when the title is visible and the description is
        // hidden; every other case keeps one line.
        val oneLineContent = contentView.visibility == View.GONE && titleView.visibility == View.VISIBLE
        titleView.maxLines = if (oneLineContent) 2 else 1
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        val delegateParent = closingButton.parent
        if (delegateParent is View) {
            // Posted so the rectangle is read after layout, once the close button has its real
            // bounds; read during inflation, it would still be empty.
            delegateParent.post(object : Runnable {
                override fun run() {
                    val hitRect = Rect()
                    closingButton.getHitRect(hitRect)
                    // For example, a hit rect of (100, 10, 140, 50) with an expand of 12 becomes
                    // (88, -2, 152, 62).
                    hitRect.left -= closingAdButtonExpand
                    hitRect.top -= closingAdButtonExpand
                    hitRect.right += closingAdButtonExpand
                    hitRect.bottom += closingAdButtonExpand
                    val touchDelegate = TouchDelegate(hitRect, closingButton)
                    // A view holds a single TouchDelegate, so this replaces any delegate already
                    // set on the parent.
                    delegateParent.touchDelegate = touchDelegate
                }
            })
        }
    }
}
