/*
 * Drives the intelligent-template entrance button, a ConstraintLayout whose title, icon and
 * thumbnail views and resources ButterKnife binds after inflation. The first toggleStatus call
 * fades the icon and title out, swaps them for the "change" versions and fades them back in. Later
 * calls only spin the icon. showThumbnail puts a bitmap into the Fresco thumbnail and picks the
 * icon and title from the changing flag and the current status. The status is kept in a field that
 * only toggleStatus writes, and it moves from default to change but never back.
 */
package com.by.butter.camera.widget.edit.root

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.by.butter.camera.util.animation.AnimatorListeners.AnimatorEndListener
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.facebook.drawee.view.SimpleDraweeView

class IntelligentTemplateEntrance(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    @BindInt(R.integer.default_anim_duration_fast)
    @JvmField
    var duration = 0

    @BindDrawable(R.drawable.edit_instant_template)
    lateinit var iconDefault: Drawable

    @BindDrawable(R.drawable.edit_template_icon_change)
    lateinit var iconChange: Drawable

    @BindDrawable(R.drawable.edit_template_icon_vip)
    lateinit var iconVip: Drawable

    @BindString(R.string.edit_intelligent_template_title_default)
    lateinit var titleDefault: String

    @BindString(R.string.edit_intelligent_template_title_change)
    lateinit var titleChange: String

    @BindView(R.id.template_button_title)
    lateinit var titleView: TextView

    @BindView(R.id.template_button_icon)
    lateinit var iconView: ImageView

    @BindView(R.id.template_button_thumbnail)
    lateinit var thumbnail: SimpleDraweeView

    /**
     * Converts the bound int duration to the Long that the animator APIs take.
     */
    private val defaultDuration: Long
        get() = duration.toLong()

    /**
     * From default, this runs fade-out, swap, fade-in. From change, each call adds another -180°
     * rotation to the icon, so two calls bring it back to its starting angle.
     */
    fun toggleStatus() {

        when (status) {
            STATUS_DEFAULT -> animateAlpha(false) {
                iconView.setImageDrawable(iconChange)
                titleView.text = titleChange
                animateAlpha(true)
            }
            STATUS_CHANGE -> {
                // 切换智能模板
                iconView.animate().rotationBy(-180f).setDuration(defaultDuration).start()
            }
        }
        // The status switches to change at once, before the fade finishes, so a second call made
        // during the fade already takes the rotate branch.
        if (status == STATUS_DEFAULT) {
            status = STATUS_CHANGE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
    }

    /**
     * With show set, alpha runs 0→1, otherwise 1→0. The icon and the title get the same value on
     * each frame, and onEnd is chained from the end listener.
     */
    private fun animateAlpha(show: Boolean, onEnd: (() -> Unit)? = null) {
        ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f).apply {
            duration = defaultDuration
            addUpdateListener {
                iconView.alpha = it.animatedValue as Float
                titleView.alpha = it.animatedValue as Float
            }
            addListener(AnimationEndListener(onEnd))
            start()
        }
    }

    fun showThumbnail(bitmap: Bitmap?, changing: Boolean) {
        // A null or recycled bitmap is ignored, and the view keeps its current image and labels.
        if (bitmap == null || bitmap.isRecycled) return
        // Clearing the controller stops any Fresco request from replacing the bitmap set on the
        // hierarchy just below.
        thumbnail.controller = null
        with(thumbnail.hierarchy) {
            setImage(BitmapDrawable(resources, bitmap), 1f, true)
        }
        // With changing false, the VIP icon is always paired with the default title, whatever the
        // status. With changing true and status 1, the change icon and change title are used.
        with(when {
            changing -> when (status) {
                STATUS_DEFAULT -> iconDefault to titleDefault
                STATUS_CHANGE -> iconChange to titleChange
                else -> iconDefault to titleDefault
            }
            else -> iconVip to titleDefault
        }) {
            iconView.setImageDrawable(first)
            titleView.text = second
        }
    }

    var status = STATUS_DEFAULT
        private set

    /**
     * Adapts an optional lambda to the animator end callback and does nothing when it is null.
     */
    private class AnimationEndListener(private val onEnd: (() -> Unit)?) : AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator?) {
            onEnd?.invoke()
        }
    }

    companion object {
        const val STATUS_DEFAULT = 0
        const val STATUS_CHANGE = 1
    }
}
