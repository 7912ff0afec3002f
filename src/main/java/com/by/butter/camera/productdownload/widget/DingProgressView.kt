/*
 * Full-screen overlay that shows a Lottie loading animation while a template is fetched, then a
 * done or failure state, and removes itself. attachAndShow adds it to a parent and fades it in.
 * handleDingEvent reacts only to events whose templateId equals the one the caller set.
 * Completion, failure and the cancel button each fade the view out, clear templateId and call one
 * ProgressListener method. The end of the fade-out removes the view from the parent remembered at
 * attach time.
 */
package com.by.butter.camera.productdownload.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.selnoto.AnimationCache
import app.download.event.DownloadEvent
import app.util.runDelayed
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.by.butter.camera.R
import timber.log.Timber

class DingProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    @JvmField
    @BindInt(R.integer.default_anim_duration)
    var defaultDuration: Int = 0

    @JvmField
    @BindString(R.string.ding_loading_failed_default)
    var defaultFailureHint: String = ""

    /**
     * Set by attachAndShow; if the view was never attached, a fade-out only animates and the view
     * is not removed.
     */
    private var parentView: ViewGroup? = null
    var progressListener: ProgressListener? = null

    /**
     * 操作成功时，播放一个短暂的完成动画
     */
    var showDingCompletedAnimation: Boolean = true
    /**
     * Cleared to null on every hide path, so events arriving after a hide with a non-null id are
     * ignored.
     */
    var templateId: String? = null

    @BindView(R.id.ding_loading)
    lateinit var loadingAnimationView: LottieAnimationView

    @BindView(R.id.ding_done)
    lateinit var dingDoneImageView: ImageView

    @BindView(R.id.ding_text_content)
    lateinit var dingTextContent: TextView

    @BindView(R.id.ding_cancel)
    lateinit var cancelButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_ding, this, true)
        ButterKnife.bind(this)

        // disable click on other views
        setBackgroundResource(android.R.drawable.screen_background_dark_transparent)
        isClickable = true
        isFocusable = true

    }

    private fun completeAndHide() {
        hideWithFadeOut()
        templateId = null
        progressListener?.onComplete()
    }

    private fun hideAndDismiss() {
        hideWithFadeOut()
        templateId = null
        progressListener?.onDismiss()
    }

    /**
     * 启动 lottie loading 动画
     */
    private fun loadLottieComposition() {
        AnimationCache.loadAnimation(context, R.raw.ding_loading) {
            loadingAnimationView.setComposition(it)
            loadingAnimationView.playAnimation()
            Timber.d("start loading lottie animation")
        }
    }

    /**
     * 停止 lottie loading 动画
     */
    private fun cancelLoadingAnimation() {
        loadingAnimationView.cancelAnimation()
    }

    /**
     * 取消制作
     */
    @OnClick(R.id.ding_cancel)
    fun onClickCancel() {
        hideWithFadeOut()
        templateId = null
        progressListener?.onCancel()
    }

    /**
     * 显示完成
     */
    private fun setCompletedState(shouldCompletedAnimationShow: Boolean) {
        // true cross-fades loading into the done icon over defaultDuration; for example, at
        // progress 0.25 the loading alpha is 0.75 and the icon's is 0.25. false resets the alphas,
        // text and cancel button.
        if (shouldCompletedAnimationShow) {
            ValueAnimator.ofFloat(0f, 1f)
                .apply {
                    duration = defaultDuration.toLong()
                    addUpdateListener {
                        val progress = it.animatedValue as Float
                        loadingAnimationView.alpha = 1 - progress
                        dingDoneImageView.alpha = progress
                    }
                }
                .start()
            cancelButton.visibility = View.INVISIBLE
            dingTextContent.setText(R.string.ding_loading_completed)
        }
        if (!shouldCompletedAnimationShow) {
            loadingAnimationView.alpha = 1f
            dingDoneImageView.alpha = 0f
            cancelButton.visibility = View.VISIBLE
            dingTextContent.setText(R.string.ding_loading_content)
        }
    }

    /**
     * 显示失败
     */
    fun showFailure(failureMessage: String?) {
        dingTextContent.text =
            if (failureMessage.isNullOrEmpty()) defaultFailureHint else failureMessage
        cancelButton.visibility = View.INVISIBLE
        // After 3000 ms the view fades and onComplete fires, so a failure reaches the listener
        // through onComplete rather than onDismiss.
        runDelayed(FAILURE_HIDE_DELAY) {
            completeAndHide()
        }
    }

    /**
     *
     * @param callback the callback to be invoked when you've faded out the loading view.
     */
    fun hideWithFadeOut(callback: (() -> Unit)? = null) {
        // 这个只是 fade out 动画，消失 UI 表现
        val fadeOutAnimation =
            AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
                // Uses the fast duration resource, not defaultDuration, so hiding is quicker than
                // the fade-in.
                duration =
                    resources.getInteger(R.integer.default_anim_duration_fast).toLong()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) = Unit
                    override fun onAnimationStart(animation: Animation) = Unit
                    override fun onAnimationEnd(animation: Animation) {
                        // 在动画播放结束的时候，把自己从 parent 中移除
                        parentView?.removeView(this@DingProgressView)
                        // The callback runs only once the fade has ended and the view is already
                        // removed.
                        callback?.invoke()
                    }
                })
            }
        // The Lottie animation is cancelled at the start of the fade, not when it ends.
        startAnimation(fadeOutAnimation)

        // 停止 lottie 动画
        cancelLoadingAnimation()
    }

    /**
     * 淡入显示
     */
    fun attachAndShow(parent: ViewGroup) {
        parentView = parent
        // Resets any completed state left from an earlier use before the view is shown again.
        setCompletedState(false)
        // mount the view to parent
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // show the whole page with fade in animation.
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
            duration = defaultDuration.toLong()
            startAnimation(this)
        }
        // 启动动画播放
        loadLottieComposition()
    }

    /**
     * 显示顶操作ding相关UI
     */
    fun handleDingEvent(dingEvent: DownloadEvent) {
        // Events for another template, or any event after templateId was cleared, are dropped.
        if (dingEvent.templateId != templateId) return
        Timber.d(dingEvent.toString())
        when (dingEvent.type) {
            // Any other type is ignored.
            DownloadEvent.TYPE_COMPLETED -> {
                // With the flag on, the done state stays for 1300 ms before hideAndDismiss. The
                // cancel button is hidden meanwhile, so it cannot fire onCancel in that window.
                if (showDingCompletedAnimation) {
                    cancelLoadingAnimation()
                    setCompletedState(true)
                    runDelayed(SHOW_COMPLETED_DELAY) {
                        hideAndDismiss()
                    }
                } else {
                    hideAndDismiss()
                }
            }
            DownloadEvent.TYPE_FAILED -> showFailure(dingEvent.message)
        }
    }

    interface ProgressListener {
        fun onCancel()
        fun onDismiss()
        fun onComplete()
    }

    /**
     * No-op bodies let callers override only the callbacks they need.
     */
    open class ProgressListenerAdapter : ProgressListener {
        override fun onCancel() = Unit
        override fun onDismiss() = Unit
        override fun onComplete() = Unit
    }

    companion object {
        /**
         * Delays in milliseconds, passed to runDelayed before hiding after a failure and after the
         * completed animation.
         */
        const val FAILURE_HIDE_DELAY = 3000L
        const val SHOW_COMPLETED_DELAY = 1300L
    }
}
