/*
 * Immutable EditItem that bundles a beautification adjustment with an image adjuster. Both are
 * declared non-null, stored by the constructor and returned unchanged by the getters.
 */
package app.edit.brush.panel;

import app.gpu.filter.ImageAdjuster;
import app.makeup.adjustment.BeautificationAdjustment;

import org.jetbrains.annotations.NotNull;

public final class BeautyAdjustItem implements EditItem {

    @NotNull
    public final BeautificationAdjustment beautification;
    @NotNull
    public final ImageAdjuster adjuster;

    public BeautyAdjustItem(@NotNull BeautificationAdjustment beautification, @NotNull ImageAdjuster adjuster) {
        super();

        this.beautification = beautification;
        this.adjuster = adjuster;
    }

    @NotNull
    public final ImageAdjuster getAdjuster() {
        return adjuster;
    }

    @NotNull
    public final BeautificationAdjustment getBeautification() {
        return beautification;
    }
}
