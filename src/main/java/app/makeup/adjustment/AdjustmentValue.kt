/*
 * Tracks one integer setting in three stages: a working value set by apply, a committed value set
 * by commit, and a default that stands until the first commit. cache holds the working value, with
 * Int.MIN_VALUE meaning unset, in which case getCachedValue seeds it from the effective value.
 * Subclasses override apply to push the value into an ImageAdjuster and must call super so the
 * cache updates. create builds a plain instance with a fixed range and default.
 */
package app.makeup.adjustment

import androidx.annotation.CallSuper
import app.gpu.filter.ImageAdjuster

abstract class AdjustmentValue {

    private var cache = Int.MIN_VALUE
    private var committed = false
    private var committedValue = 0

    // 当前参数是否被编辑过
    val isChanged: Boolean get() = getEffectiveValue() != defaultValue()

    open fun defaultValue(): Int {
        return 0
    }
    abstract fun minValue(): Int
    abstract fun maxValue(): Int

    open fun getBase(): Int {
        return 0
    }

    fun getEffectiveValue(): Int {
        return if (committed) committedValue else this.defaultValue()
    }

    /**
     * Int.MIN_VALUE is the unset marker, so applying that exact value gets reseeded from the
     * effective value on the next read.
     */
    fun getCachedValue(): Int {
        if (cache == Int.MIN_VALUE) {
            cache = getEffectiveValue()
        }
        return cache
    }

    /**
     * 应用调整值，并记录为当前缓存值
     */
    @CallSuper
    open fun apply(adjuster: ImageAdjuster?, value: Int) {
        // Stores any value without checking it against minValue or maxValue.
        cache = value
    }

    /**
     * Reapplies committedValue, which is 0 before any commit rather than defaultValue. For
     * example, an uncommitted create(0, 100, 50) pushes 0.
     */
    fun apply(adjuster: ImageAdjuster?) {
        apply(adjuster, this.committedValue)
    }

    /**
     * 将缓存的调整值保存为已提交值
     */
    fun commit() {
        // Without an earlier apply, this stores the seeded effective value, which is the default
        // on the first commit.
        committedValue = getCachedValue()
        committed = true
    }

    override fun toString(): String {
        return "from [" + minValue() + ',' +
                maxValue() + "], current: " + this.getEffectiveValue()
    }

    companion object {
        fun create(min: Int, max: Int, value: Int): AdjustmentValue {
            return object : AdjustmentValue() {

                override fun defaultValue(): Int {
                    return value
                }

                override fun minValue(): Int {
                    return min
                }

                override fun maxValue(): Int {
                    return max
                }
            }
        }
    }
}
