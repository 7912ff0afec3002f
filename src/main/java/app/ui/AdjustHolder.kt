/*
 * Keeps its own copy of every image adjustment value and mirrors each change onto a separate
 * ImageAdjuster target. Each setter stores the value and wraps the matching write to target in a
 * block. It hands that block to onChange, which decides where and when it runs, and then calls
 * onDone whether or not onChange is set. The apply method pushes the whole stored set to target in
 * one pass. The clone method gives a detached copy that holds only the values.
 */
package app.ui

import android.graphics.Bitmap
import app.gpu.filter.ImageAdjuster
import com.daldario.filterengine.GlThread

/**
 * 持有当前调整值，并把每次修改派发给 [target]。
 */
class AdjustHolder : ImageAdjuster, Cloneable {

    /** 接收对 [target] 的修改操作。 */
    var onChange: ((() -> Unit) -> Unit)? = null

    /** 在每次修改派发后调用。 */
    var onDone: (() -> Unit)? = null

    /** 修改的目标，通过 [onChange] 写入。 */
    var target: ImageAdjuster? = null

    // ── ImageAdjuster implementation ────────────────────────────────────

    override var brightness = 0f
        get() = field
        set(value) { field = value; dispatch { target?.brightness = value } }
    /**
     * Every setter stores before it dispatches, so the getter shows the new value at once, even
     * while the target write is still waiting inside onChange.
     */
    override var contrast = 0f
        get() = field
        set(value) { field = value; dispatch { target?.contrast = value } }
    override var saturation = 0f
        get() = field
        set(value) { field = value; dispatch { target?.saturation = value } }
    override var hue = 0f
        get() = field
        set(value) { field = value; dispatch { target?.hue = value } }
    override var temperature = 0f
        get() = field
        set(value) { field = value; dispatch { target?.temperature = value } }
    override var tint = 0f
        get() = field
        set(value) { field = value; dispatch { target?.tint = value } }
    override var sharpness = 0f
        get() = field
        set(value) { field = value; dispatch { target?.sharpness = value } }
    override var vignette = 0f
        get() = field
        set(value) { field = value; dispatch { target?.vignette = value } }
    override var fade = 0f
        get() = field
        set(value) { field = value; dispatch { target?.fade = value } }
    override var highlights = 0f
        get() = field
        set(value) { field = value; dispatch { target?.highlights = value } }
    override var shadows = 0f
        get() = field
        set(value) { field = value; dispatch { target?.shadows = value } }
    override var clarity = 0f
        get() = field
        set(value) { field = value; dispatch { target?.clarity = value } }
    override var exposure = 0f
        get() = field
        set(value) { field = value; dispatch { target?.exposure = value } }
    override var grain = 0f
        get() = field
        set(value) { field = value; dispatch { target?.grain = value } }
    override var isEnabled = false
        get() = field
        set(value) { field = value; dispatch { target?.isEnabled = value } }
    override var vibrance = 0f
        get() = field
        set(value) { field = value; dispatch { target?.vibrance = value } }
    override var blur = 0f
        get() = field
        set(value) { field = value; dispatch { target?.blur = value } }
    override var gamma = 0f
        get() = field
        set(value) { field = value; dispatch { target?.gamma = value } }
    override var rgbShift = 0f
        get() = field
        set(value) { field = value; dispatch { target?.rgbShift = value } }

    /**
     * This property has no backing field: reading it always gives null and a write only reaches
     * target through dispatch, so neither apply nor clone carries a bitmap.
     */
    override var bitmap: Bitmap?
        get() = null
        set(value) {
            dispatch { target?.bitmap = value }
        }

    /**
     * 在 GL 线程上调用：把当前调整值的副本全部写入 [target]。
     */
    @GlThread
    fun apply() {
        // Reading from a snapshot makes all the writes use one consistent set of values,
        // even if setters change this holder during the loop.
        val copy = clone()
        // These writes go straight to target rather than through onChange, so they queue no blocks
        // and onDone is not called; with a null target nothing is written.
        target?.brightness = copy.brightness
        target?.contrast = copy.contrast
        target?.saturation = copy.saturation
        target?.hue = copy.hue
        target?.temperature = copy.temperature
        target?.tint = copy.tint
        target?.sharpness = copy.sharpness
        target?.vignette = copy.vignette
        target?.fade = copy.fade
        target?.highlights = copy.highlights
        target?.shadows = copy.shadows
        target?.clarity = copy.clarity
        target?.exposure = copy.exposure
        target?.grain = copy.grain
        target?.isEnabled = copy.isEnabled
        target?.vibrance = copy.vibrance
        target?.blur = copy.blur
        target?.gamma = copy.gamma
        target?.rgbShift = copy.rgbShift
    }

    /** 将 [block] 交给 [onChange]，然后调用 [onDone]。 */
    private fun dispatch(block: () -> Unit) {
        // If onChange is null the block is dropped and target misses this change, but the field
        // already holds it, so a later apply still delivers it.
        onChange?.invoke(block)
        onDone?.invoke()
    }

    /**
     * Clearing the callbacks and target means that assigning values on the copy dispatches
     * nothing, which lets apply read from it without side effects.
     */
    public override fun clone(): AdjustHolder =
        (super.clone() as AdjustHolder).also { it.onChange = null; it.target = null; it.onDone = null }
}
