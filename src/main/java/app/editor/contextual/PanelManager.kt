/*
 * Builds the button and the optional panel for each editor panel item, and reuses them across
 * calls. Buttons are cached by item view id and panels by layout resource, both through weak
 * references, so a view is rebuilt only after it has been garbage collected. A reused view is
 * first detached from its old parent, so the caller can add it to a new container. releaseAll lets
 * panels that implement Disposable free their resources.
 */
package app.editor.contextual

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import app.util.getDimensionPixelOffset
import app.util.getDimensionPixelSize
import com.by.butter.camera.R
import com.by.butter.camera.entity.Disposable
import java.lang.ref.WeakReference

/**
 * 编辑类型与编辑视图的关联管理器。
 * 使用一个缓存实现视图的循环使用。
 */
class PanelManager {
    private val panelCache = SparseArray<WeakReference<EditorPanel>>()
    private val buttonCache = SparseArray<WeakReference<View>>()

    fun buildEntry(context: Context, buttonsParent: ViewGroup, panelsParent: ViewGroup, item: EditPanelItem): Pair<View, EditorPanel?> {
        val button = obtainButton(context, buttonsParent, item)
        // Only an InflateLayoutAction yields a panel; any other action gives null, and the entry
        // is then just a button.
        val panel = when (val action = item.action) {
            is InflateLayoutAction -> obtainPanel(context, panelsParent, action.layoutRes)
            else -> null
        }
        // Panels are keyed by layout, so items sharing a layout share one panel, whose id is set
        // by the latest item.
        panel?.id = item.viewId
        return button to panel
    }

    private fun obtainButton(context: Context, buttonsParent: ViewGroup, item: EditPanelItem): View {
        val ref = buttonCache[item.viewId]
        if (ref != null) {
            val lastResult = ref.get()
            // A cleared reference falls through, and a new button replaces the cache entry.
            if (lastResult != null) {
                (lastResult.parent as? ViewGroup)?.removeView(lastResult)
                return lastResult
            }
        }
        val result: View = createButton(context, buttonsParent, item)
        buttonCache.put(item.viewId, WeakReference(result))
        return result
    }

    private fun createButton(context: Context, buttonsParent: ViewGroup, item: EditPanelItem): View {
        // Only the container id gets an inflated layout; its item action must then be a
        // LayoutAction or the cast below throws.
        return if (item.viewId == R.id.contextual_editor_panel_button_container) {
            createLayoutButton(context, buttonsParent, item)
        } else {
            val buttonSize = context.getDimensionPixelSize(R.dimen.contextual_editor_top_button_size)
            // Both dimensions read the same size resource, giving a square button.
            val buttonHeight = context.getDimensionPixelSize(R.dimen.contextual_editor_top_button_size)
            val margin = context.getDimensionPixelOffset(R.dimen.contextual_editor_top_button_margin)
            val button = ImageView(context).also {
                it.scaleType = ImageView.ScaleType.CENTER_INSIDE
                it.layoutParams = LinearLayout.LayoutParams(buttonSize, buttonHeight).also { lp ->
                    lp.rightMargin = margin
                }
                it.setImageResource(item.drawableRes)
                it.id = item.viewId
            }
            button
        }
    }

    private fun createLayoutButton(context: Context, buttonsParent: ViewGroup, item: EditPanelItem): View {
        return LayoutInflater.from(context).inflate((item.action as LayoutAction).layoutRes, buttonsParent, false)
            .also {
                it.id = item.viewId
            }
    }

    /**
     * Inflates without attaching to panelsParent; the layout's root must be an EditorPanel, or the
     * cast throws.
     */
    private fun obtainPanel(context: Context, panelsParent: ViewGroup, @LayoutRes layoutRes: Int): EditorPanel {
        val ref = panelCache.get(layoutRes)
        if (ref != null) {
            val lastResult = ref.get()
            if (lastResult != null) {
                (lastResult.parent as? ViewGroup)?.removeView(lastResult)
                return lastResult
            }
        }
        val result: EditorPanel = LayoutInflater.from(context).inflate(layoutRes, panelsParent, false) as EditorPanel
        panelCache.put(layoutRes, WeakReference(result))
        return result
    }

    fun releaseAll() {
        // Entries whose view was collected or is not Disposable are skipped, and the caches
        // themselves are kept.
        for (i in 0 until panelCache.size()) {
            (panelCache.valueAt(i).get() as? Disposable)?.release()
        }
    }
}
