/*
 * Acts as the footer for ImageDetailScrollView's load-more gesture: a hint line plus a spinning
 * indicator, driven through the LoadMoreItem members. The scroll view sets readyToLoadMore and
 * loading, and each setter rewrites status, which in turn picks the hint string; loading also
 * starts or clears the rotation. The view reports its height, reveal height, position and
 * visibility back through the same interface, and reset returns it to the idle, visible state.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.util.display.ArgbColors
import com.by.butter.camera.widget.activity.ImageDetailScrollView

class ImageDetailLoadMoreView(context: Context, attrs: AttributeSet?) : FrameLayout(
        context, attrs), ImageDetailScrollView.LoadMoreItem {

    @BindView(R.id.hint)
    lateinit var hintView: TextView
    @BindView(R.id.rotate_indicator_root)
    lateinit var loadingViewRoot: View
    @BindView(R.id.rotate_indicator)
    lateinit var loadingView: ImageView

    /**
     * Turns once per second around the view's centre and repeats until cleared.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f).apply {
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        duration = 1000L
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.image_detail_load_more_layout, this, true).also {
            ButterKnife.bind(this, it)
        }
    }

    /**
     * The initial value is stored without running the setter, so the hint keeps the layout's text
     * until status is first assigned; values other than the three constants leave the hint
     * unchanged.
     */
    var status = STATUS_LOAD_MORE
        set(value) {
            field = value
            when (field) {
                STATUS_LOAD_MORE -> hintView.setText(R.string.load_more_hint)
                STATUS_READY_TO_LOAD -> hintView.setText(R.string.load_more_ready_hint)
                STATUS_IN_PROGRESS -> hintView.setText(R.string.load_more_in_progress)
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded; only the width spec is honoured.
        super.onMeasure(widthMeasureSpec, ArgbColors.HEIGHT_MEASURE_SPEC)
    }

    override val viewMeasuredHeight: Int
        get() {
            // The indicator row counts only while loading, so the reported height grows by
            // loadingViewRoot's height during a load.
            return if (loading) {
                hintView.height + loadingViewRoot.height
            } else {
                hintView.height
            }
        }

    override var loading = false
        set(value) {
            field = value
            if (field) {
                // start animation;
                loadingView.startAnimation(rotateAnimation)
                status = STATUS_IN_PROGRESS
            } else {
                status = STATUS_LOAD_MORE
                loadingView.clearAnimation()
            }
        }

    override var readyToLoadMore = false
        set(value) {
            field = value
            status = if (field) STATUS_READY_TO_LOAD else STATUS_LOAD_MORE
        }

    override var viewY: Float
        get() = y
        set(value) {
            y = value
        }

    override val minRevealHeight: Int
        get() = hintView.height

    override val visible: Boolean
        get() = visibility == View.VISIBLE

    fun reset() {
        loading = false
        readyToLoadMore = false
        visibility = View.VISIBLE
    }

    companion object {
        const val STATUS_LOAD_MORE = 0
        const val STATUS_READY_TO_LOAD = 1
        const val STATUS_IN_PROGRESS = 2
    }
}
