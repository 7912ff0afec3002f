/*
 * Sizes indicator items as equal slices of an anchor view's width; the focus flag leaves widths
 * unchanged, and offsets follow from that width.
 */
package app.ui.indicator;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class AnchorWidthStrategy implements IndicatorStrategy {
    public final View anchor;
    public final int divisor;

    public AnchorWidthStrategy(@NotNull View anchor, int divisor) {
        this.anchor = anchor;
        this.divisor = divisor;
    }

    @Override
    public int getItemWidth(int itemPosition) {
        return this.anchor.getWidth() / divisor;
    }

    // Center of the item at the given position.
    @Override
    public int getOffset(int currentPosition) {
        int itemWidth = this.getItemWidth(currentPosition);
        // Anchor 300 px wide with divisor 3: width 100, so position 2 gives 50 + 200 = 250.
        return itemWidth / 2 + currentPosition * itemWidth;
    }

    @Override
    public int getItemWidthWithFlag(int itemPosition, boolean focus) {
        return this.getItemWidth(itemPosition);
    }
}
