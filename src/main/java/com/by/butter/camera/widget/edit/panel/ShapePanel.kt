/*
 * Runs the shape-picking panel of the editor: a vertical list of packets on the left and, on the
 * right, either a fixed scroll view of built-in shape images or a three-column grid of the
 * selected packet's shapes. The packet list is rebuilt on each refresh in a fixed order: built-in,
 * recent, extra packets, then the remaining built-in packets. Promotion packets with no shapes yet
 * are fetched in the background and filled in place. Recent shapes are loaded once per refresh
 * cycle and written back to preferences on release or detach. Tapping a shape adds a ShapeElement
 * to the current layout.
 */
package com.by.butter.camera.widget.edit.panel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.adapter.EditShapePacketAdapter
import com.by.butter.camera.adapter.SimpleItemAdapter
import com.by.butter.camera.api.ObserverCallback
import com.by.butter.camera.api.service.PacketRepository
import com.by.butter.camera.behavior.BottomSheetBehaviorEx
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.Shape
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.navigation.ActivityLauncher
import com.by.butter.camera.privilege.FilterManager
import com.by.butter.camera.realm.ConfigStore
import com.by.butter.camera.realm.RealmListeners
import com.by.butter.camera.util.LogUtil
import com.by.butter.camera.util.common.IntentUtils
import com.by.butter.camera.util.common.PrefsUtil
import com.by.butter.camera.util.touch.ItemClickDetector
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.template.TemplateLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ShapePanel(context: Context, attrs: AttributeSet?) : BaseEditPanel(context, attrs) {

    @BindView(R.id.recent_placeholder)
    lateinit var recentPlaceholder: View

    @BindView(R.id.fragment_edit_shape_common_grid)
    lateinit var shapesView: RecyclerView

    @BindView(R.id.fragment_edit_scrollview)
    lateinit var builtinShapesView: NestedScrollView

    @BindView(R.id.fragment_edit_packet_list)
    lateinit var packetsView: RecyclerView

    @BindView(R.id.progress_view)
    lateinit var progressView: MaterialProgressBar

    @BindView(R.id.shapes_container)
    lateinit var shapesContainer: ViewGroup

    @BindView(R.id.recent_shape_packet_hint)
    lateinit var placeholderHint: TextView

    @BindDimen(R.dimen.shape_list_padding)
    @JvmField
    var shapeListPaddingPixel: Int = 0

    @BindDimen(R.dimen.contextual_edit_packet_item_width)
    @JvmField
    var shapePacketsItemWidth: Int = 0

    /**
     * Backing list shared with packetAdapter; index 0 is always builtinPacket and index 1
     * recentPacket after refresh, which PACKET_BUILTIN, PACKET_RECENT and the index checks in this
     * class rely on.
     */
    private val packets = mutableListOf<ShapePacket>()

    private val extraPackets = mutableListOf<ShapePacket>()

    private val builtinPacket: ShapePacket = ShapePacket.createBuiltin()

    /**
     * Mutated in place by addRecentShape and loadRecentShapes; holds at most 30 shapes, newest
     * first.
     */
    private val recentPacket: ShapePacket = ShapePacket.createRecent()

    private var shapeAdapter: ShapeAdapter? = null

    private var editor: ContextualEditor? = null

    private var packetAdapter: EditShapePacketAdapter? = null

    /**
     * Guards against loading recent shapes twice and against saving before they were loaded, which
     * would overwrite stored ids with an empty list.
     */
    private var recentLoaded: Boolean = false

    /**
     * Holds the pending promotion fetch so a new selection can cancel it; reset to null when the
     * fetch ends.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Set only in loadPacket; refresh uses its id to restore the selection after rebuilding the
     * list.
     */
    private var selectedPacket: ShapePacket? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views must be bound before setupViews and setupListeners touch them.
        ButterKnife.bind(this)
        setupViews()
        setupListeners()

        placeholderHint.text = Html.fromHtml(context.getString(R.string.recent_shape_packet_placeholder))
    }

    @OnClick(R.id.btn_useHowTo)
    fun onClickRecentPlaceholderHint() {
        // Returns without action when the editor config, its promotion or the uri is missing.
        val uri = ConfigStore.get(EditorConfig::class.java)?.shapePromotion?.uri ?: return

        ActivityLauncher.launch(context, IntentUtils.fromUri(uri))
    }

    override fun refresh(data: Privileges?) {
        super.refresh(data)
        LogUtil.i(TAG, "refresh shapes")

        // Order of inserts gives: builtin, recent, extras, then FilterManager's built-in packets,
        // e.g. 2 extras and 3 built-ins yield 7 entries with recent at 1.
        packets.clear()

        packets += (FilterManager.builtinPackets())

        extraPackets.clear()
        extraPackets += (FilterManager.extraPackets())

        packets.addAll(0, extraPackets)
        packets.add(0, builtinPacket)

        // Recent shapes must be filled before the placeholder visibility is decided in
        // updateContentVisibility.
        loadRecentShapes()
        packets.add(1, recentPacket)

        // Falls back to the built-in packet when the old selection no longer exists.
        var index = findSelectedPacketIndex()
        if (index < 0 || index >= packets.size) {
            index = 0
        }

        packetAdapter?.let {
            it.setItems(packets)
            it.selectedIndex = index
        }

        updateContentVisibility(index)

        packetsView.scrollToPosition(index)
    }

    /**
     * Compares by id rather than identity, since refresh replaces the packet objects each time.
     */
    private fun findSelectedPacketIndex(): Int {
        for ((index, packet) in packets.withIndex()) {
            if (selectedPacket?.id == packet.id) {
                return index
            }
        }
        return -1

    }

    /**
     * Saves first, then clears and resets the flag so the next refresh reloads recent shapes from
     * preferences.
     */
    override fun release() {
        super.release()
        saveRecentShapes()
        recentPacket.shapes.clear()
        recentLoaded = false

        LogUtil.i(TAG, "clean up recent shapes")
    }

    private fun loadRecentShapes() {
        if (recentLoaded) {
            return
        }

        LogUtil.i(TAG, "inflateRecentShapePacket")

        val recentShapes = ShapePacket.findRecentShapes(context)
        // A null or empty result leaves the recent packet empty, which shows the placeholder.
        if (recentShapes != null && !recentShapes.isEmpty()) {
            recentPacket.shapes.addAll(recentShapes)
        }

        recentLoaded = true
    }

    override fun onDetachedFromWindow() {
        saveRecentShapes()
        super.onDetachedFromWindow()
    }

    private fun saveRecentShapes() {
        if (!recentLoaded) {
            return
        }

        // Joins ids with a trailing comma, e.g. ids 5 and 9 are stored as "5,9,"; null shapes and
        // null ids are skipped.
        val recentShapeIds = recentPacket.shapes.filterNotNull()
                .mapNotNull { it.id }
                .fold(StringBuilder()) { acc, it -> acc.append(it).append(",") }.toString()

        LogUtil.i(TAG, "saveRecentShapePacket: $recentShapeIds")
        PrefsUtil.putString(context, "recent_used_shape_packets", recentShapeIds)
    }

    private fun setupViews() {
        shapeAdapter = ShapeAdapter()

        // Stays invisible until displayShapes shows it, so an empty grid never flashes before the
        // first packet loads.
        shapesView.visibility = View.INVISIBLE
        shapesView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        shapesView.addItemDecoration(GridSpacingDecoration())
        shapesView.adapter = shapeAdapter

        packetAdapter = EditShapePacketAdapter(context)
        packetAdapter?.setItems(packets)

        packetsView.adapter = packetAdapter
        packetsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        progressView.visibility = View.GONE
    }

    override fun detachLayout(layout: TemplateLayout?) {
        super.detachLayout(layout)

        editor?.let {
            // Clears the scroll-target callback so the bottom sheet no longer refers to this
            // panel's views.
            BottomSheetBehaviorEx.from(it)?.callback = null
        }
    }

    override fun attachEditor(editor: ContextualEditor) {
        this.editor = editor
        val behaviorEx = BottomSheetBehaviorEx.from(editor)
        behaviorEx?.let {
            it.callback = object : BottomSheetBehaviorEx.Callback {
                override fun findScrollTarget(parent: View, downX: Float, downY: Float): View {
                    // Touches right of the packet column scroll the visible content: the built-in
                    // scroll view when packet 0 is selected, otherwise the grid; touches inside
                    // the column scroll the packet list.
                    return if (downX >= shapePacketsItemWidth) {
                        if (packetAdapter!!.selectedIndex == 0)
                            builtinShapesView
                        else
                            shapesView
                    } else {
                        packetsView
                    }
                }
            }
        }
    }

    fun addShapeToLayout(originalShape: Shape?, shapeName: String?) {
        // Does nothing without a name or when no layout is attached.
        if (shapeName == null) {
            return
        }

        val layout = layout ?: return


        val shapeElement = ShapeElement.buildDefault()
        shapeElement.shapeName = shapeName

        shapeElement.containerLayoutWidth = layout.containerWidth

        // Only shapes with positive dimensions get a converted size; built-in taps pass null and
        // keep the default size.
        if (originalShape != null && originalShape.width > 0 && originalShape.height > 0) {
            shapeElement.width = shapeElement.fromStandard(originalShape.width)
            shapeElement.height = shapeElement.fromStandard(originalShape.height)
        }

        layout.addElement(shapeElement, true, false)
        layout.invalidate()
    }

    private inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Pads the first row on top and the last row at the bottom, leaving inner rows without
         * extra spacing.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            if (position in 0..(SPAN_COUNT - 1)) {
                outRect.top = shapeListPaddingPixel
            }

            val adapter = parent.adapter
            val itemCount = adapter.itemCount

            // Start of the last row: with 7 items this is 6, so only item 6 gets bottom padding;
            // with 6 items it is 6, equal to the count, so it moves back to 3 and items 3 to 5 are
            // padded.
            var lastRowStart = itemCount / SPAN_COUNT * SPAN_COUNT
            if (lastRowStart == itemCount && lastRowStart > 0) {
                lastRowStart -= SPAN_COUNT
            }

            if (position >= lastRowStart) {
                outRect.bottom = shapeListPaddingPixel
            }
        }
    }

    private fun addRecentShape(shape: Shape) {
        // Built-in shapes are never recorded as recent.
        if (shape.isBuiltin) {
            return
        }

        // Moves an existing entry to the front instead of duplicating it.
        val index = recentPacket.findShape(shape)
        val shapes = recentPacket.shapes
        if (index >= 0) {
            shapes.removeAt(index)
        }

        shapes.add(0, shape)

        // One shape is added per call, so removing one tail entry keeps the list at 30.
        if (shapes.size > 30) {
            shapes.removeAt(shapes.size - 1)
        }

        LogUtil.i(TAG, "recent list added: " + shape.id)

        packetAdapter?.let {
            // Refreshes the grid only when the recent packet is the one on screen.
            if (it.selectedIndex == 1) {
                shapeAdapter?.setItems(shapes)
                shapeAdapter?.notifyDataSetChanged()
            }
        }

    }

    private fun setupListeners() {
        shapesView.addOnItemTouchListener(object : ItemClickDetector(context) {
            override fun onItemClick(position: Int) {
                // In a promotion packet, tapping any shape opens the packet's uri instead of
                // adding the shape.
                if (selectedPacket != null && selectedPacket!!.isPromotion) {
                    IntentUtils.fromUri(selectedPacket?.uri)?.let {
                        ActivityLauncher.launch(context, it, true)
                    }
                } else {
                    val shape = shapeAdapter?.getItem(position) as Shape? ?: return

                    addRecentShape(shape)
                    addShapeToLayout(shape, shape.name)
                }
            }
        })

        packetsView.addOnItemTouchListener(object : ItemClickDetector(context) {
            override fun onItemClick(position: Int) {
                // Re-tapping the selected packet is ignored to avoid reloading it.
                if (packetAdapter != null && position == packetAdapter!!.selectedIndex) {
                    return
                }

                packetAdapter?.selectedIndex = position
                updateContentVisibility(position)
            }
        })

        val listener = View.OnClickListener { view ->
            val tag = view.tag
            if (tag != null && tag is String) {
                addShapeToLayout(null, tag)
            }
        }

        // Builtin shapes are image views whose tag holds the shape name
        bindClickListenersRecursive(builtinShapesView, listener)
    }

    private fun updateContentVisibility(position: Int) {
        // The placeholder is shown only for the recent packet when it has no shapes.
        recentPlaceholder.visibility = if (recentPacket.shapes.size == 0 && position == 1) View.VISIBLE else View.GONE
        if (position != 0) {
            builtinShapesView.visibility = View.INVISIBLE
            // The built-in view is removed from the container, not just hidden, while another
            // packet is shown, and re-added at index 0 on return.
            if (shapesContainer.indexOfChild(builtinShapesView) >= 0) {
                shapesContainer.removeView(builtinShapesView)
            }
            loadPacket(position)
        } else {
            shapesView.visibility = View.INVISIBLE

            builtinShapesView.visibility = View.VISIBLE
            if (shapesContainer.indexOfChild(builtinShapesView) < 0) {
                shapesContainer.addView(builtinShapesView, 0)
            }
        }
    }

    private fun loadPacket(position: Int) {
        val adapter = packetAdapter ?: return

        val count = adapter.itemCount
        // Returns when the position is negative or greater than the item count.
        if (position < 0 || count < position) {
            return
        }

        val packet = adapter.getItem(position) as ShapePacket? ?: return

        selectedPacket = packet

        // A promotion packet is fetched only while its shapes are empty; once filled it is shown
        // from memory.
        if (packet.isPromotion && packet.shapes.isEmpty()) {
            // Cancels an earlier fetch so its result cannot land after this one starts.
            loadDisposable?.dispose()
            loadDisposable = PacketRepository.fetchPacket(packet.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        loadDisposable = null
                        progressView.visibility = View.GONE
                    }
                    .doOnSubscribe {
                        // Clears the grid and then shows the spinner, because displayShapes hides
                        // the progress view.
                        displayShapes(null)
                        progressView.visibility = View.VISIBLE
                    }
                    .subscribeWith(object : ObserverCallback<ShapePacket>() {
                        override fun onSuccess(result: ShapePacket) {
                            LogUtil.i(TAG, "succeed to retrieve shape packet")

                            val transaction = PacketSaveTransaction(result)
                            RealmListeners.getRealm().a(transaction)

                            val current = selectedPacket
                            var currentPacket: ShapePacket? = current

                            // Another packet was selected meanwhile: only fill the adapter's copy
                            val passive = current == null || result.id != current.id
                            if (passive) {
                                // Finds the adapter's packet with the fetched id, so its shapes
                                // are filled and a later selection shows them without fetching.
                                currentPacket = (0 until adapter.itemCount)
                                        .map { adapter.getItem(it) as ShapePacket? }
                                        .firstOrNull { it?.id == result.id }
                            }

                            currentPacket?.shapes?.addAll(result.shapes)

                            if (!passive) {
                                // Only the packet still selected is put on screen.
                                displayShapes(currentPacket?.shapes)
                            }
                        }

                        @SuppressLint("MissingSuperCall")
                        override fun onError(e: Throwable) {
                            LogUtil.e(TAG, "failed to update promotion packet " + e.message)
                        }
                    })
        } else {
            displayShapes(packet.shapes)
        }
    }

    private fun displayShapes(result: List<Shape>?) {
        // A null list clears the grid while the fetch runs.
        shapeAdapter?.setItems(result)
        shapesView.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        shapesView.scrollToPosition(0)
    }

    private inner class ShapeHolder internal constructor(private val thumbnail: ButterDraweeView) : RecyclerView.ViewHolder(thumbnail) {

        internal fun bind(shape: Shape?) {
            // Passes one column's width as the image size, based on the container's current width.
            val width = shapesContainer.width / ShapePanel.SPAN_COUNT
            thumbnail.load(shape?.thumbnailUrl, false, false, width)
        }
    }

    private inner class ShapeAdapter : SimpleItemAdapter<ShapeHolder>() {

        override fun createHolder(parent: ViewGroup, viewType: Int): ShapeHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.edit_item_shape_grid, parent, false) as ButterDraweeView
            return ShapeHolder(view)
        }

        override fun bindHolder(holder: ShapeHolder, position: Int) {
            holder.bind(getItem(position) as Shape?)
        }
    }

    companion object {
        private const val TAG = "ShapePanel"

        private const val SPAN_COUNT = 3

        const val PACKET_BUILTIN = 0

        const val PACKET_RECENT = 1

        /**
         * Walks the tree depth-first, attaching the listener to every ImageView and recursing into
         * nested groups.
         */
        private fun bindClickListenersRecursive(group: ViewGroup, listener: View.OnClickListener) {
            val count = group.childCount

            var index = 0
            while (index < count) {
                val child = group.getChildAt(index)

                if (child is ImageView) {
                    child.setOnClickListener(listener)
                } else if (child is ViewGroup) {
                    bindClickListenersRecursive(child, listener)
                }

                index++
            }
        }
    }
}
