/*
 * A panel of crop controls that passes each button click to a callback set by the host. Its views
 * are bound by ButterKnife once inflation finishes. A crop-mode click asks onToggleCropMode for
 * the new level and shows it through setCropModeLevel. setRatio lets the host show the current
 * ratio on the scale-type button. Each callback must be assigned before its button is clicked,
 * because reading an unset lateinit property throws.
 */
package com.by.butter.camera.widget.control

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.entity.Ratio

class LayoutPanel(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), TipsController {

    lateinit var onToggleFlip: () -> Unit
    lateinit var onChangeScaleType: () -> Unit
    lateinit var onInvokeBackgroundColorPanel: () -> Unit
    /**
     * Must return 0 or 1, since setCropModeLevel throws for any other level.
     */
    lateinit var onToggleCropMode: () -> Int
    lateinit var onToggleRotate: () -> Unit

    @BindView(R.id.btn_cropper_scale_type)
    lateinit var scaleTypeButton: TextView
    @BindView(R.id.btn_cropper_mode)
    lateinit var cropModeButton: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must happen here, after the children exist; the button fields cannot be read
        // before this.
        ButterKnife.bind(this)
    }

    @OnClick(R.id.btn_cropper_mode)
    fun onClickCropModeButton() {
        val level = onToggleCropMode.invoke()
        setCropModeLevel(level)
    }

    @OnClick(R.id.btn_cropper_scale_type)
    fun onClickScaleTypeButton() {
        onChangeScaleType.invoke()
    }

    @OnClick(R.id.btn_cropper_bg_color)
    fun onClickBackgroundColorButton() {
        onInvokeBackgroundColorPanel.invoke()
    }

    @OnClick(R.id.btn_cropper_rotate)
    fun onClickRotateButton() {
        onToggleRotate.invoke()
    }

    @OnClick(R.id.btn_cropper_flip)
    fun onClickFlipButton() {
        onToggleFlip.invoke()
    }

    fun setCropModeLevel(value: Int) {
        // The level of the top compound drawable (index 1) is set before the value is checked, so
        // an illegal value still changes the drawable before the exception.
        cropModeButton.compoundDrawables[1].level = value
        when (value) {
            0 -> cropModeButton.setText(R.string.crop_absorption_no)
            1 -> cropModeButton.setText(R.string.crop_absorption_yes)
            else -> throw IllegalStateException("illegal crop mode level")
        }
    }

    fun setRatio(ratio: Ratio) {
        // The enum ordinal is used as the drawable level, so reordering the Ratio constants
        // changes which level is shown.
        scaleTypeButton.compoundDrawables[1].level = ratio.ordinal
    }
}
