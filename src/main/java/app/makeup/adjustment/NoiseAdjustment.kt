/*
 * One 0..100 setting that writes its value unscaled to the adjuster's grain. Name, icon and id are
 * constructor parameters with noise defaults, returned through commit, getCachedValue and getBase.
 */
package app.makeup.adjustment

import app.gpu.filter.ImageAdjuster
import com.by.butter.camera.R

class NoiseAdjustment(
    private val nameRes: Int = R.string.filter_adjustment_noise,
    private val iconRes: Int = R.drawable.selector_edit_filter_noise,
    private val filterId: String = "noise"
) : Adjustment() {

    override fun effectiveValue(): Array<AdjustmentValue> {
        return arrayOf(
            object : AdjustmentValue() {
                override fun apply(adjuster: ImageAdjuster?, value: Int) {
                    super.apply(adjuster, value)
                    adjuster?.grain = value.toFloat()
                }

                override fun minValue() = 0

                override fun maxValue() = 100
            }
        )
    }

    override fun apply(adjuster: ImageAdjuster, values: IntArray) {
        // Only values[0] is read, so an empty array throws ArrayIndexOutOfBoundsException. The
        // value is committed right after it is applied.
        items[0].apply(adjuster, values[0])
        items[0].commit()
    }

    override fun getBase(): String = filterId

    override fun getCachedValue(): Int {
        return iconRes
    }

    override fun commit(): Int {
        return nameRes
    }
}
