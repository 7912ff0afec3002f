/*
 * Blur adjustment with one value from 0 to 100, passed to setBlur; a null adjuster is skipped
 * after the base apply has run. It keeps the base apply that takes an array. Unlike the other
 * adjustments here, it reports centre alignment and is not slidable. getBase gives "blur",
 * getCachedValue a drawable id and commit a string id.
 */
package app.makeup.adjustment;

import androidx.annotation.Nullable;

import app.gpu.filter.ImageAdjuster;

import com.by.butter.camera.R;

public class BlurAdjustment extends Adjustment {


    @Override
    public AdjustmentValue[] effectiveValue() {
        return new AdjustmentValue[]{new AdjustmentValue() {
            @Override
            public void apply(@Nullable ImageAdjuster imageAdjuster, int value) {
                super.apply(imageAdjuster, value);
                if (imageAdjuster != null) {
                    imageAdjuster.setBlur(value);
                }
            }

            @Override
            public int maxValue() {
                return 100;
            }

            @Override
            public int minValue() {
                return 0;
            }
        }};
    }

    @Override
    public String getBase() {
        return "blur";
    }

    @Override
    public int getCachedValue() {
        return R.drawable.selector_edit_filter_blur;
    }


    @Override
    public int commit() {
        return R.string.filter_adjustment_blur;
    }

    @Override
    public boolean isCenterAligned() {
        return true;
    }

    @Override
    public boolean isSlidable() {
        return false;
    }
}
