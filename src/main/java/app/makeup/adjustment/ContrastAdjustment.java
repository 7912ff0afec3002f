/*
 * Contrast adjustment with a single value from -100 to 100, passed to setContrast; getBase gives
 * "contrast", and getCachedValue and commit return a drawable id and a string id.
 */
package app.makeup.adjustment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gpu.filter.ImageAdjuster;

import com.by.butter.camera.R;

import org.jetbrains.annotations.NotNull;

public class ContrastAdjustment extends Adjustment {


    @Override
    public AdjustmentValue[] effectiveValue() {
        return new AdjustmentValue[]{new AdjustmentValue() {
            @Override
            public void apply(@Nullable ImageAdjuster imageAdjuster, int value) {
                super.apply(imageAdjuster, value);
                // A null adjuster still reaches the base apply before this call is skipped.
                if (imageAdjuster != null) {
                    imageAdjuster.setContrast(value);
                }
            }

            @Override
            public int maxValue() {
                return 100;
            }

            @Override
            public int minValue() {
                return -100;
            }
        }};
    }

    @Override
    public void apply(@NotNull ImageAdjuster imageAdjuster, @NonNull int[] value) {
        // Reads only value[0], so an empty array throws; the single item is applied and then has
        // its commit called, and each maxValue() call builds a fresh list around that same item.
        maxValue().get(0).apply(imageAdjuster, value[0]);
        maxValue().get(0).commit();
    }

    @Override
    public String getBase() {
        return "contrast";
    }

    @Override
    public int getCachedValue() {
        return R.drawable.selector_edit_filter_contrast;
    }


    @Override
    public int commit() {
        return R.string.filter_adjustment_contrast;
    }
}
