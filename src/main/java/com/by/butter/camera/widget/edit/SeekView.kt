/*
 * Shows a panel of labeled seek bars, one per AdjustmentValue, that slides up from the bottom and
 * reports user edits through a Callback. onFinishInflate inflates the layout and binds the
 * container, title and buttons, so items can only be added with addItem after that. Each bar's
 * drag and change events go to the callback, while updateProgress and updateValue push model
 * values back into the bars. Confirm, cancel and back presses notify the callback, then slide the
 * panel down and out of view.
 */
package com.by.butter.camera.widget.edit

import android.animation.Animator
import android.content.Context
import androidx.annotation.StringRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.extension.useSafely
import com.by.butter.camera.edit.adjustment.AdjustmentValue
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.animation.AnimatorListeners

import java.util.LinkedHashMap

/**
 * 效果调整控件。
 */
class SeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
        BackHandler {

    var callback: Callback? = null
        set(value) {
            field = value
        }

    @BindView(R.id.adjust_cancel)
    lateinit var cancelButton: View

    @BindView(R.id.adjust_items_container)
    lateinit var itemsContainer: ViewGroup

    @BindView(R.id.adjust_title)
    lateinit var descriptionView: TextView

    /**
     * Maps each adjustment to its bar. Insertion order is kept, so updateProgress walks the bars
     * in the order they were added, and the keys let addItem ignore a value that is already
     * present.
     */
    private val seekBars = LinkedHashMap<AdjustmentValue, StartPointSeekBar>()

    /**
     * Declared before the init block, so the attribute read there is not overwritten by this
     * initializer.
     */
    private var showCancel = true

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SeekView)
        typeArray.useSafely {
            // Reads the first attribute of the SeekView styleable here; it is applied later, in
            // onFinishInflate.
            showCancel = typeArray.getBoolean(0, true)
        }
    }

    fun setDescription(text: String?) {
        descriptionView.text = text
    }

    fun setDescription(@StringRes resId: Int) {
        descriptionView.setText(resId)
    }

    val shown: Boolean
        get() = visibility == View.VISIBLE

    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.seek_view, this, true)
        // Binding must follow the inflate above, or the bound views would not be found.
        ButterKnife.bind(this)
        if (!showCancel) {
            cancelButton.visibility = View.GONE
        }
    }

    @OnClick(R.id.adjust_confirm)
    fun confirm() {
        callback?.onConfirm()
        hide()
    }

    @OnClick(R.id.adjust_cancel)
    fun cancel() {
        callback?.onCancel()
        hide()
    }

    /**
     * 清空所有效果调整项
     */
    fun clearItems() {
        seekBars.clear()
        itemsContainer.removeAllViews()
    }

    fun updateProgress() {
        seekBars.forEach {
            // Pulls every added adjustment's current value into its bar.
            it.value.progress = it.key.currentValue()
        }
    }

    fun updateValue(value: AdjustmentValue) {
        // Does nothing for a value that was never added with addItem.
        seekBars[value]?.let {
            it.progress = value.currentValue()
        }
    }

    /**
     * 添加一个效果调整项
     * @param value 调整项
     */
    fun addItem(value: AdjustmentValue) {
        if (!seekBars.containsKey(value)) {
            val inflater = LayoutInflater.from(context)
            // Inflated with attachToRoot false, so the item's own root is returned; it is attached
            // explicitly with addView.
            val root = inflater.inflate(R.layout.adjustment_item_view, itemsContainer, false)
            val nameView = root.findViewById<TextView>(R.id.adjust_name)
            val seekBar = root.findViewById<StartPointSeekBar>(R.id.adjust_seek_bar)
            itemsContainer.addView(root)

            // A title resource of 0 means no title, so the name view is hidden instead of filled.
            if (value.titleRes() != 0) {
                nameView.visibility = View.VISIBLE
                nameView.text = context.getString(value.titleRes())
            } else {
                nameView.visibility = View.GONE
            }
            seekBar.setRange(value.minValue(), value.maxValue())
            seekBar.progress = value.currentValue()
            Logger.debug(TAG, "setting ${nameView.text}, $value")
            seekBar.setTrackingListener(object : StartPointSeekBar.TrackingListener {
                override fun onStartTracking() {
                    callback?.onTrackingStart()
                }

                override fun onStopTracking() {
                    callback?.onTrackingStop()
                }
            })

            seekBar.setOnSeekBarChangeListener(
                    object : StartPointSeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: StartPointSeekBar, progress: Double) {
                            // The bar reports a Double. toInt truncates toward zero, so 12.7
                            // reaches the callback as 12 and -3.6 as -3.
                            callback?.onValueChanged(value, progress.toInt())
                        }
                    })
            seekBars.put(value, seekBar)
        }

    }

    fun show() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            val targetTranslationY = 0F
            // Before the first layout the own height is still 0, so the parent's height is used
            val h = if (height == 0) (parent as View).height else height
            // Starts one full height below its resting place. With h of 400, the panel begins 400
            // pixels down and slides up to 0.
            translationY = h.toFloat()

            animate().translationY(targetTranslationY)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(object : AnimatorListeners.AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Clears the listener from the view's animator so it stays off later
                            // animations.
                            animate().setListener(null)
                        }
                    })
                    .setDuration(resources.getInteger(R.integer.default_anim_duration_fast).toLong())
                    .start()

        }
    }

    override fun handleBackPressed(): Boolean {
        // Consumes the back press only while shown, and treats it as a cancel.
        return if (isShown) {
            cancel()
            true
        } else {
            false
        }
    }

    private fun hide() {
        // Skipped when already gone, so a second confirm or cancel does not animate again or
        // repeat onHidden.
        if (visibility != View.GONE) {
            animate().translationY(height.toFloat())
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(object : AnimatorListeners.AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Visibility turns GONE only after the slide finishes, so the panel
                            // stays drawn while it moves out.
                            visibility = View.GONE
                            animate().setListener(null)
                        }
                    })
                    .setDuration(resources.getInteger(R.integer.default_anim_duration_fast).toLong())
                    .start()
            // Called right after the animation starts, not when it ends, so listeners hear of
            // hiding while the panel is still moving.
            callback?.onHidden()
        }
    }

    interface Callback {

        fun onTrackingStart()

        fun onTrackingStop()

        fun onCancel()

        fun onConfirm()

        fun onValueChanged(value: AdjustmentValue, progress: Int)

        fun onHidden()
    }

    /**
     * Gives an empty body to every Callback method, so a listener can override only the events it
     * needs.
     */
    open class CallbackAdapter : Callback {
        override fun onHidden() {}
        override fun onTrackingStart() {}
        override fun onCancel() {}
        override fun onConfirm() {}
        override fun onTrackingStop() {}
        override fun onValueChanged(value: AdjustmentValue, progress: Int) {}
    }

    companion object {
        private val TAG = "SeekView"
    }
}
