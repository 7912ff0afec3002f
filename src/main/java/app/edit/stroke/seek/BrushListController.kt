/*
 * Drives a horizontal RecyclerView of brush swatches for one stroke privilege at a time. bind
 * fills the brush list from the privilege's paint-group thumbnails, clamps the chosen index and
 * redraws the list. Tapping a swatch moves the selection and reports the privilege and new index
 * to listener. selectedIndex and selectedPrivilege are shared state, read and written by the
 * controller, its adapter and its view holders. The show and hide helpers post their visibility
 * change to the list's queue, while the reset variants clear the brushes and privilege at once.
 */
package app.edit.stroke.seek

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dip2px
import app.util.getDimensionPixelSize
import app.util.setDimensions
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.privilege.StrokePrivilege

class BrushListController(
        private val colorList: RecyclerView
) {

    private val contextLazy by lazy { colorList.context }

    private val itemSizeLazy by lazy {
        contextLazy.getDimensionPixelSize(R.dimen.edit_stroke_panel_color_size)
    }

    /**
     * Six dp in pixels, used both as the list's side padding and as each item's left and right
     * offset, so the outer gap is padding plus one offset.
     */
    private val offsetLazy by lazy { dip2px(contextLazy, 6f) }

    var listener: OnStrokeSelectedListener? = null
    private var selectedIndex: Int = 0
    private var selectedPrivilege: StrokePrivilege? = null

    private val adapter = BrushAdapter()
    private val brushes: MutableList<Brush> = mutableListOf()

    init {
        colorList.apply {
            setHasFixedSize(true)
            adapter = this@BrushListController.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setPadding(offsetLazy, 0, offsetLazy, 0)
            // With padding and clipping off, items scroll through the padded area and draw into
            // it.
            clipToPadding = false
            clipChildren = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = offsetLazy
                    outRect.right = offsetLazy
                }
            })
        }
    }

    private fun resetAndShow() {
        // The list is made invisible at once and visible again only on the next posted pass, after
        // the cleared data has been applied.
        colorList.visibility = View.INVISIBLE
        clearSelection()
        colorList.post {
            colorList.visibility = View.VISIBLE
        }
    }

    fun show() {
        colorList.post {
            colorList.visibility = View.VISIBLE
        }
    }

    fun hide() {
        colorList.post {
            colorList.visibility = View.GONE
        }
    }

    fun resetAndHide() {
        clearSelection()
        colorList.post {
            colorList.visibility = View.GONE
        }
    }

    fun reset() {
        clearSelection()
    }

    private fun clearSelection() {
        selectedPrivilege = null
        brushes.clear()
        adapter.notifyDataSetChanged()
    }

    fun bind(strokePrivilege: StrokePrivilege, index: Int) {
        // Any non-visible state resets first, and that nulls selectedPrivilege, so the equality
        // check below cannot short-circuit in that case.
        if (colorList.visibility != View.VISIBLE) {
            resetAndShow()
        }
        // Re-binding the same privilege returns early, so the index argument is then ignored.
        if (selectedPrivilege == strokePrivilege) {
            return
        }

        selectedPrivilege = strokePrivilege

        brushes.clear()
        strokePrivilege.paintGroups?.mapNotNull { it.thumbnail }?.let { brushes.addAll(it) }

        // Clamps into the brush range: index 5 with 3 brushes gives 2, and -1 gives 0. With no
        // brushes lastIndex is -1, so the result is -1 and no swatch shows as checked.
        selectedIndex = index.coerceAtLeast(0).coerceAtMost(brushes.lastIndex)

        adapter.notifyDataSetChanged()
    }

    fun interface OnStrokeSelectedListener {
        fun onStrokeSelected(strokePrivilege: StrokePrivilege, index: Int)
    }

    inner class BrushAdapter : RecyclerView.Adapter<BrushViewHolder>() {

        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int = brushes.size

        override fun onBindViewHolder(holder: BrushViewHolder, position: Int) {
            val brush = brushes[position]
            holder.bind(brush)
        }

        /**
         * Each id is the brush's hashCode widened to Long.
         */
        override fun getItemId(position: Int): Long = brushes[position].hashCode().toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushViewHolder {
            return BrushViewHolder(BrushSwatchView(contextLazy))
        }

    }

    inner class BrushViewHolder(val brushView: BrushSwatchView) : RecyclerView.ViewHolder(brushView) {

        init {
            brushView.setDimensions(itemSizeLazy, itemSizeLazy)
        }

        fun bind(brush: Brush) {
            brushView.brush = brush
            // The checked state is recomputed on every bind, which is what lets notifyItemChanged
            // on the old position uncheck it.
            brushView.checked = selectedIndex == adapterPosition
            brushView.setOnClickListener {
                val oldIndex = selectedIndex
                // selectedIndex is updated before the old item is notified, so its rebind sees it
                // as unselected; this view is checked directly rather than rebound.
                selectedIndex = adapterPosition
                adapter.notifyItemChanged(oldIndex)
                brushView.checked = true
                // The listener is called only while a privilege is bound.
                val privilege = selectedPrivilege ?: return@setOnClickListener
                listener?.onStrokeSelected(privilege, selectedIndex)
            }
        }

    }

}
