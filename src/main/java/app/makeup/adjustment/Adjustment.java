/*
 * Base type for one image adjustment: the constructor fills items from effectiveValue(), and
 * subclasses map those values onto an ImageAdjuster. effectiveValue() runs during construction,
 * before any subclass field is set, so implementations must not depend on such fields. The other
 * overridable methods here return fixed flags and ids that subclasses replace.
 */
package app.makeup.adjustment;

import java.util.ArrayList;
import java.util.List;

import app.gpu.filter.ImageAdjuster;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Adjustment {

    public final List<AdjustmentValue> items = new ArrayList<>();

    public Adjustment() {
        CollectionsKt.addAll(items, effectiveValue());
    }

    /**
     * Returns a separate read-only list built by toList, not the backing items list.
     */
    @NotNull
    public final List<AdjustmentValue> maxValue() {
        return CollectionsKt.toList(this.items);
    }

    @NotNull
    public abstract AdjustmentValue[] effectiveValue();

    /**
     * The default only checks both arguments for null and applies nothing.
     */
    public void apply(@NotNull ImageAdjuster adjuster, @NotNull int[] values) {
        Intrinsics.checkNotNullParameter(adjuster, "adjuster");
        Intrinsics.checkNotNullParameter(values, "values");
    }

    public int defaultValue() {
        return 0;
    }

    @Nullable
    public String minValue() {
        return null;
    }

    @NotNull
    public abstract String getBase();

    public abstract int getCachedValue();

    public boolean isChanged() {
        return false;
    }

    public abstract int commit();

    public boolean isCenterAligned() {
        return false;
    }

    public boolean isSlidable() {
        return true;
    }

    public boolean isEditable() {
        return true;
    }
}
