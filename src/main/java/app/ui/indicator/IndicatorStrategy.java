/*
 * Abstracts how item widths and offsets are computed from a position.
 */
package app.ui.indicator;

public interface IndicatorStrategy {
    int getOffset(int currentPosition);

    int getItemWidth(int itemPosition);

    int getItemWidthWithFlag(int itemPosition, boolean focus);
}
