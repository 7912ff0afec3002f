/*
 * One 0..100 setting that writes its value unscaled as rgbShift, gated by PrivilegeRepository
 * feature "34". isEditable refreshes promotion and uri from that feature on each call, and
 * isChanged and minValue report them back. apply looks the feature up again and changes nothing
 * unless it is accessible.
 */
package app.makeup.adjustment

import app.gpu.filter.ImageAdjuster
import app.manager.PrivilegeRepository
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.isNullOrUnknown

class RgbAdjustment(
    private val nameRes: Int = R.string.filter_adjustment_rgb,
    private val iconRes: Int = R.drawable.selector_edit_filter_rgb,
    private val filterId: String = "rgbShift"
) : Adjustment() {

    var promotion = false
    var uri: String? = null

    override fun effectiveValue(): Array<AdjustmentValue> {
        return arrayOf(
            object : AdjustmentValue() {
                override fun apply(adjuster: ImageAdjuster?, value: Int) {
                    super.apply(adjuster, value)
                    adjuster?.rgbShift = value.toFloat()
                }

                override fun minValue() = 0

                override fun maxValue() = 100
            }
        )
    }

    override fun isEditable(): Boolean {
            val feature = PrivilegeRepository.getFeature("34")
            // Order matters here: promotion must be set before isChanged reads it, so uri becomes
            // the feature's uri only when promotion is true. A missing feature leaves both false
            // and null.
            promotion = feature?.isPromotion ?: false
            uri = if (isChanged()) feature?.uri else null
            return !feature.isNullOrUnknown()
        }

    /**
     * Returns the flag from the last isEditable call, or false if isEditable has not been called
     * yet.
     */
    override fun isChanged(): Boolean = promotion

    override fun minValue(): String? {
        return uri
    }

    override fun getBase(): String = filterId

    override fun getCachedValue(): Int {
        return iconRes
    }

    override fun commit(): Int {
        return nameRes
    }

    override fun apply(adjuster: ImageAdjuster, values: IntArray) {
        val feature = PrivilegeRepository.getFeature("34")
        // When the feature is missing or not accessible, values are dropped and nothing is
        // committed, so the earlier committed value stays.
        if (feature?.isAccessible == true) {
            items[0].apply(adjuster, values[0])
            items[0].commit()
        }
    }
}
