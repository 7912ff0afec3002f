/*
 * Shows a sliding panel of five makeup parameter cells that edit a shared MakeupPreset. Tapping a
 * cell changes selectedParamIndex, which restyles every cell and reports the choice through
 * Callback. applyParamValue writes a slider value into the preset at that index and reports the
 * new adjustments. setChecked slides the panel in or out, and an end listener hides it after it
 * slides out. paramViews is bound only in onFinishInflate, so anything that refreshes the cells
 * must run after inflation.
 */
package com.by.butter.camera.gallery.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.by.butter.camera.util.animation.AnimatorListeners
import app.makeup.FaceAdjustments
import app.makeup.MakeupPreset
import app.ui.delegate.CheckableButton

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R

class CameraMakeupPanel(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), CheckableButton {

    @BindColor(R.color.camera_panel_dark_background)
    @JvmField
    var darkBackgroundColor = 0

    @BindColor(R.color.gray)
    @JvmField
    var grayTextColor = 0

    @BindDimen(R.dimen.camera_makeup_panel_height)
    @JvmField
    var panelHeight = 0

    /**
     * Order here sets the parameter index used by preset.getValue, setValue and defaultFactor, so it
     * must match MakeupPreset.
     */
    @BindViews(R.id.shrink_face_view, R.id.shrink_jaw_view, R.id.enlarge_eye_view, R.id.smooth_and_whiten_view, R.id.redden_view)
    lateinit var paramViews: Array<CameraMakeupParamView>

    var callback: Callback? = null
    /**
     * Set by applyPreset, cleared by onClickClear and read through isApplied.
     */
    private var applied = false

    val preset: MakeupPreset = MakeupPreset.load(context)
    /**
     * The setter restyles all cells, so assigning it before onFinishInflate has bound paramViews
     * throws.
     */
    var selectedParamIndex = 0
        set(value) {
            field = value
            refreshParamViews()
        }

    override var darkMode: Boolean = false
        set(value) {
            field = value
            setBackgroundColor(if (value) darkBackgroundColor else Color.WHITE)
            refreshParamViews()
        }

    /**
     * The selected cell is shown at full opacity and the rest at half. Icons are looked up by view
     * id in the white or black map, and an id missing from the map gives resource 0.
     */
    private fun refreshParamViews() {
        paramViews.forEachIndexed { i, view ->
            val id = view.id
            view.alpha = if (i == selectedParamIndex) 1f else 0.5f
            view.makeupItemIcon.setImageResource(((if (darkMode) whiteIcons else blackIcons)[id]) ?: 0)
            val textColor = if (darkMode) Color.WHITE else grayTextColor
            view.nameTextView.setTextColor(textColor)
            view.numberTextView.setTextColor(textColor)
            // Shows the value as a percentage of the default: a value of 0.3 against a default of
            // 0.6 shows 50.
            view.setNumber((preset.getValue(i) * 100 / MakeupPreset.defaultFactor(i)).toInt())
        }
    }

    init {
        // Hides the panel only when an animation ends below its rest position, which is after a
        // slide-out. This listener stays on the view's animator, so it also fires for the
        // animations started in setChecked.
        animate().setListener(object : AnimatorListeners.AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator?) {
                if (translationY > 0) {
                    visibility = View.GONE
                }
            }
        })
    }

    /**
     * Writes the current preset through MakeupPreset.save and reads nothing back.
     */
    fun loadPreset(context: Context) {
        MakeupPreset.save(context, preset)
    }

    override fun setChecked(checked: Boolean) {
        // Opening starts panelHeight below and animates up to 0. Closing animates from 0 down to
        // panelHeight, after which the end listener sets GONE. The panel is made visible first so
        // the slide is seen either way.
        translationY = if (checked) panelHeight.toFloat() else 0f
        visibility = View.VISIBLE
        animate().translationY(if (checked) 0f else panelHeight.toFloat()).start()
        if (checked) {
            callback?.onParamSelected(selectedParamIndex)
        }
    }

    fun applyParamValue(progress: Int) {
        // Slider progress is divided by 100, so a progress of 50 is stored as 0.5f.
        preset.setValue(selectedParamIndex, progress / 100.0f)
        refreshParamViews()
        callback?.onPresetChanged(preset.adjustments)
    }

    /**
     * Returns the panel's own preset instance, so later edits in the panel are visible to the
     * caller.
     */
    fun applyPreset(): MakeupPreset {
        applied = true
        return preset
    }

    fun isApplied() = applied

    @OnClick(R.id.clear)
    fun onClickClear() {
        // Only the flag and the callback are touched here, and the preset values stay as they are.
        applied = false
        callback?.onClear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // A cell's position in paramViews is its parameter index. A click sets the index, which
        // restyles the cells, and then notifies the callback.
        paramViews.forEachIndexed { i, view ->
            view.setOnClickListener {
                selectedParamIndex = i
                callback?.onParamSelected(i)
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Asks the parent to stop intercepting on every event so gestures inside the panel stay
        // here, then lets normal dispatch to the children continue.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }

    interface Callback {
        fun onParamSelected(position: Int)
        fun onClear()
        fun onPresetChanged(adjustments: FaceAdjustments?)
    }

    companion object {
        /**
         * Keyed by view id rather than by index, so the order of paramViews does not affect which
         * icon a cell gets.
         */
        private val blackIcons = mapOf(R.id.shrink_face_view to R.drawable.camera_makeup_face_black,
                R.id.shrink_jaw_view to R.drawable.camera_makeup_jaw_black,
                R.id.enlarge_eye_view to R.drawable.camera_makeup_eye_black,
                R.id.smooth_and_whiten_view to R.drawable.camera_makeup_whiten_black,
                R.id.redden_view to R.drawable.camera_makeup_redden_black)

        private val whiteIcons = mapOf(R.id.shrink_face_view to R.drawable.camera_makeup_face_white,
                R.id.shrink_jaw_view to R.drawable.camera_makeup_jaw_white,
                R.id.enlarge_eye_view to R.drawable.camera_makeup_eye_white,
                R.id.smooth_and_whiten_view to R.drawable.camera_makeup_whiten_white,
                R.id.redden_view to R.drawable.camera_makeup_redden_white)
    }
}
