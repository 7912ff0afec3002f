/*
 * Keeps an ordered list of item widths that callers append and remove, and answers position
 * queries from it. Out-of-range positions give zero, except in getItemWidth.
 */
package app.ui.indicator

internal class ItemWidthTracker : IndicatorStrategy {

    private object ItemListFactory : () -> ArrayList<Int> {
        override fun invoke() = ArrayList<Int>()
    }

    private val itemsWidth: MutableList<Int> by lazy(ItemListFactory)

    private fun isValidIndex(position: Int) = position in 0..itemsWidth.lastIndex

    fun clear() = itemsWidth.clear()

    /**
     * Gives the centre of the item: the sum of the earlier widths plus half its own. With widths
     * 40, 60, 30, position 2 gives 100 + 15 = 115.
     */
    override fun getOffset(position: Int): Int {
        return if (isValidIndex(position)) {
            (0 until position).sumBy { itemsWidth[it] } + itemsWidth[position] / 2
        } else {
            0
        }
    }

    fun addWidth(width: Int) {
        itemsWidth.add(width)
    }

    fun removeWidth(position: Int) {
        itemsWidth.removeAt(position)
    }

    override fun getItemWidth(position: Int) = itemsWidth[position]

    /**
     * Half this item plus half the next item (flag true) or the previous one, with a missing side
     * counting as zero.
     */
    override fun getItemWidthWithFlag(position: Int, flag: Boolean): Int {
        val neighbor = if (flag) position + 1 else position - 1
        val currentWidth = if (isValidIndex(position)) getItemWidth(position) else 0
        val neighborWidth = if (isValidIndex(neighbor)) getItemWidth(neighbor) else 0
        return currentWidth / 2 + neighborWidth / 2
    }

}
