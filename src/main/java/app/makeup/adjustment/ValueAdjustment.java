/*
 * AdjustmentValue whose bounds come from fields: min is whatever the caller sets, the upper bound
 * is fixed at 100, and defaultValue reports step instead of a constant.
 */
package app.makeup.adjustment;

import app.makeup.MakeupPreset;

public abstract class ValueAdjustment extends AdjustmentValue {

    public int min;
    public final int max = 100;
    public int value;
    public int step;

    @Override
    public int minValue() {
        return this.min;
    }

    @Override
    public int maxValue() {
        return this.max;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public int defaultValue() {
        return this.step;
    }

    /**
     * Reads value at the time of the call, so a later setValue changes what this returns.
     */
    public final float scale(int factor) {
        // The default factor of this control (value holds its index) is multiplied by factor.
        return MakeupPreset.defaultFactor(this.value) * factor;
    }
}
