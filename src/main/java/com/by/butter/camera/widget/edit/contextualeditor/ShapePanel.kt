/*
 * Shows a vertical list of shape packets beside a four-column grid of the selected packet's
 * shapes. Tapping a shape does one of three things: it opens the packet's promotion link, queues a
 * download, or adds a shape element to the editor layout. onPrivilegesChanged rebuilds the packet
 * list with the recent packet first, then the preset packets, then the rest, and restores the
 * previous selection. Selecting a packet shows its cached shapes or fetches them from ShopApi,
 * saving the result in Realm. DownloadManager callbacks refresh the affected grid cells and replay
 * the click for the shape whose download was pending.
 */
package com.by.butter.camera.widget.edit.contextualeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.airbnb.lottie.LottieAnimationView
import com.by.butter.camera.R
import com.by.butter.camera.adapter.EditShapePacketAdapter
import com.by.butter.camera.behavior.BottomSheetBehaviorEx
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.entity.edit.fromStandard
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.Shape
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.widget.styled.ButterDraweeView

import app.selnoto.AnimationCache
import app.cache.CacheRealmManager
import app.cache.PersistenceRealmManager
import app.config.AppPreferences
import app.config.AppIntents
import app.download.DownloadManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.ShapeTask
import app.editor.contextual.PrivilegedLayout
import app.feed.adapter.HeaderFooterAdapter
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import app.remote.api.ShopApi
import app.scroll.ItemClickListener
import app.util.startActivitySafely

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber

import kotlin.jvm.JvmField

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * 面板式编辑器中的「图形」控件面板类。此面板是一个拥有两组 RecyclerView 的上下文编辑器子控件。
 */
class ShapePanel(context: Context, attrs: AttributeSet?) : PrivilegedLayout(context, attrs),
    DownloadManager.DownloadCallback {

    /**
     * Used for the grid column count, the first-row top padding, the last-row bottom padding and
     * each cell's side length.
     */
    companion object {
        private const val SPAN_COUNT = 4

        // 未找到可选中的分组时默认选中的位置
        private const val DEFAULT_PACKET_INDEX = 0
    }

    @BindView(R.id.fragment_edit_packet_list)
    lateinit var packetsView: RecyclerView

    /**
     * Guards both loading and saving. Recent shapes load once until release resets this flag, and
     * saving is skipped before loading, so an unloaded list never overwrites the stored ids.
     */
    private var recentInflated = false

    private val shapeAdapter = ShapeAdapter()

    private val packets = mutableListOf<ShapePacket>()
    /**
     * The adapter receives this same list instance, and onPrivilegesChanged refills it in place.
     */
    private val packetAdapter = EditShapePacketAdapter(context).also { it.setItems(packets) }
    private val presetPackets = mutableListOf<ShapePacket>()
    /**
     * Always kept at index 0 of packets, so position 0 is treated as the recent packet throughout
     * the panel.
     */
    private val recentPacket = ShapePacket.createRecent()

    override var expandable = true

    /**
     * Id of the last shape whose download was started by a click. onComplete replays the click
     * only for this id, so clicking another undownloaded shape replaces it.
     */
    private var pendingShapeId: String? = null

    /**
     * Set by selectPacket. Used to restore the selection after a privilege change and to tell
     * whether a network result still belongs to the visible packet.
     */
    private var currentPacket: ShapePacket? = null
    /**
     * Keeps at most one packet fetch in flight: a new fetch disposes the previous one, and
     * doFinally clears this field.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Receives this panel's DownloadManager callbacks and answers isDownloading per shape id. It
     * is started after inflation and on attach, and stopped on detach.
     */
    private val statTracker = DownloadManager(this, "shape")

    @BindView(R.id.recent_placeholder)
    lateinit var recentPlaceholder: View

    @BindView(R.id.recent_shape_packet_hint)
    lateinit var placeholderHint: TextView

    @BindView(R.id.shapes_container)
    lateinit var shapesContainer: ViewGroup

    @BindView(R.id.fragment_edit_shape_common_grid)
    lateinit var shapesView: RecyclerView

    @BindView(R.id.progress_view)
    lateinit var progressView: MaterialProgressBar

    @BindDimen(R.dimen.shape_list_padding)
    @JvmField
    var shapeListPaddingPixel: Int = 0

    @BindDimen(R.dimen.contextual_edit_packet_item_width)
    @JvmField
    var shapePacketsItemWidth: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        shapesView.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(ShapeSpacingDecoration())
            adapter = shapeAdapter
            // The grid stays invisible until showShapes fills it for the first time.
            visibility = View.INVISIBLE
        }
        packetsView.also {
            it.adapter = packetAdapter
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        progressView.visibility = View.GONE
        packetsView.addOnItemTouchListener(object : ItemClickListener(context) {
            override fun onItemClick(position: Int) {
                // Tapping the already selected packet is ignored, so it neither refetches nor
                // scrolls the grid back to the top.
                if (position == packetAdapter.selectedPosition) {
                    return
                }
                packetAdapter.selectedPosition = position
                refreshPacketSelection(position)
            }
        })
        val tipsText = context.getString(R.string.recent_shape_packet_placeholder)

        @Suppress("DEPRECATION")
        placeholderHint.text = Html.fromHtml(tipsText)

        statTracker.start()
    }

    @OnClick(R.id.recent_placeholder_hint)
    fun onClickRecentPlaceholderHint() {
        // The link comes from the cached EditorConfig; when there is no config or no uri, the
        // click does nothing.
        val config = CacheRealmManager.findCached(EditorConfig::class.java)
        val url = config?.shapePromotion?.uri
        if (url != null) {
            context.startActivitySafely(AppIntents.uriStringIntent(url))
        }
    }

    override fun onPrivilegesChanged(privileges: Privileges?) {
        super.onPrivilegesChanged(privileges)
        Timber.d("refresh shapes")
        // Resulting order: unabridged or builtin packets, with presets inserted before them and
        // recent at index 0. For example, builtin [A, B] and preset [P] give [recent, P, A, B].
        packets.clear()
        packets += PrivilegeRepository.getUnabridgedOrBuiltinPackets()
        presetPackets.clear()
        presetPackets += PrivilegeRepository.getPackets()
        packets.addAll(0, presetPackets)
        // Must run before findSelectedPacketIndex, which checks whether the recent packet is
        // empty.
        inflateRecentShapes()
        packets.add(0, recentPacket)
        val index = findSelectedPacketIndex()
        packetAdapter.setItems(packets)
        packetAdapter.selectedPosition = index
        refreshPacketSelection(index)
        packetsView.scrollToPosition(index)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        statTracker.start()
    }

    override fun onDetachedFromWindow() {
        saveRecentShapes()
        statTracker.stop()
        super.onDetachedFromWindow()
    }

    /**
     * Looks for the packet whose id matches currentPacket, falling back to 0 when there is none.
     * If the result is 0 and the recent packet is empty, it picks the first packet whose
     * isAccessible is true instead. For example, if only A at index 2 is accessible, the result is
     * 2.
     */
    private fun findSelectedPacketIndex(): Int {
        val targetIndex = packets.indexOfFirst { currentPacket?.id == it.id }
            .takeIf { it in packets.indices } ?: DEFAULT_PACKET_INDEX
        return if (targetIndex == 0 && recentPacket.shapes.isEmpty()) {
            packets.indexOfFirst { it.isAccessible }.takeIf { it in packets.indices }
                ?: DEFAULT_PACKET_INDEX
        } else {
            targetIndex
        }
    }

    /**
     * Appends to the existing recentPacket.shapes. Release clears that list, so a reload after
     * release does not duplicate entries.
     */
    private fun inflateRecentShapes() {
        if (recentInflated) {
            return
        }
        Timber.d("inflateRecentShapePacket")
        val recent = ShapePacket.findRecentShapes(context)
        if (!recent.isNullOrEmpty()) {
            recentPacket.shapes.addAll(recent)
        }
        recentInflated = true
    }

    private fun saveRecentShapes() {
        if (!recentInflated) {
            return
        }
        // Null shapes and null ids are skipped, and every id is followed by a comma. For example,
        // shapes s1 and s2 are saved as "s1,s2,".
        val ids = buildString {
            recentPacket.shapes.forEach {
                if (it != null && it.id != null) {
                    append(it.id).append(",")
                }
            }
        }
        Timber.d("saveRecentShapePacket: $ids")
        AppPreferences.putString("recent_used_shape_packets", ids)
    }

    // The shape lists do not follow the chosen element, so showing the panel restores nothing.
    override fun stopDownloads() {}

    /**
     * Saves before clearing, then resets the flag so the next onPrivilegesChanged loads the recent
     * shapes again.
     */
    override fun release() {
        super.release()
        saveRecentShapes()
        recentPacket.shapes.clear()
        recentInflated = false
        Timber.d("clean up recent shapes")
    }

    override fun applyLayoutParams(lp: CoordinatorLayout.LayoutParams) {
        super.applyLayoutParams(lp)
        val behavior = bottomSheetBehavior
        // While the sheet's top is at least one packet item width, the shapes grid acts as the
        // pivot view; otherwise the packet list does. deselect removes this finder.
        behavior?.pivotViewFinder = object : BottomSheetBehaviorEx.PivotViewFinder {
            override fun find(parent: View, top: Float, peekHeight: Float): View? {
                return if (top >= shapePacketsItemWidth) {
                    shapesView
                } else {
                    packetsView
                }
            }
        }
    }

    override fun deselect() {
        super.deselect()
        val behavior = bottomSheetBehavior
        behavior?.pivotViewFinder = null
    }

    /**
     * 装饰器类，为图形列表首行的顶部和末行的底部设置间距。
     */
    private inner class ShapeSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Adds top padding to the first row and bottom padding to the last row. With 10 items,
            // lastRow is 8 and positions 8 and 9 get bottom padding. With 8 items, lastRow equals
            // the count, so lastPosition is 4 and positions 4 to 7 get it.
            if (position == RecyclerView.NO_POSITION || position < 0) {
                return
            }
            if (position < SPAN_COUNT) {
                outRect.top = shapeListPaddingPixel
            }
            val count = parent.adapter!!.itemCount
            val lastRow = count / SPAN_COUNT * SPAN_COUNT
            val lastPosition = if (lastRow == count && lastRow > 0) {
                lastRow - SPAN_COUNT
            } else {
                lastRow
            }
            if (position >= lastPosition) {
                outRect.bottom = shapeListPaddingPixel
            }
        }
    }

    /**
     * 选中指定位置的分组，刷新「最近使用」占位提示的显示状态，并加载该分组的图形列表。
     */
    private fun refreshPacketSelection(position: Int) {
        // The placeholder shows only when the recent packet is selected and has no shapes.
        recentPlaceholder.visibility =
            if (position == 0 && recentPacket.shapes.isEmpty()) View.VISIBLE else View.GONE
        selectPacket(position)
    }

    private fun selectPacket(position: Int) {
        // Out-of-range positions, such as -1 from a failed lookup, are ignored.
        if (position < 0 || packetAdapter.itemCount <= position) {
            return
        }
        val packet = packetAdapter.getItemAt(position) ?: return
        currentPacket = packet
        // The recent packet is never fetched from the network; it is shown as is, even when empty.
        if (position == 0) {
            showShapes(packet.shapes)
            return
        }
        // An empty packet is fetched on every selection until a fetch adds shapes to it; a packet
        // with shapes is shown from memory.
        if (packet.shapes.isEmpty()) {
            loadDisposable?.dispose()
            loadDisposable = ShopApi.INSTANCE.getShapePacket(packet.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    loadDisposable = null
                    progressView.visibility = View.GONE
                })
                .doOnSubscribe(Consumer<Disposable> {
                    showShapes(null)
                    progressView.visibility = View.VISIBLE
                })
                .subscribeWith(object : ResponseCallback<ShapePacket>() {
                    override fun onSuccess(result: ShapePacket) {
                        Timber.d("succeed to retrieve shape packet")
                        PersistenceRealmManager.getRealm().executeTransaction { it.copyToRealmOrUpdate(result) }
                        // shouldUpdate is true when the user switched packets before the response
                        // arrived. The shapes are then stored in the matching adapter item without
                        // touching the grid, so revisiting that packet needs no fetch. Otherwise
                        // they are added to currentPacket and shown.
                        val shouldUpdate = currentPacket == null || currentPacket?.id != result.id
                        val reloadPacket = if (shouldUpdate) {
                            (0 until packetAdapter.itemCount).map { packetAdapter.getItemAt(it) }
                                .firstOrNull { packet -> packet?.id == result.id }
                        } else {
                            currentPacket
                        }
                        reloadPacket?.shapes?.addAll(result.shapes)
                        if (!shouldUpdate) {
                            showShapes(reloadPacket?.shapes)
                        }
                    }

                    @SuppressLint("MissingSuperCall")
                    override fun onError(e: Throwable) {
                        Timber.e("failed to update promotion packet " + e.message)
                    }
                })
        } else {
            showShapes(packet.shapes)
        }
    }

    private inner class ShapeAdapter : HeaderFooterAdapter<Shape, ShapeViewHolder>() {
        override fun onBindItem(holder: ShapeViewHolder, position: Int) {
            holder.bind(getItemAt(position))
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.edit_item_shape_grid, parent, false)
            return ShapeViewHolder(view)
        }
    }

    private inner class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconLazy = lazy { itemView.findViewById<ButterDraweeView>(R.id.icon) }
        private val downloadingLazy =
            lazy { itemView.findViewById<LottieAnimationView>(R.id.downloading) }

        fun bind(shape: Shape?) {
            if (shape == null) {
                return
            }
            // Each cell is a quarter of the container width. For example, a 1080 px container
            // gives a 270 px image size.
            val sideLength = shapesContainer.width / SPAN_COUNT
            downloadingIconView
                .setImageUriWithOptions(shape.thumbnailUrl, false, false, sideLength)
            // While a shape is downloading, its cell shows the download animation and the click
            // listener is removed, so repeated taps cannot queue it again. The animation
            // composition is loaded only once per cell view.
            if (statTracker.isDownloading(shape.id)) {
                downloadingView.visibility = View.VISIBLE
                if (downloadingView.composition == null) {
                    val context = context
                    AnimationCache.loadAnimation(
                        context, R.raw.icon_element_download
                    ) {
                        downloadingView.setComposition(it)
                        downloadingView.playAnimation()
                    }
                }
                itemView.setOnClickListener(null)
                return
            }
            downloadingView.visibility = View.GONE
            itemView.setOnClickListener {
                onShapeClicked(shape)
            }
        }

        private val downloadingView: LottieAnimationView
            get() = downloadingLazy.value

        private val downloadingIconView: ButterDraweeView
            get() = iconLazy.value
    }

    /**
     * Passing null empties the grid. Every call scrolls back to the first shape.
     */
    private fun showShapes(shapes: List<Shape>?) {
        shapeAdapter.setItems(shapes)
        shapesView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        shapesView.scrollToPosition(0)
    }

    /**
     * 点击图形时的逻辑：推广分组跳转到对应页面；图形尚未下载时先启动下载任务，下载完成后再次处理；
     * 已下载的图形加入「最近使用」并作为图形元素添加到模板中。
     */
    private fun onShapeClicked(shape: Shape) {
        // Clicks are ignored when no packet has been selected yet.
        val packet = currentPacket ?: return
        val promotion = packet.isPromotion
        if (promotion) {
            AppIntents.uriStringIntent(packet.uri)?.let { context.startActivitySafely(it, true) }
        } else {
            // An empty path means the shape is not on the device yet. The download task is keyed
            // by the shape id, registered with statTracker, and the cell is rebound to show the
            // animation.
            if (shape.path.isNullOrEmpty()) {
                val task = DownloadTask(
                    shape.id!!,
                    ShapeTask(shape.id!!)
                )
                DownloadServiceLauncher.enqueue(task)
                statTracker.download(task.key)
                shapeAdapter.items?.indexOf(shape)?.let { shapeAdapter.notifyItemChanged(shapeAdapter.toAdapterPosition(it)) }
                pendingShapeId = shape.id
            } else {
                pendingShapeId = null
                addRecentShape(shape)
                // A downloaded shape moves to the front of the recent list before it is added to
                // the layout.
                addShapeElement(shape, shape.name)
            }
        }
    }

    /**
     * When the pending shape finishes, its record is looked up again in the repository and the
     * click is replayed. If the repository has no such shape, the method returns before refreshing
     * the cell.
     */
    override fun onComplete(taskId: String?) {
        if (taskId != null && taskId == pendingShapeId) {
            pendingShapeId = null
            val shape = PrivilegeRepository.findShape(taskId) ?: return
            onShapeClicked(shape)
        }
        // Rebinds the finished shape's cell so the download animation is hidden and its click
        // listener is restored.
        shapeAdapter.items?.indexOfFirst { it.id == taskId }?.let {
            shapeAdapter.notifyItemChanged(shapeAdapter.toAdapterPosition(it))
        }
    }

    override fun onStart(id: String?) {
        id ?: return
        // Rebinds the cell so it switches to the downloading state.
        shapeAdapter.items?.indexOfFirst { it.id == id }?.let {
            shapeAdapter.notifyItemChanged(shapeAdapter.toAdapterPosition(it))
        }
    }

    /**
     * Requires a shape name and a layout. Width and height are converted from standard units
     * against the container width only when both are positive; otherwise buildDefault's size is
     * kept.
     */
    private fun addShapeElement(shape: Shape?, shapeName: String?) {
        shapeName ?: return
        val layout = layout ?: return
        ShapeElement.buildDefault().apply {
            this.shapeName = shapeName
            this.containerLayoutWidth = layout.containerWidth
            if (shape != null &&
                shape.width > 0 && shape.height > 0) {
                setWidth(shape.width.fromStandard(containerLayoutWidth))
                setHeight(shape.height.fromStandard(containerLayoutWidth))
            }
            layout.addElement(this, true, false)
            layout.invalidate()
        }
    }

    /**
     * Moves the shape to the front of the list and keeps at most 30 entries. A shape already at
     * index 5 is removed and reinserted at index 0, so the size stays the same. A new shape added
     * to a full list of 30 pushes out the last entry.
     */
    private fun addRecentShape(shape: Shape) {
        val index = recentPacket.findShape(shape)
        val list = recentPacket.shapes
        if (index >= 0) {
            list.removeAt(index)
        }
        list.add(0, shape)
        if (list.size > 30) {
            list.removeAt(list.size - 1)
        }
        Timber.d("recent list added: ${shape.id}")
        // The grid is refreshed only while the recent packet is the one on screen.
        if (packetAdapter.selectedPosition == 0) {
            shapeAdapter.items = list
            shapeAdapter.notifyDataSetChanged()
        }
    }
}
