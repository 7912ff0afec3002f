/*
 * Shows a reorderable list of downloadable items in three groups below an optional header row,
 * while subclasses supply loading, sorting tests, binding and order saving. setItems sorts
 * incoming attachments into ownedList, privilegeList and unownedList, and the adapter lays them
 * out in that order after the header. getItemViewType and getAttachment both turn an adapter
 * position back into an index in one of those lists. ownedList rows can be dragged by a handle,
 * and onStop passes the resulting ranks to saveOrder. The header button and per-row download
 * buttons start a download dialog whose per-file callbacks move items from privilegeList to the
 * top of ownedList, with a shared busy flag gating both buttons.
 */
package app.manager

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseActivity
import app.config.AppIntents
import app.context.wrap.ToastUtil
import app.download.dialog.DownloadDialog
import app.download.downloadable.Downloadable
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import com.by.butter.camera.util.Logger
import app.router.route
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Privilege
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import java.util.Collections

/**
 * T must satisfy both bounds; the code below uses its id, uri and delete(Boolean).
 */
abstract class BaseManagerActivity<T> : BaseActivity() where T : Downloadable, T : Privilege {

    /**
     * View type codes from getItemViewType; TYPE_NONE is returned for positions past all three
     * lists.
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_HEADER = 0
        const val TYPE_PRIVILEGE = 1
        const val TYPE_OWNED = 2
        const val TYPE_UNOWNED = 3
        const val TYPE_FOOTER = 4
    }

    /**
     * Adapter order after the header is ownedList, then privilegeList, then unownedList; drag
     * reordering only swaps within ownedList.
     */
    private val ownedList = mutableListOf<T>()

    private val privilegeList = mutableListOf<T>()

    private val unownedList = mutableListOf<T>()

    private val swipe by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe) }

    private val adapter: ProductAdapter = ProductAdapter().apply {
        setHasStableIds(true)
    }

    lateinit var inflater: LayoutInflater

    /**
     * Stays false until setItems receives two non-null lists; while false there is no header row
     * and headerCount is 0.
     */
    private var hasHeader: Boolean = false

    /**
     * True while a download started from this screen runs; it disables the footer button and makes
     * row download buttons ignore clicks.
     */
    private var busy = false

    /**
     * Assigned only when the header view is inflated, so it is null before the header row first
     * appears; every use goes through a safe call.
     */
    private var footerButton: Button? = null

    /**
     * When true, setItems calls delete(true) on attachments that match none of the three lists.
     */
    open val moveEnabled = true

    /**
     * Dragging is vertical only and starts from the move handle, not a long press; the swipe flags
     * are zero, so onSwiped never does work.
     */
    private val touchCallback = object : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean = false

        override fun getMovementFlags(recyclerView: androidx.recyclerview.widget.RecyclerView, viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): Int {
            return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onSwiped(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, direction: Int) {
            // nothing to do
        }

        // Only a move onto an ownedList row changes data, and headerCount is subtracted to get
        // list indexes: with a header, dragging adapter row 2 onto row 3 swaps ownedList[1] and
        // ownedList[2]. Returning false means ItemTouchHelper does not call onMoved, though
        // notifyItemMoved has already shifted the rows.
        override fun onMove(recyclerView: androidx.recyclerview.widget.RecyclerView, viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, target: androidx.recyclerview.widget.RecyclerView.ViewHolder): Boolean {
            val targetViewType = target.itemViewType
            if (targetViewType == TYPE_OWNED || targetViewType == TYPE_PRIVILEGE) {
                Collections.swap(ownedList,
                        viewHolder.adapterPosition - headerCount,
                        target.adapterPosition - headerCount)

                adapter.notifyItemMoved(
                        viewHolder.adapterPosition,
                        target.adapterPosition)
            }
            return false
        }

        // Rebinding the row after a drag lets onBindViewHolder call rebindBackground, replacing
        // the gray set by highlightBackground.
        override fun clearView(recyclerView: androidx.recyclerview.widget.RecyclerView, viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            adapter.notifyItemChanged(viewHolder.adapterPosition)
        }
    }

    private val itemTouchHelper = ItemTouchHelper(touchCallback)

    /**
     * Added to a list index to get an adapter position.
     */
    private val headerCount: Int
        get() = if (hasHeader) 1 else 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_manager)

        inflater = LayoutInflater.from(this)

        // Divider paint shared by the item decoration below: a 1-pixel line in linegray.
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, R.color.linegray)
        paint.strokeWidth = 1f

        adapter.setHasStableIds(true)
        val list = findViewById<RecyclerView>(R.id.list)
        list.setNestedScrollingEnabled(false)
        list.setLayoutManager(LinearLayoutManager(this, OrientationHelper.VERTICAL, false))
        list.setAdapter(adapter)
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val left = child.left
                    val bottom = child.bottom - 1
                    val right = child.right
                    // Each divider is inset by 5% of the row width on both sides and drawn on its
                    // last pixel row; a 1000-px row gets a line from left+50 to right-50.
                    val padding = (child.width * 0.05).toInt()
                    c.drawLine((left + padding).toFloat(), bottom.toFloat(), (right - padding).toFloat(), bottom.toFloat(), paint)
                }
            }
        })
        itemTouchHelper.attachToRecyclerView(list)
        // The spinner keeps running until setItems is called.
        swipe.setRefreshing(true)
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded every time the activity resumes.
        loadData()
    }

    override fun onStop() {
        // Ranks cover ownedList followed by unownedList; privilegeList is not included. Items with
        // a null id are skipped but still use up an index, so owned [a, b] and unowned [c] give
        // {a: 0, b: 1, c: 2}.
        val result = mutableListOf<T>()
        result.addAll(ownedList)
        result.addAll(unownedList)
        val orders = result.withIndex().mapNotNull { item -> item.value.id?.let { Pair(it, item.index) } }.toMap()
        saveOrder(orders)

        super.onStop()
    }

    abstract fun saveOrder(orders: Map<String, Int>)

    abstract fun isUnowned(collection: List<T>, attachment: T): Boolean

    abstract fun isOwned(collection: List<T>, attachment: T): Boolean

    /**
     * The default is true for TYPE_OWNED and TYPE_FOOTER rows, which makes onBindViewHolder
     * install the delete long-click.
     */
    open fun isPrivilegeType(viewType: Int, privilege: T): Boolean {
        return viewType == TYPE_OWNED || viewType == TYPE_FOOTER
    }

    abstract fun loadData()

    abstract fun containsItem(collection: List<T>, item: T): Boolean

    abstract fun onDeleteItem(attachment: T, removable: Boolean)

    abstract fun isRemovable(attachment: T): Boolean

    abstract fun bindHeader(holder: ProductViewHolder, item: T)

    abstract fun bindUnowned(holder: ProductViewHolder, attachment: T)

    abstract fun bindPrivilege(holder: ProductViewHolder, attachment: T)

    abstract fun bindOwned(holder: ProductViewHolder, attachment: T)

    abstract fun findPrivilegeById(id: String): T?

    abstract fun buildDownloadTask(attachments: List<T>): DownloadTask

    /**
     * All lists are cleared and the spinner stopped first; with either argument null the list is
     * shown empty and hasHeader is left as it was. Each attachment goes to the first test that
     * matches, in the order shown, and input order is kept within each list.
     */
    fun setItems(attachments: List<T>?, owns: List<T>?) {
        ownedList.clear()
        privilegeList.clear()
        unownedList.clear()

        swipe.setRefreshing(false)

        if (attachments == null || owns == null) {
            adapter.notifyDataSetChanged()
            return
        }

        val baseAttachments = mutableListOf<T>()

        attachments.forEach {
            if (this.containsItem(owns, it)) {
                ownedList.add(it)
            } else if (isUnowned(owns, it)) {
                privilegeList.add(it)
            } else if (isOwned(owns, it)) {
                unownedList.add(it)
            } else {
                baseAttachments.add(it)
            }
        }

        // items that fall into none of the lists are deleted
        if (moveEnabled) {
            // Leftovers are deleted only when moveEnabled; otherwise they are just not displayed.
            baseAttachments.forEach { it.delete(true) }
            baseAttachments.clear()
        }

        // updateButtonState has no visible effect until the header view exists and footerButton is
        // set.
        hasHeader = true
        adapter.notifyDataSetChanged()
        updateButtonState()
    }

    /**
     * Enabled needs a non-empty privilegeList and no running download, but the background is
     * chosen by emptiness alone, so a busy button still looks yellow.
     */
    private fun updateButtonState() {
        val available = !privilegeList.isEmpty()
        footerButton?.isEnabled = available && !busy
        footerButton?.background = ContextCompat.getDrawable(this,
                if (available) R.drawable.ripple_yellow else R.drawable.ripple_grey)
    }

    /**
     * Removes the first element whose id matches and returns its former index, or null when none
     * matches; [a, b, c] with id b returns 1 and leaves [a, c].
     */
    private fun removeById(collection: MutableList<T>, id: String): Int? {
        val target = collection.firstOrNull { it.id == id } ?: return null

        val index = collection.indexOf(target)
        collection.remove(target)
        return index
    }

    /**
     * Searches ownedList first: a match has its row removed, and the item from findPrivilegeById,
     * if any, goes to the front of privilegeList, which starts right after ownedList, hence
     * position ownedList.size. Otherwise a match in unownedList is removed at offset
     * ownedList.size + privilegeList.size + index; privilegeList itself is not searched.
     */
    fun moveToOwned(id: String?) {
        if (id == null) {
            return
        }

        val ownedPosition = removeById(ownedList, id)
        if (ownedPosition != null) {
            adapter.notifyItemRemoved(toAdapterPosition(ownedPosition))
            val item = findPrivilegeById(id)
            if (item != null) {
                privilegeList.add(0, item)
                adapter.notifyItemInserted(toAdapterPosition(ownedList.size))
            }
        } else {
            val unownedPosition = removeById(unownedList, id)
            if (unownedPosition != null) {
                adapter.notifyItemRemoved(toAdapterPosition(ownedList.size + privilegeList.size + unownedPosition))
            }
        }

        updateButtonState()
    }

    /**
     * Runs once per ready file. Only an id still in privilegeList has an effect: its row at
     * ownedList.size + index is removed and the item from findPrivilegeById is put at adapter
     * position headerCount. A repeated callback for the same id finds nothing and changes nothing.
     */
    private fun addOwnedItem(id: String) {
        removeById(privilegeList, id)?.let { position ->
            adapter.notifyItemRemoved(toAdapterPosition(ownedList.size + position))

            val item = findPrivilegeById(id)
            if (item != null) {
                ownedList.add(0, item)
                adapter.notifyItemInserted(toAdapterPosition(0))
            }

            updateButtonState()
        }
    }

    /**
     * Runs from the header button. An empty privilegeList does nothing, and a list whose ids are
     * all null only clears busy; otherwise the whole privilegeList is downloaded as one task.
     */
    private fun refreshEmptyState() {
        if (privilegeList.isEmpty()) {
            return
        }

        val ids = privilegeList.map { it.id }
        if (ids.filterNotNull().isEmpty()) {
            setBusyState(false)
            return
        }
        setBusyState(true)
        showDownloadDialog(privilegeList)
    }

    /**
     * Leaving busy enables the button even when privilegeList is empty, and the label is reset to
     * manager_restore only when leaving busy.
     */
    private fun setBusyState(busy: Boolean) {
        this.busy = busy
        footerButton?.isEnabled = !busy
        if (busy)
            return

        footerButton?.setText(R.string.manager_restore)
    }

    private fun showDownloadDialog(attachments: List<T>) {
        val task = buildDownloadTask(attachments)

        // The task is queued with the download service before the dialog opens; the dialog follows
        // it through task.key.
        DownloadServiceLauncher.enqueue(task)

        val dialog = DownloadDialog(this, task.key)

        dialog.setListener(object : DownloadDialog.DownloadListener {
            override fun onFileReady(id: String) {
                addOwnedItem(id)
            }

            // Both finishing and failing clear busy, so the buttons work again after either
            // outcome.
            override fun onFinished(ready: Boolean) {
                setBusyState(false)
            }

            override fun onError() {
                ToastUtil.showTextRes(R.string.error_title_download_file)
                setBusyState(false)
            }

        })

        dialog.show()
    }

    private fun toAdapterPosition(position: Int): Int {
        return headerCount + position
    }

    /**
     * Compares ids directly, so a null id matches elements whose id is null.
     */
    fun List<T>.existById(id: String?): Boolean {
        return any { it.id == id }
    }

    open fun createItemView(viewType: Int, parent: ViewGroup): ProductViewHolder =
            ProductViewHolder(inflater.inflate(R.layout.base_manager_product_item, parent, false), viewType)

    /**
     * onCreateViewHolder calls updateButtonState right after this returns, so the newly stored
     * button gets its enabled state and background at once.
     */
    open fun createHeaderView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.product_manager_header, parent, false).apply {
            footerButton = findViewById(R.id.download)
            footerButton?.let {
                it.setOnClickListener {
                    refreshEmptyState()
                }
            }
        }
    }

    inner class ProductAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Header, TYPE_NONE and null-id rows all get -1; other rows use the hash of their id
         * string.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            val product = getAttachment(position, viewType)
            return product?.id?.hashCode()?.toLong() ?: -1L
        }

        override fun getItemCount(): Int {
            return (if (hasHeader) 1 else 0) + ownedList.size + privilegeList.size + unownedList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (viewType == TYPE_HEADER) {
                val view = createHeaderView(parent)
                updateButtonState()
                BaseViewHolder(view)
            } else {
                createItemView(viewType, parent)
            }
        }

        /**
         * Walks the header, then ownedList, privilegeList and unownedList. With a header and sizes
         * 2, 1 and 3: position 0 is the header, 1–2 are TYPE_PRIVILEGE or TYPE_OWNED by
         * isRemovable, 3 is TYPE_UNOWNED, 4–6 are TYPE_FOOTER and 7 on are TYPE_NONE.
         */
        override fun getItemViewType(position: Int): Int {
            var p = position
            if (hasHeader) {
                if (p == 0) {
                    return TYPE_HEADER
                }
                p--
            }

            if (p < ownedList.size) {
                val isRemovable = isRemovable(ownedList[p])
                return if (isRemovable) TYPE_PRIVILEGE else TYPE_OWNED
            }

            val unownedPosition = p - ownedList.size
            if (unownedPosition < privilegeList.size) {
                return TYPE_UNOWNED
            }

            val footerPosition = unownedPosition - privilegeList.size
            if (footerPosition < unownedList.size) {
                return TYPE_FOOTER
            }

            return TYPE_NONE
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // The header uses a plain BaseViewHolder, so it is skipped here.
            if (holder !is ProductViewHolder) {
                return
            }

            // The background is reset on every bind because a recycled row may still carry the
            // gray from a drag.
            holder.rebindBackground()

            val viewType = getItemViewType(position)
            val product = getAttachment(position, viewType)
            product?.let {
                holder.current = it
                if (isPrivilegeType(viewType, product)) {
                    holder.itemView.setOnLongClickListener {
                        // Only ownedList rows pass true to onDeleteItem; with the default
                        // isPrivilegeType, TYPE_FOOTER rows pass false.
                        val inPrivilege = viewType == TYPE_OWNED || viewType == TYPE_PRIVILEGE
                        Logger.log("on delete id = ${product.id} inPrivilege = $inPrivilege")
                        onDeleteItem(product, inPrivilege)
                        true
                    }
                } else {
                    holder.itemView.setOnLongClickListener(null)
                }

                // Bind methods are paired with view types as written here, not by matching names;
                // TYPE_NONE binds nothing.
                when (viewType) {
                    TYPE_OWNED -> {
                        bindHeader(holder, product)
                    }
                    TYPE_PRIVILEGE -> {
                        bindPrivilege(holder, product)
                    }
                    TYPE_UNOWNED -> {
                        holder.downloadButton.visibility = View.VISIBLE
                        bindOwned(holder, product)
                    }
                    TYPE_FOOTER -> {
                        bindUnowned(holder, product)
                    }
                }
            }
        }

        /**
         * Applies the same offsets as getItemViewType in reverse, so viewType must be the one
         * computed for this position or the index can fall outside the chosen list.
         */
        private fun getAttachment(position: Int, viewType: Int): T? {
            var p = position
            if (viewType == TYPE_HEADER) {
                return null
            }
            if (hasHeader) {
                p--
            }
            if (viewType == TYPE_OWNED || viewType == TYPE_PRIVILEGE) {
                return ownedList[p]
            } else {
                p -= ownedList.size
                if (viewType == TYPE_UNOWNED) {
                    return privilegeList[p]
                } else {
                    p -= privilegeList.size
                }
                if (viewType == TYPE_FOOTER) {
                    return unownedList[p]
                }
            }

            return null
        }
    }

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * viewType is fixed at creation, and RecyclerView reuses a holder only for the same view type,
     * so listeners set in init stay valid while current changes on each bind.
     */
    open inner class ProductViewHolder(itemView: View, val viewType: Int) : BaseViewHolder(itemView) {

        val thumbnail: ButterDraweeView? = itemView.findViewById(R.id.thumbnail)

        val nameView: TextView = itemView.findViewById(R.id.name)

        val descView: TextView = itemView.findViewById(R.id.desc)

        val downloadButton: View = itemView.findViewById(R.id.download_button)

        /**
         * The item from the latest bind; the click and download handlers read it when they run.
         */
        var current: T? = null

        init {
            setupClickListener()
            setupDownloadButton()
            setupBackground()
            setupMoveHandle()
        }

        private fun setupBackground() {
            if (viewType == TYPE_FOOTER) {
                itemView.setBackgroundColor(ContextCompat.getColor(this@BaseManagerActivity, R.color.lightgray))
            } else {
                itemView.background = ContextCompat.getDrawable(this@BaseManagerActivity, R.drawable.ripple_rect_clip)
            }
        }

        fun rebindBackground() {
            setupBackground()
        }

        /**
         * TYPE_PRIVILEGE rows get no click listener; for other rows nothing happens when
         * uriStringIntent returns null.
         */
        private fun setupClickListener() {
            if (viewType == TYPE_PRIVILEGE) {
                return
            }

            itemView.setOnClickListener {
                AppIntents.uriStringIntent(current?.uri)?.let { intent ->
                    this@BaseManagerActivity.route(intent)
                }
            }
        }

        /**
         * The handle is shown only for ownedList rows. A touch-down starts the drag at once and
         * grays the row until clearView triggers a rebind.
         */
        private fun setupMoveHandle() {
            val moveHandle = itemView.findViewById<View>(R.id.move_item)
            if (viewType == TYPE_OWNED || viewType == TYPE_PRIVILEGE) {
                moveHandle.visibility = View.VISIBLE
                moveHandle.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(this)
                        highlightBackground()
                        true
                    } else {
                        false
                    }
                }
            } else {
                moveHandle.visibility = View.GONE
            }
        }

        private fun highlightBackground() {
            itemView.setBackgroundColor(ContextCompat.getColor(this@BaseManagerActivity, R.color.lightgray))
        }

        /**
         * The button is shown only on TYPE_UNOWNED rows, which hold privilegeList items. Clicks
         * are ignored while busy; otherwise a download starts for the current item alone.
         */
        private fun setupDownloadButton() {
            if (viewType != TYPE_UNOWNED) {
                downloadButton.visibility = View.GONE
                return
            }

            downloadButton.visibility = View.VISIBLE
            downloadButton.setOnClickListener {
                if (busy) {
                    return@setOnClickListener
                }

                setBusyState(true)

                // listOf(current) has type List<T?>, and the cast lets it pass as List<T>.
                @Suppress("UNCHECKED_CAST")
                showDownloadDialog(listOf(current) as List<T>)
            }
        }
    }
}
