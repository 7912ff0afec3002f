/*
 * Hosts the crop tools: scale type, crop mode, flip, rotate and background colour. Each button
 * click is forwarded to a lambda that the host assigns. setRatio and setCropModeLevel show state
 * back on the buttons by setting the level of each button's top compound drawable. A preference
 * flag controls a "new" tip icon on the background-colour button, which is hidden for good after
 * the first click on that button.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppIntents
import app.config.AppPreferences
import app.filter.tip.TipVisibilityListener
import app.util.startActivitySafely
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.widget.styled.ButterTextView

/**
 * A panel contains scale-type / rotate / flip / crop-mode.
 */
class LayoutPanel(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), TipVisibilityListener {

    @BindView(R.id.btn_cropper_scale_type)
    lateinit var scaleTypeButton: TextView

    @BindView(R.id.btn_cropper_mode)
    lateinit var cropModeButton: TextView

    /**
     * These callbacks are lateinit, so the host must assign all of them before a button is
     * clicked, or the click throws.
     */
    lateinit var onChangeScaleType: () -> Unit

    lateinit var onToggleRotate: () -> Unit

    lateinit var onToggleFlip: () -> Unit

    lateinit var onToggleCropMode: () -> Unit

    lateinit var onInvokeBackgroundColorPanel: () -> Unit

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)

        // The tip icon stays visible only while the flag is still false, meaning the
        // background-colour button has not yet been clicked.
        findViewById<ButterTextView>(R.id.newTipsIcon)
                .visibility = if (AppPreferences.getBoolean("clicked_add_background_200220",
                        false)
        ) View.GONE
        else View.VISIBLE
    }

    @OnClick(R.id.btn_cropper_scale_type)
    fun onClickScaleTypeButton() {
        onChangeScaleType()
    }

    @OnClick(R.id.btn_cropper_mode)
    fun onClickCropModeButton() {
        onToggleCropMode()
    }

    @OnClick(R.id.btn_cropper_flip)
    fun onClickFlipButton() {
        onToggleFlip()
    }

    @OnClick(R.id.btn_cropper_rotate)
    fun onClickRotateButton() {
        onToggleRotate()
    }

    @OnClick(R.id.btn_cropper_color)
    fun onClickBackgroundColorButton() {
        // The callback always runs first. The one-time work below happens only on the first click,
        // because the flag is then stored as true.
        onInvokeBackgroundColorPanel()
        if (!AppPreferences.getBoolean("clicked_add_background_200220",
                        false)) {
            findViewById<ButterTextView>(R.id.newTipsIcon)
                    .visibility = View.GONE
            AppPreferences.putBoolean("clicked_add_background_200220",
                    true)

            // Opens the app's popup-notification deep link, which carries an encoded content
            // parameter.
            context.startActivitySafely(AppIntents.uriStringIntent("butter://camera/popup-notification?content=eyJhcmVhcyI6W3siaGVpZ2h0IjoxNTAwLCJ1cmkiOiIiLCJ3aWR0aCI6MTEyNSwieCI6MCwieSI6MH1dLCJiYWNrZ3JvdW5kIjoiaHR0cHM6Ly9tMC1maWxlMi5ieWJ1dHRlci5jb20vcG9wdXBfZWRpdG9yX25ld190aGVtZV9jb2xvcl9iYWNrZ3JvdW5kLnBuZyIsImRlYWRMaW5lIjo2MTc5MTA5MTIwMDAwMCwiaGVpZ2h0IjoxNTAwLCJ3aWR0aCI6MTEyNX0="))
        }

    }

    fun setCropModeLevel(absorb: Boolean) {
        // Index 1 of compoundDrawables is the top drawable. Its level chooses which state the
        // level-list shows.
        val cropModeDrawable = cropModeButton.compoundDrawables[1]

        // absorb true gives level 0 with the crop_absorption_no text. absorb false gives level 1
        // with crop_absorption_yes.
        when (absorb) {
            true -> {
                cropModeDrawable.level = 0
                cropModeButton.setText(R.string.crop_absorption_no)
            }
            false -> {
                cropModeDrawable.level = 1
                cropModeButton.setText(R.string.crop_absorption_yes)
            }
        }
    }

    fun setRatio(ratio: Ratio) {
        val drawable = scaleTypeButton.compoundDrawables[1]
        // The drawable level follows enum order, so the third Ratio constant shows level 2.
        drawable.level = ratio.ordinal
    }
}
