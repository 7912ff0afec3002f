/*
 * Bottom control bar of the camera screen, holding album, filter and makeup buttons and a hint
 * text. Setting filterOn, makeupOn or darkMode swaps the button icons at once, and the close,
 * filter and makeup clicks go to the optional callback. Views are bound in onFinishInflate, so
 * those setters can only be called after inflation. A hint is shown with setHint. scheduleHintHide
 * then posts a single shared Runnable that fades the hint out after three seconds, and hideHint
 * runs the fade and finally sets the view to GONE.
 */
package com.by.butter.camera.gallery.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.by.butter.camera.util.animation.AnimatorListeners
import app.ui.delegate.OrientationAwareView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R

class CameraBottomControlsLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), OrientationAwareView {
    companion object {
        /**
         * Delay before a scheduled hint starts fading: 3,000 ms.
         */
        const val HINT_DURATION_MS = 3_000L
    }

    @BindView(R.id.hint_text_view)
    lateinit var hintView: TextView
    @BindView(R.id.camera_album_button)
    lateinit var albumButton: ImageView
    @BindView(R.id.camera_filter_button)
    lateinit var filterButton: ImageView
    @BindView(R.id.camera_makeup_button)
    lateinit var makeupButton: ImageView

    /**
     * Each setter refreshes its icon at once, so it must not run before ButterKnife has bound the
     * buttons.
     */
    var filterOn = false
        set(value) {
            field = value
            updateFilterIcon()
        }

    var makeupOn = false
        set(value) {
            field = value
            updateMakeupIcon()
        }

    /**
     * Dark mode picks white icons and white hint text, otherwise black icons and brightgray text.
     * Both icon updates run again because their icons depend on darkMode.
     */
    override var darkMode = false
        set(value) {
            field = value
            albumButton.setImageResource(if (darkMode) R.drawable.camera_album_white else R.drawable.camera_album_black)
            hintView.setTextColor(if (darkMode) Color.WHITE else ContextCompat.getColor(context, R.color.brightgray))
            updateFilterIcon()
            updateMakeupIcon()
        }

    var callback: ControlsCallback? = null

    /**
     * A single instance is kept so removeCallbacks can cancel an earlier post of the same
     * Runnable.
     */
    private val hideHintTask = object : Runnable {
        override fun run() {
            hideHint()
        }
    }

    /**
     * The "on" filter icon is the same in both modes; only the off icon follows darkMode.
     */
    private fun updateFilterIcon() {
        if (filterOn) {
            filterButton.setImageResource(R.drawable.camera_filter_on)
        } else {
            filterButton.setImageResource(if (darkMode) R.drawable.camera_filter_white else R.drawable.camera_filter_black)
        }
    }

    private fun updateMakeupIcon() {
        if (makeupOn) {
            makeupButton.setImageResource(if (darkMode) R.drawable.camera_makeup_on_white else R.drawable.camera_makeup_on_black)
        } else {
            makeupButton.setImageResource(if (darkMode) R.drawable.camera_makeup_white else R.drawable.camera_makeup_black)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
    }

    override val orientationAwareViews: Array<View>
        get() = arrayOf(albumButton, filterButton, makeupButton)

    /**
     * Alpha is reset to 1 because hideHint leaves it at 0. This does not schedule a hide by
     * itself.
     */
    fun setHint(hint: String?) {
        hintView.text = hint
        hintView.visibility = View.VISIBLE
        hintView.alpha = 1f
    }

    fun hideHint() {
        // Cancels any pending delayed hide so the fade does not start a second time.
        hintView.removeCallbacks(hideHintTask)
        hintView.animate().alpha(0f).setListener(object : AnimatorListeners.AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener is cleared because a ViewPropertyAnimator keeps it for later
                // animations on this view.
                hintView.animate().setListener(null)
                hintView.visibility = View.GONE
            }
        }).start()
    }

    fun scheduleHintHide() {
        // Calls made while the hint is already hidden are ignored. Removing and reposting restarts
        // the timer: two calls one second apart hide the hint four seconds after the first.
        if (hintView.visibility == View.GONE) return
        hintView.removeCallbacks(hideHintTask)
        hintView.postDelayed(hideHintTask, HINT_DURATION_MS)
    }

    fun showSavingHint() {
        setHint(context.getString(R.string.camera_saving))
        scheduleHintHide()
    }

    /**
     * The close button is not toggled here.
     */
    override fun setButtonsEnabled(enabled: Boolean) {
        albumButton.isEnabled = enabled
        makeupButton.isEnabled = enabled
        filterButton.isEnabled = enabled
    }


    /**
     * With no callback set, clicks are dropped.
     */
    @OnClick(R.id.camera_close_button)
    fun onClickClose() {
        callback?.onCloseClick()
    }

    @OnClick(R.id.camera_filter_button)
    fun onClickFilter() {
        callback?.onFilterClick()
    }

    @OnClick(R.id.camera_makeup_button)
    fun onClickMakeup() {
        callback?.onMakeupClick()
    }

    interface ControlsCallback {
        fun onCloseClick()

        fun onFilterClick()

        fun onMakeupClick()
    }
}
