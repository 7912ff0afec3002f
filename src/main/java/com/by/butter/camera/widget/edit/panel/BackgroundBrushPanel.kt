/*
 * Edit panel that shows solid and recommended brushes in a staggered 16-span grid: even rows hold
 * eight brushes and odd rows hold seven, shifted by half a brush. onFinishInflate wires the
 * adapter's callbacks and builds the RecyclerView with BrushSpanSizeLookup and
 * SpaceItemDecoration, and onPrivilegesChanged then fills the adapter from BrushRepository.
 * Selections are reported through onBrushChangeListener, while link and promotion clicks resolve a
 * URI and launch it. Item views take their size from the RecyclerView's measured width, so that
 * width must be measured before the first view holder is created.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.app.core.base.config.ConfigManager
import com.app.core.base.data.BrushRepository
import com.app.core.base.router.uri.UriRouter
import com.by.butter.camera.widget.edit.panel.BrushAdapter
import com.app.core.base.ui.editor.BrushViewHolder
import com.app.core.base.ui.editor.list.BrushGroupAdapter
import com.app.core.base.ui.editor.panel.EditPanel
import com.app.core.base.util.IntentLauncher
import com.app.core.base.util.ResourceUtils
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.widget.edit.BrushView

class BackgroundBrushPanel(
        context: Context,
        attrs: AttributeSet?
) : EditPanel(context, attrs) {
    override val caption: String = context.getString(R.string.crop_background_brush)

    private lateinit var recyclerView: RecyclerView
    private val spaceHorizontal: Int by lazy { ResourceUtils.getDimensionPixelSize(context, R.dimen.panel_background_brush_space_horizontal) }
    private val spaceVertical: Int by lazy { ResourceUtils.getDimensionPixelSize(context, R.dimen.panel_background_brush_space_vertical) }
    /**
     * Width left after padding and one horizontal space on each side of every brush, split eight
     * ways; for example, 1080 px wide with no padding and an 8 px space gives (1080 - 128) / 8 =
     * 119. Because it is lazy, the first read fixes the size for all later view holders.
     */
    private val brushViewSize: Int by lazy {
        (recyclerView.measuredWidth - recyclerView.paddingLeft - recyclerView.paddingRight - spaceHorizontal * 2 * 8) / 8
    }

    /**
     * The setter pushes the new brush into the adapter's selection; the default value is applied
     * in onFinishInflate, since an initializer does not run the setter.
     */
    var initialBrush: Brush = SolidColorBrush.WHITE
        set(value) {
            field = value

            brushAdapter.selectBrush(field, true)
        }

    var onBrushChangeListener: OnBrushChangeListener? = null

    private val brushAdapter: BrushAdapter = object : BrushAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_brush, parent, false)

            // Every brush view gets the same square size so that eight fit in one row.
            itemView.findViewById<BrushView>(R.id.brush_view).let {
                val layoutParams = it.layoutParams
                layoutParams.width = brushViewSize
                layoutParams.height = brushViewSize
                it.layoutParams = layoutParams
            }

            return BrushViewHolder(itemView)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        brushAdapter.selectBrush(initialBrush, true)
        brushAdapter.setCallback(object : BrushGroupAdapter.Callback {
            override fun onBrushSelected(brush: BrushGroup) {
                onBrushChangeListener?.onBrushChanged(brush)
            }

            override fun onBrushLinkClicked(brush: BrushGroup) {
                UriRouter.resolve(brush.uri)?.let {
                    IntentLauncher.launch(context, it, false)
                }
            }

            override fun onPromotionClicked() {
                ConfigManager.get(EditorConfig::class.java)?.brushPromotion?.let {
                    it.uri?.let {
                        IntentLauncher.launch(context, UriRouter.resolve(it), false)
                    }
                }
            }
        })
        // Sixteen spans let BrushSpanSizeLookup mix spans of 2 and 3 to fit either eight or seven
        // brushes in a row.
        recyclerView = findViewById<RecyclerView>(R.id.swatches).apply {
            layoutManager = GridLayoutManager(
                    context, 16, RecyclerView.VERTICAL, false
            ).apply {
                spanSizeLookup = BrushSpanSizeLookup()
            }
            adapter = brushAdapter
            addItemDecoration(SpaceItemDecoration())

            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
            }
        }
    }

    override fun onPrivilegesChanged(privileges: Privileges?) {
        val solidBrushes = BrushRepository.instance.getSolidBrushes()
        val recommendBrushes = BrushRepository.instance.getRecommendBrushes()
        brushAdapter.setSolidBrushes(solidBrushes)
        brushAdapter.setRecommendBrushes(recommendBrushes)
        // The whole list is refreshed because both brush lists are replaced at once.
        brushAdapter.notifyDataSetChanged()

    }

    interface OnBrushChangeListener {
        fun onBrushChanged(brush: BrushGroup)
    }

    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spaceHorizontal
            outRect.top = spaceVertical
            outRect.right = spaceHorizontal
            outRect.bottom = spaceVertical

            // 奇数行只有 7 个笔刷，行首笔刷额外增加左侧间距
            val row = (parent.e(view) * 1.0f / 7.5f).toInt()
            // Odd rows shift right by half a brush plus one space so their seven brushes sit
            // between the eight in the row above.
            if (row % 2 != 0 && (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex == 0) {
                outRect.left += brushViewSize / 2 + spaceHorizontal
            }
        }
    }
}
