/*
 * A panel with one tab per adjustment value and a seek bar for the selected value, which reports
 * seek bar changes to callback together with that value. After inflation, each tab gets a
 * TabClickListener that sets selectedParamIndex. That setter refreshes the tab highlight and the
 * seek bar. setup needs exactly as many values as there are tabs, and then selects the first tab.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.makeup.adjustment.AdjustmentValue
import com.by.butter.camera.util.LogUtil
import com.by.butter.camera.widget.edit.panel.EditPanel

class EditMakeupPanel(context: Context, attributeSet: AttributeSet?) : EditPanel(context, attributeSet) {

    interface Callback {
        fun onValueSelected(value: AdjustmentValue, progress: Int)
    }

    var callback: Callback? = null

    @BindView(R.id.makeup_panel_tabs_container)
    lateinit var tabsContainer: ViewGroup

    @BindView(R.id.makeup_seek_bar)
    lateinit var seekBar: StartPointSeekBar

    /**
     * Null until a setup call succeeds; once set, its size equals the tab count.
     */
    private var values: List<AdjustmentValue>? = null

    /**
     * -1 means no selection; assigning it always runs updateTabSelection, even when the value does
     * not change.
     */
    var selectedParamIndex = -1
        set(value) {
            field = value
            updateTabSelection()
        }

    val selectedValue: AdjustmentValue?
        get() = values?.let {
            // An index out of range, such as the initial -1, gives null instead of throwing.
            if (selectedParamIndex in 0..(it.size - 1)) {
                it[selectedParamIndex]
            } else {
                null
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)

        seekBar.setOnSeekBarChangeListener(object : StartPointSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: StartPointSeekBar, progress: Double) {
                // Changes are dropped when no value is selected; the Double progress is truncated,
                // so 42.7 becomes 42.
                selectedValue?.apply {
                    callback?.onValueSelected(this, progress.toInt())
                }
            }
        })

        val tabCount = tabsContainer.childCount
        for (index in 0..(tabCount - 1)) {
            // Tabs are wired by position, so child i maps to values[i].
            tabsContainer.getChildAt(index).setOnClickListener(TabClickListener(index, this))
        }
    }

    fun setup(values: List<AdjustmentValue>) {
        // On a size mismatch the call does nothing, and the previous values and selection stay in
        // place.
        if (values.size != tabsContainer.childCount) return
        LogUtil.log(TAG, "setting up adjustment values: ${values.joinToString("\n")}")
        this.values = values
        selectedParamIndex = 0
    }

    private fun updateTabSelection() {
        // With null values the count is compared to -1, which never matches a child count, so
        // nothing runs before setup.
        if (tabsContainer.childCount != values?.size ?: -1) return
        for (index in 0..(tabsContainer.childCount - 1)) {
            val isSelected = index == selectedParamIndex
            val tab = tabsContainer.getChildAt(index)
            tab.isSelected = isSelected
            if (isSelected) {
                val value = values!![index]
                // The range is reset to 0–100 on each selection, and progress() is shown on that
                // scale.
                seekBar.setRange(0.0, 100.0)
                seekBar.setProgress(value.progress().times(1.0))
            }
        }
    }

    companion object {
        private const val TAG = "EditMakeupPanel"
    }
}
