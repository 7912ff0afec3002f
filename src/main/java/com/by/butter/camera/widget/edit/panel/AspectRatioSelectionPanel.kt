/*
 * Provides a panel of ratio buttons, one per Ratio in the shared map, that highlights the chosen
 * button and forwards the choice to a listener. onFinishInflate binds each button to a click
 * listener holding its ratio. A click notifies the listener and then calls selectRatio to move the
 * highlight.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.by.butter.camera.R
import com.by.butter.camera.entity.Ratio

class AspectRatioSelectionPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    EditPanel(context, attrs) {

    override val caption: String = context.getString(R.string.crop_ratio)

    var listener: RatioSelectListener? = null

    /**
     * A ratio missing from the map leaves every button unchanged; otherwise exactly one button is
     * selected and the rest are cleared.
     */
    fun selectRatio(ratio: Ratio) {
        ratioButtonIds[ratio]?.run {
            ratioButtonIds.values.forEach { id ->
                findViewById<ImageView>(id).isSelected = (this == id)
            }
        }
    }

    /**
     * Listeners are attached here because the button views only exist after inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ratioButtonIds.forEach { (ratio, id) ->
            findViewById<ImageView>(id).setOnClickListener(RatioClickListener(ratio, this))
        }
    }

    private class RatioClickListener(
        private val ratio: Ratio,
        private val activity: AspectRatioSelectionPanel
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // The listener is told before the highlight moves, and it is also told on taps of the
            // ratio that is already chosen.
            activity.listener?.onRatioSelected(ratio)
            activity.selectRatio(ratio)
        }

    }

    interface RatioSelectListener {

        fun onRatioSelected(ratio: Ratio)

    }

    companion object {
        /**
         * Both the click wiring and the highlighting iterate this map, so a ratio needs an entry
         * here and a matching view id in the panel's layout.
         */
        val ratioButtonIds = mapOf(
            Ratio.RATIO_16X9 to R.id.ratio_16x9,
            Ratio.RATIO_3X2 to R.id.ratio_3x2,
            Ratio.RATIO_4X3 to R.id.ratio_4x3,
            Ratio.RATIO_1X1 to R.id.ratio_1x1,
            Ratio.RATIO_3X4 to R.id.ratio_3x4,
            Ratio.RATIO_2X3 to R.id.ratio_2x3,
            Ratio.RATIO_9X16 to R.id.ratio_9x16
        )



    }
}
