/*
 * Contract for looking up indicator item widths and centre offsets by position.
 */
package app.ui.indicator

internal interface IndicatorStrategy {
    fun getOffset(position: Int): Int

    fun getItemWidth(position: Int): Int

    fun getItemWidthWithFlag(position: Int, flag: Boolean): Int
}
