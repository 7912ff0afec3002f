/*
 * Error overlay for web content that shows a spinning loader once inflated, then either an error
 * panel with a refresh area or a fade-out. showError fills in the code, message and stripped url
 * and reports to loadResultCallback; onDismiss also reports, but fades out only when autoHide is
 * set. A refresh starts from a tap on the view or from triggerRefresh. It is accepted only while
 * the refresh area is shown and the loader is not, and it hides the area, restarts the loader and
 * calls back 500 ms later.
 */
package com.by.butter.camera.widget.web

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.by.butter.camera.R

import com.by.butter.camera.util.animation.AnimatorListeners
import app.network.callback.UrlUtils

class WebErrorView(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val rotateAnimation by lazy {
        // Pivots at the view's center and makes one full turn per second, repeating until
        // clearAnimation.
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 1_000
        }
    }


    /**
     * Each child lookup runs on first access and keeps that result, so it must not be read before
     * the layout's children exist.
     */
    private val code by lazy {
        findViewById<TextView>(R.id.code)
    }

    private val description by lazy {
        findViewById<TextView>(R.id.description)
    }

    private val url by lazy {
        findViewById<TextView>(R.id.url)
    }

    private val refresh by lazy {
        findViewById<ViewGroup>(R.id.refresh)
    }

    private val loader by lazy {
        findViewById<ImageView>(R.id.loader)
    }

    var autoHide = true

    var loadResultCallback: LoadResultCallback? = null

    private fun showLoader() {
        loader.visibility = View.VISIBLE
        loader.startAnimation(rotateAnimation)
    }

    private fun hideLoader() {
        loader.clearAnimation()
        loader.visibility = View.GONE
    }

    fun triggerRefresh() {
        // Same guard as the click listener; until setRefreshListener is called the listener is
        // null and nothing happens.
        if (refresh.visibility == View.VISIBLE && loader.visibility != View.VISIBLE) {
            refreshListener?.onClick(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showLoader()
    }

    private var refreshListener: View.OnClickListener? = null

    fun setRefreshListener(onRefresh: (View) -> Unit) {
        refreshListener = View.OnClickListener {
            refresh.visibility = View.GONE
            showLoader()
            // Posted on the clicked view, or on this view when reached through triggerRefresh.
            it?.postDelayed({
                onRefresh(it)
            }, 500L)
        }
        setOnClickListener {
            if (refresh.visibility == View.VISIBLE && loader.visibility != View.VISIBLE) {
                refreshListener?.onClick(it)
            }
        }
    }

    fun dismiss() {
        hideLoader()
        refresh.visibility = View.GONE
        animate().alpha(0f).setDuration(context.resources.getInteger(R.integer.default_anim_duration_fast).toLong()).setListener(object : AnimatorListeners.AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator?) {
                // Nothing in this class makes the view visible again or resets its alpha after
                // this.
                visibility = View.GONE
            }
        }).start()
    }

    fun onDismiss(reason: String?) {
        if (autoHide) {
            dismiss()
        }
        loadResultCallback?.onDismiss(reason)
    }

    interface LoadResultCallback {
        fun onError(code: Int?, message: String?, url: String?)
        fun onDismiss(reason: String?)
    }

    fun showError(code: Int?, message: String?, url: String?) {
        hideLoader()
        refresh.visibility = View.VISIBLE
        this.code.text = context.getString(R.string.web_error_code, code)
        this.description.text = message
        // Only the displayed text is stripped; the callback receives the url as passed in.
        this.url.text = UrlUtils.stripAuthParams(url)
        loadResultCallback?.onError(code, message, url)
    }

}
