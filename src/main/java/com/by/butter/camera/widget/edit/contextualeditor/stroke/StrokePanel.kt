/*
 * Shows the free brush strokes from PrivilegeRepository in a five-column grid and turns the chosen
 * one into the active brush of a KanvasView. A stroke that is not yet on the device is fetched
 * through the DownloadManager, and it is selected automatically when its download completes.
 * Selection state is shared by the grid, the download callback, the size slider and the canvas
 * touch listener. This state is selectedStroke, selectedIndex and pendingStroke, and the touching
 * flag blocks brush changes while a finger is on the canvas. setShowingParam must supply the
 * canvas before brushes can be applied, and stopDownloads builds the slider on first use.
 */
package com.by.butter.camera.widget.edit.contextualeditor.stroke

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.element.StrokeElement
import com.by.butter.camera.entity.privilege.StrokePrivilege
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.daldario.kanvas.KanvasView

import app.edit.stroke.StrokeRendererFactory
import app.selnoto.AnimationCache
import app.collections.AppFolders
import app.config.AppIntents
import app.download.DownloadManager
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.StrokeSchema
import app.event.EventBusUtils
import app.event.model.SingletonHolder
import app.manager.PrivilegeRepository
import app.util.dip2px
import app.util.getDimensionPixelSize
import app.util.setDimensions
import app.util.setVisible
import app.util.startActivitySafely
import app.editor.contextual.PanelParams
import app.editor.contextual.PrivilegedLayout
import app.editor.contextual.StrokeEditorParams
import app.edit.stroke.seek.BrushListController
import app.edit.stroke.seek.StrokeSeekView

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StrokePanel(context: Context, attrs: AttributeSet?) : PrivilegedLayout(context, attrs) {

    /**
     * Told when a finger goes down on or lifts off the canvas; the instance is taken from the
     * panel params.
     */
    interface StrokeTouchListener {
        fun onTouchDown()
        fun onTouchUp()
    }

    private val padding by lazy {
        getDimensionPixelSize(context, R.dimen.contextual_editor_button_bar_left_right_padding)
    }
    private val itemDivider by lazy { dip2px(context, 6f) }
    /**
     * Splits the width into COLUMNS square cells after the side padding and the COLUMNS-1 gaps.
     * For example, width 1000, padding 40 and divider 15 give (1000-80-60)/5 = 172. Because it is
     * lazy, the width is read once, so the first view holder must be created after layout.
     */
    private val itemSize by lazy { (width - padding * 2 - itemDivider * (COLUMNS - 1)) / COLUMNS }
    private val strokes = mutableListOf<StrokePrivilege>()
    private val adapter = StrokeAdapter()
    /**
     * Position of selectedStroke in strokes, used by bind to show the highlight background;
     * NO_POSITION means no row is highlighted.
     */
    private var selectedIndex = RecyclerView.NO_POSITION
    private var selectedStroke: StrokePrivilege? = null
    /**
     * Stroke whose download was last started from the grid; it becomes selected when its download
     * completes.
     */
    private var pendingStroke: StrokePrivilege? = null
    private val downloadListener = object : DownloadManager.DownloadCallback {
        // Redraws the row first. The pending stroke is then selected only if its id matches and no
        // finger is on the canvas; otherwise the selection is left unchanged.
        override fun onComplete(id: String?) {
            onItemChanged(id)
            if (id != null) {
                if (touching) return
                pendingStroke?.let { stroke ->
                    if (stroke.id == id) {
                        selectStroke(stroke)
                    }
                }
            }
        }

        override fun onStart(id: String?) = onItemChanged(id)

        override fun onDownloadFailed(id: String?) = onItemChanged(id)

        private fun onItemChanged(id: String?) {
            id?.let {
                val index = strokes.indexOfFirst { it.id == id }
                adapter.notifyItemChanged(index)
            }
        }
    }
    /**
     * Started on inflate and on attach and stopped on detach; its isDownloading state drives the
     * spinner in each row.
     */
    private val strokeDownloader = DownloadManager(downloadListener, "stroke")

    private val eraserDefaultSize by lazy { getDimensionPixelSize(context, R.dimen.edit_stroke_panel_eraser_size) }
    /**
     * The slider writes its value into strokeWidth while drawMode is true and into eraserScale
     * otherwise.
     */
    private var strokeWidth = 1f
    private var eraserScale = 1f
    private var drawMode = true
    private var canvas: KanvasView? = null
    private var scaleLabel: TextView? = null
    private var touchListener: StrokeTouchListener? = null
    private var strokeCallback: BrushListController? = null
    private var addStrokeButton: ImageView? = null
    private var eraserButton: ImageView? = null
    private var paintGroupIndex = 0
    private var sizeSlider: StrokeSeekView? = null
    private var touching = false
    /**
     * Posted three seconds after the slider is released and removed again while it is dragged, so
     * the label stays visible during a drag.
     */
    private val hideScaleLabel = Runnable {
        scaleLabel?.setVisible(false)
    }
    private val scaleText by lazy { context.getString(R.string.edit_stroke_panel_scale_value) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
        strokeDownloader.start()
        reloadStrokes()
    }

    override fun onDetachedFromWindow() {
        strokeDownloader.stop()
        EventBusUtils.unregister(this)
        super.onDetachedFromWindow()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SingletonHolder) {
        // Every SingletonHolder event on the main thread switches the panel to the eraser brush.
        finishEditing()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        strokeDownloader.start()
        val strokes = findViewById<RecyclerView>(R.id.strokes)
        strokes.setHasFixedSize(true)
        strokes.adapter = this.adapter
        strokes.layoutManager = GridLayoutManager(strokes.context, COLUMNS)
        // Each item adds half a divider on both sides, so subtracting that half here keeps the
        // outer items exactly padding from the edges.
        strokes.setPadding(padding - itemDivider / 2, 0, padding - itemDivider / 2, 0)
        strokes.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                outRect.left = itemDivider / 2
                outRect.right = itemDivider / 2
                outRect.top = itemDivider
                val adapter = parent.adapter!!
                val itemCount = adapter.itemCount
                // Start index of the last row. With 12 items it is 10, so positions 10 and 11 get
                // a bottom gap. With 10 items it equals the count, so the last row is taken to
                // start at 5.
                val lastRowStart = itemCount / COLUMNS * COLUMNS
                // is in last row
                if (position >= if (lastRowStart == itemCount) {
                        lastRowStart - COLUMNS
                    } else {
                        lastRowStart
                    }
                ) {
                    outRect.bottom = itemDivider
                }
            }
        })
    }

    override fun setShowingParam(showingParam: PanelParams) {
        super.setShowingParam(showingParam)
        (showingParam as? StrokeEditorParams)?.let { params ->
            params.kanvasView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            touching = true
                            touchListener?.onTouchDown()
                            strokeCallback?.hide()
                        }
                        MotionEvent.ACTION_UP -> {
                            touching = false
                            touchListener?.onTouchUp()
                            strokeCallback?.show()
                        }
                    }
                    return false
                }
            })
            canvas = params.kanvasView
            scaleLabel = params.scaleTextView
            touchListener = params.callback
            strokeCallback = params.paintGroupListController.apply {
                listener = object : BrushListController.OnStrokeSelectedListener {
                    override fun onStrokeSelected(stroke: StrokePrivilege, groupId: Int) {
                        // A group picked in the brush list is applied only when it belongs to the
                        // stroke currently selected in the grid.
                        if (selectedIndex != RecyclerView.NO_POSITION && selectedStroke != null && selectedStroke == stroke) {
                            updateKanvasStrokes(stroke, groupId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves draw mode by installing a dot brush sized eraserDefaultSize * eraserScale with no
     * stroke id, then clears the grid highlight. selectedStroke is kept, so stopDownloads can
     * restore it later.
     */
    private fun finishEditing() {
        drawMode = false
        canvas?.replaceBrush(StrokeRendererFactory.createDotBrush(eraserDefaultSize * eraserScale), null)
        sizeSlider?.selectHandle(false)
        select = false
        strokeCallback?.reset()
        // The old index is kept so that row can be rebound without its highlight after
        // selectedIndex is cleared.
        val lastSelected = selectedIndex
        selectedIndex = RecyclerView.NO_POSITION
        adapter.notifyItemChanged(lastSelected)
    }

    private fun initViews() {
        // Walks up the parents until the enclosing ContextualEditor, because the button bar lives
        // there rather than inside this panel. Each parent is cast to ViewGroup.
        var current: View = this
        while (current !is ContextualEditor) {
            current = current.parent as ViewGroup
        }
        val buttonBar = current.findViewById<LinearLayout>(R.id.contextual_editor_button_bar)
        addStrokeButton = buttonBar.findViewById(R.id.contextual_editor_panel_add_stroke)
        eraserButton = buttonBar.findViewById(R.id.contextual_editor_panel_eraser)
        val buttonContainer = buttonBar.findViewById<LinearLayout>(R.id.contextual_editor_panel_button_container)
        // The slider replaces whatever the button container held, so this setup runs only once,
        // guarded by the sizeSlider null check in stopDownloads.
        val sizeSlider = StrokeSeekView(context).apply {
            setCallback(object : StrokeSeekView.Callback {
                override fun onValueChanged(value: Float, finished: Boolean) {
                    if (drawMode) {
                        strokeWidth = value
                    } else {
                        eraserScale = value
                    }
                    // On release in draw mode, the brush is rebuilt with the new width unless a
                    // finger is on the canvas. In eraser mode, finishEditing recreates the dot
                    // brush with the new scale.
                    if (finished) {
                        scaleLabel?.postDelayed(hideScaleLabel, 3000)
                        if (drawMode) {
                            if (touching) {
                                return
                            }
                            selectedStroke?.let { updateKanvasStrokes(it, paintGroupIndex) }
                        } else {
                            finishEditing()
                        }
                    } else {
                        scaleLabel?.setVisible(true)
                        scaleLabel?.text = String.format(scaleText, value)
                        scaleLabel?.removeCallbacks(hideScaleLabel)
                    }
                }
            })
            isClickable = true
        }
        this.sizeSlider = sizeSlider
        buttonContainer.removeAllViews()
        buttonContainer.addView(sizeSlider)
    }

    /**
     * Replaces the list and then, on the RecyclerView's message queue, finds the previously
     * selected stroke by id. It drops the selection if that stroke is no longer in the list.
     */
    private fun reloadStrokes() {
        strokes.clear()
        strokes.addAll(PrivilegeRepository.getFreeStrokes())
        findViewById<RecyclerView>(R.id.strokes).post {
            selectedIndex = strokes.indexOfFirst { it.id == selectedStroke?.id }
            if (selectedIndex == RecyclerView.NO_POSITION) {
                selectedStroke = null
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when the add-stroke button is already selected; otherwise it marks it yellow,
     * clears the eraser button and selects the slider handle.
     */
    private fun highlightAddStroke() {
        val addStrokeButton = addStrokeButton ?: return
        if (addStrokeButton.isSelected) {
            return
        }
        addStrokeButton.isSelected = true
        addStrokeButton.setBackgroundResource(R.drawable.shape_round_rect_tint_yellow)
        eraserButton?.run {
            isSelected = false
            setBackgroundResource(0)
        }
        sizeSlider?.selectHandle(true)
    }

    /**
     * Exports the canvas to a new timestamped PNG under the stroke cache snapshots folder. When a
     * bitmap comes back, it adds a StrokeElement to the layout, placed at the bitmap's location
     * and carrying its payload as strokeIds. Without a layout nothing is exported.
     */
    override fun onHidden() {
        super.onHidden()
        val testLayout = layout ?: return
        val folder = File(AppFolders.strokeCacheFolderPath, "snapshots")
        folder.mkdirs()
        val file = File(folder, "snapshot_${System.currentTimeMillis()}.png")
        file.createNewFile()
        this.canvas?.exportBitmap(true, file) { bitmap ->
            if (bitmap != null) {
                val element = StrokeElement().apply {
                    containerLayoutWidth = testLayout.containerWidth
                    localFile = file
                    setLeft(bitmap.location.left)
                    setTop(bitmap.location.top)
                    setWidth(bitmap.location.width())
                    setHeight(bitmap.location.height())
                    strokeIds = bitmap.payload
                }
                testLayout.addElement(element, true, true)
                testLayout.invalidate()
            }
        }
    }

    override fun startDownloads() {
        reloadStrokes()
    }

    /**
     * Builds the slider on first call. If a stroke was selected earlier, it recomputes its row,
     * highlights it and reapplies its brush with the last paint group.
     */
    override fun stopDownloads() {
        if (sizeSlider == null) {
            initViews()
        }
        sizeSlider?.selectHandle(true)
        selectedStroke?.also {
            selectedIndex = strokes.indexOfFirst { stroke -> stroke.id == it.id }
            adapter.notifyItemChanged(selectedIndex)
            updateKanvasStrokes(it, paintGroupIndex)
            strokeCallback?.bind(it, paintGroupIndex)
        }
    }

    /**
     * Clears any pending download target and rebinds both the old and new rows. It also resets the
     * paint group to 0 in the canvas and the brush list, then highlights the add-stroke button.
     */
    private fun selectStroke(stroke: StrokePrivilege) {
        pendingStroke = null
        val lastSelected = strokes.indexOfFirst { it.id == selectedStroke?.id }
        val selected = strokes.indexOfFirst { it.id == stroke.id }
        selectedStroke = stroke
        selectedIndex = selected
        adapter.notifyItemChanged(lastSelected)
        adapter.notifyItemChanged(selected)
        updateKanvasStrokes(stroke, 0)
        strokeCallback?.bind(stroke, 0)
        highlightAddStroke()
    }

    /**
     * Records the group index and enters draw mode even when the stroke has no paint groups; in
     * that case the canvas brush is left unchanged. A non-empty groups list must contain index.
     */
    private fun updateKanvasStrokes(stroke: StrokePrivilege, index: Int) {
        paintGroupIndex = index
        drawMode = true
        val groups = stroke.paintGroups
        if (!groups.isNullOrEmpty()) {
            val paintStrokes = groups[index].strokes.orEmpty()
            canvas?.replaceBrush(StrokeRendererFactory.createBrush(paintStrokes, strokeWidth), stroke.id)
        }
    }

    inner class StrokeAdapter : RecyclerView.Adapter<StrokeViewHolder>() {

        private val inflater by lazy { LayoutInflater.from(context) }

        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return strokes.size
        }

        override fun onBindViewHolder(holder: StrokeViewHolder, position: Int) {
            holder.bind(strokes[position])
        }

        /**
         * Stable ids come from the hash of the string id, and a null id maps to 0.
         */
        override fun getItemId(position: Int): Long {
            return strokes[position].id?.hashCode()?.toLong() ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrokeViewHolder {
            return StrokeViewHolder(inflater.inflate(R.layout.item_stroke_grid, parent, false))
        }
    }

    inner class StrokeViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        private val background by lazy { itemView.findViewById<View>(R.id.stroke_background) }
        private val thumbnail by lazy { itemView.findViewById<ButterDraweeView>(R.id.stroke_thumbnail) }
        private val downloadButton by lazy { itemView.findViewById<View>(R.id.download) }
        private val downloadingView by lazy { itemView.findViewById<LottieAnimationView>(R.id.downloading) }
        private val membershipBadge by lazy { itemView.findViewById<View>(R.id.membership) }

        init {
            // Every row is sized to the square cell computed from the panel width.
            root.setDimensions(itemSize, itemSize)
        }

        private fun showDownloading() {
            downloadButton.visibility = View.GONE
            downloadingView.visibility = View.VISIBLE
            membershipBadge.visibility = View.GONE
            // The download animation is loaded only once per holder and then reused on later
            // binds.
            if (downloadingView.composition == null) {
                AnimationCache.loadAnimation(context, R.raw.icon_element_download) { composition ->
                    downloadingView.setComposition(composition)
                    downloadingView.playAnimation()
                }
            }
        }

        /**
         * Rows whose stroke has no iconUrl are left as they are. Otherwise every indicator is
         * hidden first and then one is shown. An undownloaded stroke shows the spinner if its
         * download is running, else the membership badge for membership or promotion strokes, else
         * the download button. A downloaded stroke shows only the badge.
         */
        fun bind(stroke: StrokePrivilege) {
            stroke.iconUrl?.let { iconUrl ->
                background.visibility = if (selectedIndex == adapterPosition) View.VISIBLE else View.GONE
                thumbnail.setImageUriWithOptions(iconUrl)
                downloadButton.visibility = View.GONE
                downloadingView.visibility = View.GONE
                membershipBadge.visibility = View.GONE
                if (!stroke.downloaded) {
                    when {
                        strokeDownloader.isDownloading(stroke.id) -> showDownloading()
                        stroke.ownership == "membership" || stroke.isPromotion -> {
                            membershipBadge.visibility = View.VISIBLE
                        }
                        else -> downloadButton.visibility = View.VISIBLE
                    }
                } else {
                    if (stroke.ownership == "membership" || stroke.isPromotion) {
                        membershipBadge.visibility = View.VISIBLE
                    }
                }
                // An accessible, downloaded stroke is selected unless a finger is on the canvas.
                // An accessible stroke that is not downloading starts its download. An
                // inaccessible stroke opens its uri. An accessible stroke that is still
                // downloading ignores the click.
                root.setOnClickListener {
                    when {
                        stroke.isAccessible && stroke.downloaded -> {
                            if (touching) {
                                return@setOnClickListener
                            }
                            selectStroke(stroke)
                        }
                        stroke.isAccessible && !strokeDownloader.isDownloading(stroke.id) -> {
                            startDownload(stroke)
                        }
                        !stroke.isAccessible -> {
                            context.startActivitySafely(AppIntents.uriStringIntent(stroke.uri))
                        }
                    }
                }
            }
        }

        /**
         * A stroke without an id is ignored. Otherwise it becomes pendingStroke, the local manager
         * starts tracking it for the row states, and a task is queued with the download service.
         */
        private fun startDownload(stroke: StrokePrivilege) {
            val id = stroke.id ?: return
            pendingStroke = stroke
            strokeDownloader.download(id)
            DownloadServiceLauncher.enqueue(DownloadTask(id, StrokeSchema(id)))
            showDownloading()
        }
    }

    companion object {
        /**
         * Column count, shared by the grid layout manager, the cell size and the last-row check.
         */
        const val COLUMNS = 5
    }
}
