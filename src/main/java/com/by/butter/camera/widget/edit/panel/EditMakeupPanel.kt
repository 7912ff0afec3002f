/*
 * Edits the items of a BeautificationAdjustment, with one tab per item and a shared seek bar.
 * setup stores the adjustment and the adjuster; only when the item count matches the tab count
 * does it take the items and select tab 0, and the selectedParamIndex setter then syncs the tab
 * highlight and the seek bar. Moving the seek bar applies the selected item to the adjuster.
 * cancel applies and commits every item, while confirm commits them and enables the adjustment.
 * Until setup accepts the items, cancel and confirm do nothing, and they don't notify the panel
 * listener either.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.gpu.filter.ImageAdjuster
import app.makeup.adjustment.AdjustmentValue
import app.makeup.adjustment.BeautificationAdjustment
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.widget.edit.StartPointSeekBar
import com.by.butter.camera.util.Logger

class EditMakeupPanel(context: Context, attributeSet: AttributeSet?) : EditPanel(context, attributeSet) {

    override val caption: String = ""

    private var beautification: BeautificationAdjustment? = null

    @BindView(R.id.makeup_seek_bar)
    lateinit var seekBar: StartPointSeekBar

    @BindView(R.id.makeup_panel_tabs_container)
    lateinit var tabsContainer: ViewGroup

    private var values: List<AdjustmentValue>? = null

    private var adjuster: ImageAdjuster? = null

    /**
     * -1 means no tab is selected. Every assignment, including the ones from TabClickListener,
     * refreshes the tabs.
     */
    var selectedParamIndex = -1
        set(value) {
            field = value
            updateTabs()
        }

    private fun updateTabs() {
        // Elvis binds tighter than !=, so when there are no values the child count is compared
        // with -1 and the method returns.
        if (tabsContainer.childCount != values?.size ?: -1) {
            return
        }
        for (i in 0 until tabsContainer.childCount) {
            val selected = i == selectedParamIndex
            tabsContainer.getChildAt(i).isSelected = selected
            if (selected) {
                val value = values!![i]
                seekBar.setRange(0.0, 100.0)
                // The range is always 0..100, and the item's cached value becomes the starting
                // progress.
                seekBar.setProgress(value.getCachedValue() * 1.0)
            }
        }
    }

    private val selectedValue: AdjustmentValue?
        get() = values?.takeIf {
            selectedParamIndex in 0 until it.size
        }?.let {
            it[selectedParamIndex]
        }

    override fun cancel() {
        values?.run {
            forEach {
                // Unlike the seek bar path, apply is called here without a progress value, before
                // commit.
                it.apply(adjuster)
                it.commit()

            }
            super.cancel()

        }
    }

    override fun confirm() {
        values?.run {
            forEach {

                it.commit()
            }
            beautification?.isEnabled = true
            super.confirm()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)

        seekBar.setOnSeekBarChangeListener(object : StartPointSeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(bar: StartPointSeekBar, i: Int) {
                selectedValue?.apply(adjuster, i)
            }
        })

        for (i in 0 until tabsContainer.childCount) {
            // Tab i drives item i of beautification.items, so the tab order in the layout must
            // match the item order.
            tabsContainer.getChildAt(i).setOnClickListener(TabClickListener(i, this))
        }
    }

    fun setup(beautification: BeautificationAdjustment, adjuster: ImageAdjuster) {
        this.beautification = beautification
        this.adjuster = adjuster
        val list = beautification.items
        // On a count mismatch, the adjustment and the adjuster are still kept, but no tab is
        // selected and the seek bar edits nothing.
        if (list.size != tabsContainer.childCount) {
            return
        }
        Logger.debug("setting up adjustment values: ${list.joinToString("\n")}")
        values = list
        selectedParamIndex = 0
    }

    class TabClickListener(private val index: Int, private val panel: EditMakeupPanel) : View.OnClickListener {

        override fun onClick(view: View?) {
            panel.selectedParamIndex = index
        }
    }
}
