/*
 * Runs the camera screen's top bar of four image buttons: close, camera facing, aspect ratio and
 * flash. Clicks go to an optional TopControlsListener, and the bar keeps its own flash, ratio and
 * darkMode state, which decides the black or white drawable each button shows. Changing darkMode
 * redraws every icon by replaying setFlashOn and updateRatioIcon. The buttons are lateinit fields
 * bound in onFinishInflate, so darkMode, setFlashOn, rotateRatio and setButtonsEnabled must only
 * be called after inflation finishes.
 */
package com.by.butter.camera.gallery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.delegate.OrientationAwareView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.Ratio

class CameraTopControlsLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), OrientationAwareView {
    @BindView(R.id.close_button)
    lateinit var closeButton: ImageView
    @BindView(R.id.facing)
    lateinit var facingView: ImageView

    @BindView(R.id.ratio)
    lateinit var ratioView: ImageView

    @BindView(R.id.flash_mode)
    lateinit var flashModeView: ImageView

    /**
     * Kept so the darkMode setter can redraw the flash icon in the new colour without the caller
     * passing the flash state again.
     */
    private var flashOn: Boolean = false

    /**
     * The default is assigned without running the setter, so the ratio icon is first set only by
     * rotateRatio or a darkMode change.
     */
    private var ratio: Ratio = Ratio.RATIO_3X4
        set(value) {
            field = value
            updateRatioIcon()
        }

    /**
     * The setter touches the lateinit buttons, so setting darkMode before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    override var darkMode: Boolean = false
        set(value) {
            field = value
            closeButton.setImageResource(if (darkMode) R.drawable.camera_close_white else R.drawable.camera_close_black)
            facingView.setImageResource(if (darkMode) R.drawable.camera_switch_white else R.drawable.camera_switch_black)
            setFlashOn(flashOn)
            updateRatioIcon()
        }

    /**
     * A new array is built on every read, in the order close, flash, ratio, facing.
     */
    override val orientationAwareViews: Array<View>
        get() = arrayOf(closeButton,
            flashModeView,
            ratioView, facingView)

    /**
     * While this is null, all four button clicks are ignored.
     */
    var callback: TopControlsListener? = null

    fun setFlashOn(flashOn: Boolean) {
        this.flashOn = flashOn
        if (flashOn) {
            flashModeView.setImageResource(if (darkMode) R.drawable.camera_more_flash_on_white else R.drawable.camera_more_flash_on_black)
        } else {
            flashModeView.setImageResource(if (darkMode) R.drawable.camera_more_flash_off_white else R.drawable.camera_more_flash_off_black)
        }
    }

    val isFlashOn: Boolean
        get() = flashOn

    /**
     * Unlike setButtonsEnabled, this turns on only the close button and leaves the other three as
     * they are.
     */
    fun enableCloseButton() {
        closeButton.isEnabled = true
    }

    @OnClick(R.id.close_button)
    fun onClickClose() {
        callback?.onClickClose()
    }

    @OnClick(R.id.facing)
    fun onClickFacing() {
        callback?.onClickFacing()
    }

    @OnClick(R.id.flash_mode)
    fun onClickFlashMode() {
        callback?.onClickFlashMode()
    }

    @OnClick(R.id.ratio)
    fun onClickRatio() {
        callback?.onClickRatio()
    }

    // Picks the portrait or landscape variant of the ratio depending on the rotation
    fun rotateRatio(old: Ratio?, steps: Int) {
        // A null old ratio falls back to the current one, so repeated calls can keep flipping the
        // stored ratio.
        var ratio: Ratio = old ?: this.ratio
        // For example, steps 180 turns 4X3 into 3X4, and steps 90 turns 3X4 into 4X3; steps -90
        // gives -90 % 180 = -90, so it also takes the landscape branch. 1X1 passes through
        // unchanged in both branches.
        if (steps % 180 == 0) {
            this.ratio = when (ratio) {
                Ratio.RATIO_4X3 -> Ratio.RATIO_3X4
                Ratio.RATIO_16X9 -> Ratio.RATIO_9X16
                else -> ratio
            }
        } else {
            this.ratio = when (ratio) {
                Ratio.RATIO_3X4 -> Ratio.RATIO_4X3
                Ratio.RATIO_9X16 -> Ratio.RATIO_16X9
                else -> ratio
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds both the @BindView fields and the @OnClick handlers against this view's own
        // inflated children.
        ButterKnife.bind(this, this)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        closeButton.isEnabled = enabled
        flashModeView.isEnabled = enabled
        ratioView.isEnabled = enabled
        facingView.isEnabled = enabled
    }

    private fun updateRatioIcon() {
        ratioView.setImageResource(iconResForRatio(ratio))
    }

    private fun iconResForRatio(ratio: Ratio): Int {
        // If the ratio has no entry in the chosen map, this falls back to the black 3x4 icon, even
        // in dark mode.
        return (if (darkMode) whiteRatioIcons[ratio] else blackRatioIcons[ratio]) ?: R.drawable.camera_scale_3x4_black
    }

    interface TopControlsListener {
        fun onClickClose()

        fun onClickFacing()

        fun onClickFlashMode()

        fun onClickRatio()
    }

    companion object {

        /**
         * Both maps cover the same five ratios; the white set is used when darkMode is true.
         */
        private val blackRatioIcons = mapOf(
                Ratio.RATIO_1X1 to R.drawable.camera_scale_1x1_black,
                Ratio.RATIO_3X4 to R.drawable.camera_scale_3x4_black,
                Ratio.RATIO_4X3 to R.drawable.camera_scale_4x3_black,
                Ratio.RATIO_9X16 to R.drawable.camera_scale_9x16_black,
                Ratio.RATIO_16X9 to R.drawable.camera_scale_16x9_black
        )
        private val whiteRatioIcons = mapOf(
                Ratio.RATIO_1X1 to R.drawable.camera_scale_1x1_white,
                Ratio.RATIO_3X4 to R.drawable.camera_scale_3x4_white,
                Ratio.RATIO_4X3 to R.drawable.camera_scale_4x3_white,
                Ratio.RATIO_9X16 to R.drawable.camera_scale_9x16_white,
                Ratio.RATIO_16X9 to R.drawable.camera_scale_16x9_white
        )
    }
}
