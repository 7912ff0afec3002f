/*
 * Shadows adjustment with a single value from 0 to 100, sent to setShadows; getBase returns
 * "shadows", and getCachedValue and commit give a drawable id and a string id.
 */
package app.makeup.adjustment;

import androidx.annotation.NonNull;

import app.gpu.filter.ImageAdjuster;

import com.by.butter.camera.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShadowsAdjustment extends Adjustment {

    @NotNull
    @Override
    public AdjustmentValue[] effectiveValue() {
        return new AdjustmentValue[]{new AdjustmentValue() {
            @Override
            public void apply(@Nullable ImageAdjuster imageAdjuster, int value) {
                super.apply(imageAdjuster, value);
                // Only setShadows depends on a non-null adjuster; the base apply above runs either
                // way.
                if (imageAdjuster != null) {
                    imageAdjuster.setShadows(value);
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
    public void apply(@NotNull ImageAdjuster imageAdjuster, @NonNull int[] value) {
        // Takes value[0] only, so an empty array throws; the one item is applied and committed,
        // fetched each time from a new list built by maxValue().
        maxValue().get(0).apply(imageAdjuster, value[0]);
        maxValue().get(0).commit();
    }

    /**
     * Returns a string resource id instead of the base's 0.
     */
    @Override
    public int defaultValue() {
        return R.string.filter_adjustment_shadow_desc;
    }

    @Override
    public String getBase() {
        return "shadows";
    }

    @Override
    public int getCachedValue() {
        return R.drawable.selector_edit_filter_shadows;
    }


    @Override
    public int commit() {
        return R.string.filter_adjustment_shadow;
    }
}
