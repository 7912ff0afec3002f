/*
 * Holds six float strengths for face retouching, all starting at zero, and lets callers duplicate,
 * overwrite or zero them as one unit. isEnabled reports whether any strength is above zero. Tint
 * and glow can be written together and read back as their larger value. The companion holds a
 * 0..60 range and per-effect factors that nothing in this class applies.
 */
package app.makeup

import java.io.Serializable
import kotlin.math.max

class FaceAdjustments : Serializable {
    var smooth = 0f
    var tint = 0f
    var shade = 0f
    var glow = 0f

    var brighten = 0f
    var sharpen = 0f

    init {
        clear()
    }

    fun copy(): FaceAdjustments {
        val copy = FaceAdjustments()
        copy.shade = this.shade
        copy.tint = this.tint
        copy.glow = this.glow
        copy.smooth = this.smooth
        copy.brighten = this.brighten
        copy.sharpen = this.sharpen
        return copy
    }

    /**
     * A null source zeroes all six fields instead of leaving the old values, so copyFrom(null)
     * acts like clear().
     */
    fun copyFrom(copy: FaceAdjustments?) {
        if (copy == null) {
            clear()
            return
        }
        brighten = copy.brighten
        sharpen = copy.sharpen
        smooth = copy.smooth
        tint = copy.tint
        glow = copy.glow
        shade = copy.shade
    }

    fun isEnabled(): Boolean {
        // Only strictly positive values count, so fields that are all zero or negative (e.g.
        // sharpen = -0.1, the rest 0) give false.
        return shade > 0 || tint > 0 || glow > 0 || smooth > 0 || brighten > 0 || sharpen > 0
    }

    fun reset() {
        tint = 0.0f
        shade = 0.0f
        glow = 0.0f
        smooth = 0.0f
        brighten = 0.0f
        sharpen = 0.0f
    }

    fun clear() {
        shade = 0.0f
        tint = 0.0f
        glow = 0.0f
        smooth = 0.0f
        brighten = 0.0f
        sharpen = 0.0f
    }

    fun setTintAndGlow(value: Float) {
        tint = value
        glow = value
    }

    /**
     * Pairs with setTintAndGlow. After separate writes of tint 0.2 and glow 0.5 this returns 0.5.
     */
    fun getStrongest(): Float {
        return max(tint, glow)
    }

    companion object {
        const val MIN_VALUE = 0
        const val MAX_VALUE = 60

        const val SMOOTH_FACTOR = 0.60f
        const val SHADE_FACTOR = 0.80f
        const val GLOW_FACTOR = 0.80f
        const val BRIGHTEN_FACTOR = 0.50f
        const val SHARPEN_FACTOR = 0.60f
        const val TINT_FACTOR = 0.30f
    }
}
