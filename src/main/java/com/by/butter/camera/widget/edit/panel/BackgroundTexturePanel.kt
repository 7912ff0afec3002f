/*
 * Shows bitmap background brushes as a staggered swatch grid using BrushPanel's swatchesAdapter.
 * startDownloads fills the adapter from PrivilegeRepository. stopDownloads calls the adapter's
 * startDownloads and restores the current selection. The grid has 16 spans, and every row sums to
 * 16: rows alternate between eight 2-span swatches and seven swatches, and the seven-swatch rows
 * are indented by the spacing decoration.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.edit.brush.BrushOptions
import app.edit.brush.panel.BrushPanel
import app.manager.PrivilegeRepository
import com.by.butter.camera.util.disableItemAnimations
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.InvalidBrush

class BackgroundTexturePanel(
        context: Context,
        attrs: AttributeSet?
) : BrushPanel(context, attrs) {

    override fun startDownloads() {
        val standardBrushes = PrivilegeRepository.bitmapBackgroundBrushes(PrivilegeRepository.getOwnedBrushes()).toList()
        // The owned and unowned lists are filtered the same way, and updateGroups below receives
        // the unowned list first.
        val brushes = PrivilegeRepository.bitmapBackgroundBrushes(PrivilegeRepository.getUnownedBrushes()).toList()
        val options = BrushOptions(true, 0, true, false, true)
        swatchesAdapter.setSettings(options)
        swatchesAdapter.updateGroups(brushes, standardBrushes)
        swatchesAdapter.notifyDataSetChanged()
    }

    override fun stopDownloads() {
        swatchesAdapter.startDownloads()
        // InvalidBrush means nothing is selected, so the adapter's selection is left as it is.
        if (currentBrush == InvalidBrush) return
        swatchesAdapter.selectBrush(currentBrush)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<RecyclerView>(R.id.swatches).run {
            val gridLayoutManager = GridLayoutManager(context, 16, RecyclerView.VERTICAL, false)
            gridLayoutManager.spanSizeLookup = SpanSizeLookup()
            layoutManager = gridLayoutManager
            adapter = swatchesAdapter.apply {
                setListener(onBrushClickListener)
            }
            addItemDecoration(ItemSpacingDecoration())
            itemAnimator?.disableItemAnimations()
        }
    }

    // Rows alternate between eight and seven swatches; in the shorter rows the first and last swatch are wider.
    class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // A pair of rows holds 15 items, so position / 7.5, truncated, gives the row.
            // Positions 0..7 give row 0, positions 8..14 give row 1 (8/7.5 = 1.07, 14/7.5 = 1.87),
            // and position 15 starts row 2.
            val number = (position * 1.0f / 7.5f).toInt()
            // In odd rows, the first position (8, 23, ...) and the last (14, 29, ...) take 3 spans
            // and the five between take 2, so 3 + 5*2 + 3 = 16.
            val start = (position - 8) % 15 == 0
            val end = (position + 1) % 15 == 0
            val normal = 2
            val special = 3
            return when {
                number % 2 == 0 -> normal
                start or end -> special
                else -> normal
            }
        }
    }

    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spaceHorizontal
            outRect.top = spaceVertical
            outRect.right = spaceHorizontal
            outRect.bottom = spaceVertical
            val itemPosition = parent.getChildAdapterPosition(view)
            // This uses the same row formula as SpanSizeLookup. A detached view at position -1
            // gives -0.13, which truncates to row 0, so it gets no shift.
            val line = (itemPosition * 1.0f / 7.5f).toInt()
            if (line % 2 != 0) {
                val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
                // Without grid layout params, the index falls back to -1 and no extra offset is
                // added.
                val spanIndex = layoutParams?.spanIndex ?: -1
                // Shift the shorter rows by half a swatch so the grid is staggered
                if (spanIndex == 0) {
                    outRect.left += brushViewSize / 2 + spaceHorizontal
                }
            }
        }
    }
}
