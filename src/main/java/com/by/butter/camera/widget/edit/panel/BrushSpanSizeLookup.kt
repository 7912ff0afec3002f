/*
 * Gives each brush its grid span for the staggered brush panel.
 */
package com.by.butter.camera.widget.edit.panel

import androidx.recyclerview.widget.GridLayoutManager

// 每行 16 格：偶数行 8 个笔刷各占 2 格，奇数行 7 个笔刷且首尾各占 3 格
internal class BrushSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Two rows hold 15 brushes; for example, position 14 gives row 1 and (14+1)%15 == 0, so
        // its span is 3.
        val row = (position * 1.0f / 7.5f).toInt()
        return if (row % 2 == 0) {
            2
        } else if ((position - 8) % 15 == 0 || (position + 1) % 15 == 0) {
            3
        } else {
            2
        }
    }
}
