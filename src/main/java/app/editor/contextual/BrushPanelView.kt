/*
 * Provides a shared brush panel for an editor layout: a horizontal swatch list backed by an
 * adapter, plus opacity minus and plus buttons that act on the inherited layout. A swatch callback
 * either applies a brush group to the layout and redraws it, or opens a URI intent. A long press
 * starts a handler that repeats opacity steps through a weak layout reference, which stopDownloads
 * sets; lifting the finger or calling hasSelectedGroup cancels the repeat. Subclasses supply the
 * owned and promotional brush groups, which onPrivilegesChanged reloads into the adapter.
 */
package app.editor.contextual

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheRealmManager
import app.config.AppIntents
import app.edit.brush.BrushAdapter
import app.edit.brush.BrushGroupCallback
import app.util.getDimensionPixelSize
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.widget.template.TemplateLayout
import java.lang.ref.WeakReference

abstract class BrushPanelView(context: Context, attrs: AttributeSet?) : PrivilegedLayout(context, attrs) {

    /**
     * These views are looked up on first access, so they must not be touched before inflation has
     * finished; onFinishInflate is the first place that uses them.
     */
    private val opacityMinus: ImageButton by lazy { findViewById<ImageButton>(R.id.fragment_edit_modify_opacity_minus_btn) }
    private val opacityPlus: ImageButton by lazy { findViewById<ImageButton>(R.id.fragment_edit_modify_opacity_plus_btn) }
    private val swatches: RecyclerView by lazy { findViewById<RecyclerView>(R.id.fragment_edit_modify_brush_recycler_view) }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view. It only
     * acts on a layout after setLayout has been called.
     */
    private val handler = PanelHandler()
    val adapter = object : BrushAdapter(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_brush, parent, false)
            return BrushViewHolder(view)
        }
    }

    /**
     * The same list object is cleared and refilled in onPrivilegesChanged, and that object is the
     * one handed to the adapter.
     */
    var ownedColors: MutableList<BrushGroup> = BrushGroup.defaultMutable

    /**
     * A null value for brushes leaves the owned list empty. A null value for promotions is passed
     * to the adapter as an empty list.
     */
    abstract val brushes: List<BrushGroup>?
    abstract val promotions: List<BrushGroup>?

    @CallSuper
    override fun stopDownloads() {
        // If layout is null, the handler keeps whatever reference it already had. Until a layout
        // is set, repeat messages find nothing to act on and stop.
        layout?.let { handler.setLayout(it) }
    }

    @CallSuper
    override fun hasSelectedGroup() {
        super.hasSelectedGroup()
        // Removing every pending message ends any long-press opacity repeat that is running.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        swatches.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@BrushPanelView.adapter
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // The decoration reads view types from this same adapter to find where the two groups
            // meet.
            addItemDecoration(SwatchDecoration(context, this@BrushPanelView.adapter))
        }
        adapter.setListener(object : BrushGroupCallback {
            override fun onBrushGroupSelected(brush: BrushGroup) {
                AppIntents.uriStringIntent(brush.uri)?.let { context.startActivitySafely(it) }
            }

            override fun onBrushGroupChanged(brush: BrushGroup, who: BrushAdapter) {
                // Does nothing when no layout is attached. Otherwise it applies the brush and
                // forces a redraw.
                layout?.let {
                    it.setBrush(brush)
                    it.invalidate()
                }
            }

            override fun onReset() {
                CacheRealmManager.findCached(EditorConfig::class.java)?.brushPromotion?.uri?.let {
                    context.startActivitySafely(AppIntents.uriStringIntent(it))
                }
            }

        })
        // The minus press first restores the plus icon when an increase is possible. It then
        // lowers the opacity, or shows the disabled minus icon if no decrease is possible. The
        // disabled icon therefore appears only on a press made at the limit, not on the step that
        // reaches it.
        opacityMinus.setOnClickListener {
            layout?.let {
                if (it.canIncreaseOpacity()) {
                    opacityPlus.setImageResource(R.drawable.edit_plus)
                }
                if (it.canDecreaseOpacity()) {
                    it.decreaseOpacity()
                    it.invalidate()
                    opacityMinus.setImageResource(R.drawable.edit_minus)
                } else {
                    opacityMinus.setImageResource(R.drawable.edit_minus_disable)
                }
            }
        }
        // Mirrors the minus listener with the directions swapped.
        opacityPlus.setOnClickListener {
            layout?.let {
                if (it.canDecreaseOpacity()) {
                    opacityMinus.setImageResource(R.drawable.edit_minus)
                }
                if (it.canIncreaseOpacity()) {
                    it.increaseOpacity()
                    it.invalidate()
                    opacityPlus.setImageResource(R.drawable.edit_plus)
                } else {
                    opacityPlus.setImageResource(R.drawable.edit_plus_disable)
                }
            }
        }
        opacityPlus.setOnLongClickListener {
            // The return value of sendEmptyMessage is true when the message is queued. That marks
            // the long click as consumed, and the first step runs at once.
            handler.sendEmptyMessage(MSG_INCREASE_OPACITY)
        }
        opacityMinus.setOnLongClickListener {
            handler.sendEmptyMessage(MSG_DECREASE_OPACITY)
        }
        // Lifting or cancelling the touch stops the repeat; returning false leaves the
        // click and long-click detection running.
        opacityPlus.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                handler.removeMessages(MSG_INCREASE_OPACITY)
            }
            false
        }
        opacityMinus.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                handler.removeMessages(MSG_DECREASE_OPACITY)
            }
            false
        }
    }

    override fun onPrivilegesChanged(privileges: Privileges?) {
        super.onPrivilegesChanged(privileges)
        // Rebuilds the owned list in place from the subclass's brushes. The adapter then receives
        // the promotions and the owned list, and the whole list is redrawn.
        ownedColors.clear()
        brushes?.let { ownedColors.addAll(it) }
        adapter.updateGroups(promotions ?: emptyList(), ownedColors)
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the layout only weakly, so queued messages do not keep it reachable. Once the layout
     * is collected, incoming messages are ignored.
     */
    class PanelHandler : Handler() {
        var layoutRef: WeakReference<TemplateLayout>? = null

        fun setLayout(instance: TemplateLayout) {
            layoutRef = WeakReference<TemplateLayout>(instance)
        }

        /**
         * Each message makes one opacity step. If the step returns true, the layout is redrawn and
         * the same message is queued again 500 ms later; a false result ends the chain. For
         * example, holding plus for about 1.2 s applies steps at roughly 0, 500 and 1000 ms before
         * the touch-up removes the next one.
         */
        override fun handleMessage(inputMessage: Message) {
            layoutRef?.get()?.let {
                when (inputMessage.what) {
                    MSG_INCREASE_OPACITY -> {
                        if (it.increaseOpacity()) {
                            it.invalidate()
                            sendEmptyMessageDelayed(MSG_INCREASE_OPACITY, 500L)
                        }
                    }
                    MSG_DECREASE_OPACITY -> {
                        if (it.decreaseOpacity()) {
                            it.invalidate()
                            sendEmptyMessageDelayed(MSG_DECREASE_OPACITY, 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds horizontal spacing to every swatch, plus a gap and a vertical divider where view type 1
     * items give way to view type 2 items.
     */
    class SwatchDecoration(context: Context, private val adapter: BrushAdapter) : RecyclerView.ItemDecoration() {

        private val dividerGapWidth by lazy { getDimensionPixelSize(context, R.dimen.brush_promotion_divider_width) }
        private val spaceHorizontal by lazy { getDimensionPixelSize(context, R.dimen.panel_background_brush_space_horizontal) }
        private val dividerStrokeWidth by lazy { getDimensionPixelSize(context, R.dimen.brush_promotion_divider_stroke_width) }

        /**
         * Building the paint reads dividerStrokeWidth, so that lazy value is resolved when the
         * decoration is constructed.
         */
        private val dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.linegray)
            strokeWidth = dividerStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        /**
         * With spaceHorizontal 8 and dividerGapWidth 20, an ordinary item gets offsets of 8 on the
         * left and right. The last type 1 item before a type 2 item gets 8 on the left and 28 on
         * the right.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            with(outRect) {
                left = spaceHorizontal
                right = spaceHorizontal
                if (isGroupBoundary(parent, view)) {
                    right += dividerGapWidth
                }
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            (0 until parent.childCount - 1).forEach {
                parent.getChildAt(it).apply {
                    if (isGroupBoundary(parent, this)) {
                        // This puts the line in the middle of the gap, after the item's own right
                        // spacing. It spans the middle half of the child's height: for a child
                        // with top 0 and height 100, the line runs from 25 to 75.
                        val start = right + spaceHorizontal + dividerGapWidth / 2f
                        canvas.drawLine(
                                start,
                                top.toFloat() + (height / 4).toFloat(),
                                start,
                                bottom.toFloat() - (height / 4).toFloat(),
                                dividerPaint
                        )
                    }
                }
            }
        }

        // boundary between an item of view type 1 and a following item of view type 2
        private fun isGroupBoundary(parent: RecyclerView, view: View): Boolean {
            val position = parent.getChildAdapterPosition(view)
            return adapter.getItemViewType(position) == 1
                    && adapter.getItemViewType(position + 1) == 2
        }
    }

    companion object {
        /**
         * The two directions use separate message codes, so a touch-up on one button removes only
         * its own repeat.
         */
        const val MSG_INCREASE_OPACITY = 7
        const val MSG_DECREASE_OPACITY = 8
    }
}
