/*
 * A small favourite toggle that fades in beside a filter's anchor view, shows the filter's
 * favourite state through its image level, and on tap flips that state in PrivilegeRepository
 * before fading out. bindFilter shows and positions it and records when it appeared. dismiss,
 * reached through the Dismissible behaviour, hides it only after it has been shown for at least a
 * second. bindingId ties the pin to the shown filter and is cleared as soon as hiding starts,
 * which also stops alignToAnchor from moving it.
 */
package com.by.butter.camera.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.by.butter.camera.behavior.VisibilitySensableBehavior
import com.by.butter.camera.entity.privilege.Filter

import app.analytics.events.EditEvents
import app.manager.PrivilegeRepository
import app.util.getFrameRect
import com.by.butter.camera.util.animation.AnimatorListeners

import com.by.butter.camera.util.Logger

class FilterFavoritePin : ImageView, VisibilitySensableBehavior.Dismissible {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Time of the last bindFilter in milliseconds; dismiss ignores requests made within 1000 ms of
     * it.
     */
    private var lastShownTime: Long = 0


    var bindingId: String? = null
    private var isFavorite: Boolean = false

    /**
     * True from the start of the fade-out until its end callback, so dismiss cannot restart a hide
     * already in progress.
     */
    private var isAnimatingOut = false

    override fun dismiss() {
        if (System.currentTimeMillis() - lastShownTime >= 1000
                && !isAnimatingOut && visibility != View.GONE) {
            Logger.debug("dismiss")
            hideWithAnimation()
        }
    }

    private fun hideWithAnimation() {
        // Cleared first so that a tap during the fade writes nothing and alignToAnchor stops
        // repositioning.
        bindingId = null
        isAnimatingOut = true
        // Cancels a running fade-in so the two alpha animations do not compete.
        animate().cancel()
        animate()
                .alpha(0f)
                .setDuration(100)
                .setListener(object : AnimatorListeners.AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        isAnimatingOut = false
                        visibility = View.GONE
                    }
                })
                .start()
    }

    fun alignToAnchor(attachTo: View) {
        if (visibility == View.VISIBLE && bindingId != null) {
            // Reset to zero before the anchor's frame rect is measured.
            translationX = 0f
            attachTo.getFrameRect(this)?.run {
                // Centres the pin on the anchor: left 200, anchor width 80 and pin width 40 give
                // 200 - 20 + 40 = 220.
                val updateTranslation = {
                    translationX = left.toFloat() - width / 2 + attachTo.width / 2
                }

                // A zero width means the pin has not been laid out since it became visible, so the
                // update is posted to run later on the view's queue.
                if (width == 0) {
                    post(updateTranslation)
                } else {
                    updateTranslation()
                }
            }
        }
    }

    fun bindFilter(attachTo: View, filter: Filter) {
        Logger.debug("bindFilter")
        lastShownTime = System.currentTimeMillis()
        if (visibility == VISIBLE) {
        }

        visibility = View.VISIBLE
        bindingId = filter.id
        // Starts transparent so the 100 ms fade-in always runs from 0 to 1.
        alpha = 0f

        alignToAnchor(attachTo)

        animate().cancel()
        animate()
                .alpha(1f)
                .setDuration(100)
                .setListener(object : AnimatorListeners.AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        alpha = 1f
                    }
                })
                .start()

        isFavorite = filter.favorite
        // Image level 1 marks a favourite and 0 a non-favourite; the drawable picks its look from
        // the level.
        setImageLevel(if (isFavorite) 1 else 0)


        // isFavorite is read when the tap happens, so the toggle writes the opposite of the bound
        // state. The analytics event is sent only when the filter becomes a favourite.
        setOnClickListener {
            bindingId?.let { PrivilegeRepository.setFilterFavorite(!isFavorite, it) }
            if (!isFavorite) {
                EditEvents.reportFilterFavorite(filter.id, filter.name, PrivilegeRepository.getVisibleFilters().size)
            }
            hideWithAnimation()
        }
    }
}
