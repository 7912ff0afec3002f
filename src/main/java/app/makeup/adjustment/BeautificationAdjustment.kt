/*
 * Exposes five face settings as AdjustmentValue items that forward each applied value, after
 * scale, to the MakeupEffect in listener. applyPreset fills the items from MakeupPreset's default
 * weights. apply divides stored values by the per-slot preset factors before applying and commits
 * each item. Item order matches the MakeupPreset slots 0..4.
 */
package app.makeup.adjustment

import app.gpu.filter.ImageAdjuster
import app.makeup.MakeupPreset
import app.render.pipeline.gl.MakeupEffect
import com.by.butter.camera.R

class BeautificationAdjustment : Adjustment() {

    /**
     * While null, items still cache and commit values, but nothing reaches an effect.
     */
    var listener: MakeupEffect? = null
    var isEnabled = false

    override fun effectiveValue(): Array<AdjustmentValue> {

        val enlargeEyes = object : ValueAdjustment() {
            override fun apply(adjuster: ImageAdjuster?, value: Int) {
                super.apply(adjuster, value)
                listener?.enlargeEyes = scale(value)
            }
        }
        val thinFace = object : ValueAdjustment() {
            override fun apply(adjuster: ImageAdjuster?, value: Int) {
                super.apply(adjuster, value)
                listener?.thinJaw = scale(value)
            }

        }
        val shrinkFace = object : ValueAdjustment() {
            override fun apply(adjuster: ImageAdjuster?, value: Int) {
                super.apply(adjuster, value)
                listener?.shrinkFace = scale(value)
            }
        }
        // One slider value drives both ruddiness and smoothing on the effect.
        val ruddiness = object : ValueAdjustment() {
            override fun apply(adjuster: ImageAdjuster?, value: Int) {
                super.apply(adjuster, value)
                listener?.ruddiness = scale(value)
                listener?.smoothing = scale(value)
            }
        }
        val whitening = object : ValueAdjustment() {
            override fun apply(adjuster: ImageAdjuster?, value: Int) {
                super.apply(adjuster, value)
                listener?.whitening = scale(value)
            }
        }


        // Each item gets its array index as value. Keeping this order is what lines items up with
        // the preset slots used in applyPreset and apply.
        return arrayOf<AdjustmentValue>(enlargeEyes, thinFace, shrinkFace, ruddiness, whitening).apply { forEachIndexed { i, item ->
            (item as ValueAdjustment).value = i
        } }
    }

    val isValueChanged: Boolean
        get() = items.any { it.isChanged }

    override fun getCachedValue(): Int {
        return R.drawable.selector_edit_filter_beautification
    }

    override fun commit(): Int {
        return R.string.beautification_title
    }

    override fun defaultValue(): Int {
        return R.string.beautification_title
    }

    override fun getBase(): String = "makeup"

    /**
     * Does nothing while isEnabled is true. Scaled weights are multiplied by 100 and truncated:
     * slot 0 gives 0.25*0.4=0.1, so 10; slot 3 gives 0.3*0.8=0.24, so 24. Without commit the
     * values stay only in each item's cache.
     */
    fun applyPreset(withCommit: Boolean) {
        if (isEnabled) return
        val preset = MakeupPreset.createDefault()
        for ((i, value) in items.withIndex()) {
            value.apply(null, (preset.getScaledWeight(i) * 100).toInt())
            withCommit.let { state ->
                when (state) {
                    true -> {
                        value.commit()
                    }
                    false -> {
                        /* NO-OP */
                    }
                }
            }
        }
    }

    override fun apply(adjuster: ImageAdjuster, values: IntArray) {
        // An array of a different length is ignored entirely.
        if (values.count() != items.count()) return

        for ((i, value) in items.withIndex()) {
            val factor = MakeupPreset.defaultFactor(i)
            val maxValue = 100 * factor
            // Worked example: slot 3 has factor 0.8, so maxValue is 80 and a stored 24 becomes
            // 2400/80 = 30. Slot 0 turns 10 into 25. This recovers each default weight times 100.
            value.apply(adjuster, (values[i] * 100 / maxValue).toInt())
            value.commit()
        }
    }
}
