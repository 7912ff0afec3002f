package app.makeup.adjustment

import app.gpu.filter.ImageAdjuster
import com.by.butter.camera.R

/**
 * Single-value adjustment for noise in 0..100.
 */
class NoiseAdjustment(
    private val nameRes: Int = R.string.filter_adjustment_noise,
    private val iconRes: Int = R.drawable.selector_edit_filter_noise,
    private val filterId: String = "noise"
) : Adjustment() {

    override fun getEffectiveValue(): Array<AdjustmentValue> {
        return arrayOf(
            object : AdjustmentValue() {
                override fun applyValue(adjuster: ImageAdjuster?, value: Int) {
                    super.applyValue(adjuster, value)
                    adjuster?.setNoise(value)
                }

                override fun minValue() = 0

                override fun maxValue() = 100
            }
        )
    }

    /**
     * Assumes values holds at least one entry; the value is applied and committed right away.
     */
    override fun apply(adjuster: ImageAdjuster, values: IntArray) {
        itemList[0].applyValue(adjuster, values[0])
        itemList[0].commit()
    }

    override val base: String
        get() = filterId

    override fun getCachedValue(): Int {
        return iconRes
    }

    override fun commit(): Int {
        return nameRes
    }
}
