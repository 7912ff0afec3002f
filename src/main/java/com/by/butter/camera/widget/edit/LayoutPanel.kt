/*
 * Holds crop controls that forward each button click to a callback set by the owner and keep the
 * button icons in step. The crop mode and scale type buttons store their state in the level of
 * their top compound drawable. All five callbacks are lateinit and must be assigned before a click
 * reaches them.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.entity.Ratio

class LayoutPanel(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * 切换画板翻转显示
     */
    lateinit var onToggleFlip: () -> Unit

    /**
     * 切换画板旋转显示
     */
    lateinit var onToggleRotate: () -> Unit

    /**
     * 切换画板裁剪模式，保存当前状态并返回
     */
    lateinit var onToggleCropMode: () -> Int

    /**
     * 改变画板适配类型
     */
    lateinit var onChangeScaleType: (Ratio) -> Unit

    /**
     * 呼起背景颜色选择面板
     */
    lateinit var onInvokeBackgroundColorPanel: () -> Unit

    @BindView(R.id.btn_cropper_mode)
    lateinit var cropModeButton: TextView

    @BindView(R.id.btn_cropper_scale_type)
    lateinit var scaleTypeButton: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    @OnClick(R.id.btn_cropper_mode)
    fun onClickCropModeButton() {
        // The callback returns the new level, which must be 0 or 1, since setCropModeLevel throws
        // on anything else.
        setCropModeLevel(onToggleCropMode())
    }

    @OnClick(R.id.btn_cropper_scale_type)
    fun onClickScaleTypeButton() {
        // The level is read back as a Ratio ordinal, e.g. level 0 picks Ratio.values()[0] and
        // moves on to its next; a level outside the enum's range throws.
        val level = scaleTypeButton.compoundDrawables[1].level
        val next = Ratio.values()[level].next
        onChangeScaleType(next)
        scaleTypeButton.compoundDrawables[1].level = next.ordinal
    }

    @OnClick(R.id.btn_handle_background)
    fun onClickBackgroundColorButton() {
        onInvokeBackgroundColorPanel()
    }

    @OnClick(R.id.btn_cropper_rotate)
    fun onClickRotateButton() {
        onToggleRotate()
    }

    @OnClick(R.id.btn_cropper_flip)
    fun onClickFlipButton() {
        onToggleFlip()
    }

    /**
     * Sets the icon level and picks the matching no or yes absorption label.
     */
    fun setCropModeLevel(value: Int) {
        cropModeButton.compoundDrawables[1].level = value
        when (value) {
            0 -> cropModeButton.setText(R.string.crop_absorption_no)
            1 -> cropModeButton.setText(R.string.crop_absorption_yes)
            else -> throw IllegalStateException("illegal crop mode level")
        }
    }

    /**
     * Syncs the icon so that later scale type clicks step on from this ratio.
     */
    fun setRatio(ratio: Ratio) {
        scaleTypeButton.compoundDrawables[1].level = ratio.ordinal
    }
}
