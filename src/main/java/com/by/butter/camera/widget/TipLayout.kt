/*
 * A text view that, once started with settleNow, bobs up and down without end. settle moves it to
 * floatingOffset below its rest position in 500 ms, and its end listener starts floatUp. floatUp
 * moves it the same distance above rest in 1000 ms and then calls settle again. cancelFloat stops
 * the loop, because the listener skips the next step when the running move was cancelled.
 */
package com.by.butter.camera.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet

import androidx.core.view.animation.PathInterpolatorCompat

import butterknife.BindDimen
import butterknife.ButterKnife

import com.by.butter.camera.util.animation.AnimatorListeners

import com.by.butter.camera.R

import kotlin.jvm.JvmField

class TipLayout(context: Context, attrs: AttributeSet?) : HyperlinkTextView(context, attrs) {

    /**
     * Filled by ButterKnife in onFinishInflate; before that it is 0, so both moves end at the rest
     * position.
     */
    @BindDimen(R.dimen.tip_floating_offset)
    @JvmField
    var floatingOffset: Int = 0

    private val floatUpInterpolator = PathInterpolatorCompat.create(0.68f, -0.55f, 0.42f, 1f)
    private val floatDownInterpolator = PathInterpolatorCompat.create(0.59f, -0.01f, 1f, 0.54f)

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    private fun floatUp() {
        animate().translationY(-floatingOffset.toFloat())
                .setDuration(floatUpDuration)
                .setInterpolator(floatUpInterpolator)
                .setListener(unlessCancelled { settle() })
                .start()
    }

    private fun settle() {
        animate().translationY(floatingOffset.toFloat())
                .setDuration(floatDownDuration)
                .setInterpolator(floatDownInterpolator)
                .setListener(unlessCancelled { floatUp() })
                .start()
    }

    /** Runs next when the move ends, but not after cancelFloat cancelled it. */
    private fun unlessCancelled(next: () -> Unit) = object : AnimatorListeners.AnimatorEndListener() {
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator?) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator?) {
            // A cancelled move still reaches onAnimationEnd, so this flag is what breaks the loop.
            if (!cancelled) next()
        }
    }

    fun cancelFloat() {
        animate().cancel()
    }

    fun settleNow() {
        settle()
    }

    companion object {
        const val floatUpDuration = 1000L
        const val floatDownDuration = 500L

    }
}
