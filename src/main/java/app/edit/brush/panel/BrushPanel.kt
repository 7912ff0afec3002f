/*
 * Lays out a grid of brush swatches for a panel and passes brush choices on to the editor.
 * setShowingParam takes the listener, brush source and trial holder from BrushBackgroundParams and
 * seeds currentBrush. After that, a group change through onBrushClickListener notifies the
 * listener, marks the source's background as an applied trial, stores the group's foreground as
 * currentBrush and then calls the onSwatchSelected hook. Swatch sizes come from the measured panel
 * width, so the adapter should create views only after the panel has been measured.
 */
package app.edit.brush.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.AppIntents
import app.edit.brush.BackgroundTrialHolder
import app.edit.brush.BrushAdapter
import app.edit.brush.BrushGroupCallback
import app.edit.brush.DingController
import app.editor.contextual.BrushBackgroundParams
import app.editor.contextual.PanelParams
import app.editor.contextual.PrivilegedLayout
import app.util.getDimensionPixelSize
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.widget.edit.BrushView

abstract class BrushPanel constructor(context: Context, attrs: AttributeSet?) : PrivilegedLayout(context, attrs) {
    val spaceHorizontal by lazy {
        getDimensionPixelSize(context, R.dimen.panel_background_brush_space_horizontal)
    }
    val spaceVertical by lazy {
        getDimensionPixelSize(context, R.dimen.panel_background_brush_space_vertical)
    }
    private val paddingHorizontal by lazy {
        getDimensionPixelSize(context, R.dimen.panel_background_brush_padding_horizontal)
    }
    /**
     * Fits eight swatches per row, each with spaceHorizontal on both sides. For example, width
     * 1080, padding 20 and space 6 give (1080 - 40 - 96) / 8 = 118. Because the value is lazy, it
     * is fixed at whatever width it sees on first read.
     */
    val brushViewSize by lazy {
        (measuredWidth - paddingHorizontal * 2 - spaceHorizontal * 2 * 8) / 8
    }
    val vipOffset by lazy {
        getDimensionPixelSize(context, R.dimen.panel_brush_vip_offset)
    }

    var onBrushChangeListener: OnBrushChangeListener? = null

    interface OnBrushChangeListener {
        fun onBrushChanged(brushGroup: BrushGroup)
    }

    // 画笔数据源
    private var brushSource: DingController? = null
    // 监听画笔应用的回调
    private var selectionCallback: BackgroundTrialHolder? = null

    var currentBrush: Brush = InvalidBrush

    val swatchesAdapter = object : BrushAdapter(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brush, parent, false)
            // The inner brush view is made square at brushViewSize, while the item root below is
            // narrowed by vipOffset.
            view.findViewById<BrushView>(R.id.brush_view).run {
                layoutParams.apply {
                    width = brushViewSize
                    height = brushViewSize
                }.let {
                    layoutParams = it
                }
            }
            view.run {
                layoutParams.apply {
                    width = brushViewSize - vipOffset
                }.let {
                    layoutParams = it
                }
            }
            return BrushViewHolder(view)
        }
    }

    /**
     * Hook that runs last on each group change, receiving the adapter that reported it; it does
     * nothing by default.
     */
    open fun onSwatchSelected(who: BrushAdapter) {
        //nop
    }

    val onBrushClickListener = object : BrushGroupCallback {
        override fun onBrushGroupSelected(brush: BrushGroup) {
            // When the group's uri yields no intent, nothing is launched.
            AppIntents.uriStringIntent(brush.uri)?.let {
                context.startActivitySafely(it, false)
            }
        }

        override fun onBrushGroupChanged(brush: BrushGroup, who: BrushAdapter) {
            onBrushChangeListener?.onBrushChanged(brush)
            selectionCallback?.markTrialApplied(brushSource?.getBackground())
            currentBrush = brush.foreground
            onSwatchSelected(who)
        }

        override fun onReset() {

        }
    }

    override fun hasSelectedGroup() {
        // Stops the adapter's pending swatch downloads.
        swatchesAdapter.stopDownloads()
    }

    override fun setShowingParam(param: PanelParams) {
        super.setShowingParam(param)
        (param as? BrushBackgroundParams)?.let {
            onBrushChangeListener = it.brushChangeListener
            brushSource = it.dingHelper
            selectionCallback = it.backgroundTrialHolder
            currentBrush = it.dingHelper.getBackground()
        }
    }

}
