/*
 * Shows a template button over a thumbnail bitmap and moves it from a fetch look to a change look.
 * bindTemplate stores the template and fills in the thumbnail, background, shadow and, while
 * fetching, the fetch label; setThumbnailBitmap later rebinds a new bitmap to that stored
 * template. The first toggleStatus fades the icon and title out, swaps in the change label and
 * fades back in; each later call only spins the icon. Views and the duration are bound in
 * onFinishInflate, which must run before any other method.
 */
package com.by.butter.camera.widget.edit

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView

import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.IntelligentTemplate
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Intelligent template entrance
 */
class IntelligentTemplateEntrance(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * These are the two values status can hold; it starts at STATE_FETCH and in this class only
     * ever moves to STATE_CHANGE.
     */
    companion object {
        const val STATE_FETCH = 0
        const val STATE_CHANGE = 1
    }

    /**
     * ButterKnife fills this from a resource integer; it is 0 until binding runs.
     */
    @BindInt(R.integer.default_anim_duration_fast)
    @JvmField
    var duration: Int = 0

    private val defaultDuration: Long
        get() = duration.toLong()

    @BindView(R.id.template_button_title)
    lateinit var titleView: TextView

    @BindView(R.id.template_button_icon)
    lateinit var iconView: ButterDraweeView

    @BindView(R.id.template_button_middle)
    lateinit var middleView: ButterDraweeView

    @BindView(R.id.template_button_thumbnail)
    lateinit var thumbnail: SimpleDraweeView

    @BindView(R.id.template_button_shadow)
    lateinit var shadowView: ShadowView

    private var template: IntelligentTemplate? = null

    var status: Int = STATE_FETCH
        private set


    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
    }

    /**
     * This does nothing until a template is bound. Status switches right away, before the fade-out
     * ends, so a bindTemplate during the fade leaves the label alone.
     */
    fun toggleStatus() {
        val template = this.template
        if (template != null) {
            when (status) {
                STATE_FETCH -> {
                    animateAlpha(false) {
                        iconView.setImageURI(template.changeButton?.iconUrl)
                        titleView.text = template.changeButton?.title
                        animateAlpha(true)
                    }
                }
                STATE_CHANGE -> {
                    // rotationBy is relative, so each call adds another half turn, e.g. two calls
                    // end at -360 degrees.
                    iconView.animate().rotationBy(-180f).setDuration(defaultDuration).start()
                }
            }

            if (status == STATE_FETCH) status = STATE_CHANGE
        }
    }

    /**
     * One value drives both views, going from 1 to 0 when hiding and from 0 to 1 when showing;
     * onEnd runs when the animator finishes.
     */
    private fun animateAlpha(show: Boolean, onEnd: (() -> Unit)? = null) {
        // fade icon and title in or out
        val animator =
            ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f).apply {
                duration = defaultDuration
                addUpdateListener {
                    iconView.alpha = it.animatedValue as Float
                    titleView.alpha = it.animatedValue as Float
                }
                addListener(EndCallbackListener(onEnd))
            }
        animator.start()
    }

    /**
     * This only takes effect once bindTemplate has stored a template.
     */
    fun setThumbnailBitmap(bitmap: Bitmap?) {
        val template = this.template
        if (bitmap != null && !bitmap.isRecycled && template != null) {
            bindTemplate(bitmap, template)
        }
    }

    /**
     * A null or recycled bitmap or a null template makes the whole call a no-op and keeps the
     * previous template.
     */
    fun bindTemplate(bitmap: Bitmap?, template: IntelligentTemplate?) {
        if (bitmap != null && !bitmap.isRecycled && template != null) {
            this.template = template
            // The controller is cleared and the bitmap is set straight into the hierarchy as the
            // fully loaded image, with progress 1f and shown at once.
            thumbnail.controller = null
            thumbnail.hierarchy.setImage(BitmapDrawable(resources, bitmap), 1f, true)
            middleView.setImageURI(template.backgroundUrl)

            // In STATE_CHANGE, the icon and title keep the change label set by toggleStatus.
            if (status == STATE_FETCH) {
                iconView.setImageURI(template.fetchButton?.iconUrl)
                titleView.text = template.fetchButton?.title
            }
            shadowView.setShadowColor(template.shadowColorInt)
        }
    }
}
