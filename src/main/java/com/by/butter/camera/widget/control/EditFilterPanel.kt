/*
 * Shows a horizontal strip of photo filters for the editor, with optional entries for adjustments,
 * a filter store and filter management around the filter items. The filter list is rebuilt from
 * `FilterManager` each time the `Privileges` realm data changes. Selection requests made before
 * the first change are queued and replayed once it arrives. Taps select a filter, open a promotion
 * link, or, on the filter that is already chosen, show a strength `SeekView`. Strength edits are
 * kept in `strengthOverride` until the seek ends or the selection changes. Item decoration, tip
 * helper, favorite pin and flipper all read the same `filters` list and the same adapter-position
 * mapping.
 */
package com.by.butter.camera.widget.control

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.gallery.FiltersViewHolder
import com.by.butter.camera.navigation.launchActivity
import com.by.butter.camera.editor.adjustment.AdjustmentValue
import com.by.butter.camera.privilege.FilterManager
import com.by.butter.camera.privilege.FilterManagerActivity
import com.by.butter.camera.realm.ConfigStore
import com.by.butter.camera.realm.RealmChangeListener
import com.by.butter.camera.realm.RealmListeners
import com.by.butter.camera.util.intent.IntentUtils
import com.by.butter.camera.widget.FilterFavoritePin
import com.by.butter.camera.widget.RecyclerViewFlipper
import com.by.butter.camera.widget.TipLayout
import com.by.butter.camera.widget.edit.SeekView

import io.realm.RealmResults

import java.util.ArrayDeque

import kotlin.jvm.JvmField

class EditFilterPanel(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), TipsController {

    companion object {
        private const val TAG = "TAG"
        /**
         * View types returned by `FilterAdapter.getItemViewType`; the `ID_` values are fixed
         * stable ids for the rows that do not carry a filter, plus the null "no filter" entry.
         */
        private const val TYPE_ADJUSTMENTS = 0
        private const val TYPE_FILTER_STORE = 1
        private const val TYPE_FILTER = 2
        private const val TYPE_MANAGEMENT = 3
        private const val ID_MANAGEMENT = -2L
        private const val ID_STORE = -3L
        private const val ID_NO_FILTER = -1L
        private const val ID_ADJUSTMENTS = -4L
    }

    @BindView(R.id.filters)
    lateinit var filterRecyclerView: RecyclerView
    /**
     * Must be assigned by the owner before `tipHelper` or `pin` is first used, since both look up
     * their views through it lazily.
     */
    lateinit var editorRootView: ViewGroup
    @BindDimen(R.dimen.filter_item_offset)
    @JvmField var filterItemOffset: Int = 0

    @BindDimen(R.dimen.filter_favorite_divider_bottom)
    @JvmField var filterFavoriteDividerBottom: Int = 0

    @BindDimen(R.dimen.filter_favorite_divider_top)
    @JvmField var filterFavoriteDividerTop: Int = 0

    // 外部控制的强度
    private var strengthOverride: Int? = null

    /**
     * Becomes true on the first privileges change and is never reset, even on detach, so later
     * `selectFilter` calls run at once against the current list.
     */
    private var privilegesLoaded: Boolean = false
    /**
     * Actions from `runWhenPrivilegesReady`, drained in FIFO order by the privileges listener.
     */
    private val pendingActions = ArrayDeque<() -> Unit>()
    /**
     * Only cleared on detach if it is a `RealmResults`; any other value is just dropped.
     */
    private var addedPrivilegesSubscription: Any? = null

    /**
     * Set when the user taps a filter and cleared by `chooseFilter`. While true, a pending trial
     * filter that becomes accessible is not auto-selected, so it cannot override the user's tap.
     */
    private var keepPosition: Boolean = false

    /**
     * Item positions in the adapter are filter indexes shifted by the adjustments and store
     * entries; see `toItemPosition`/`toFilterIndex`.
     */
    private val filterAdapter = FilterAdapter()

    // 特权集合列表
    private val filters: MutableList<Filter?> = ArrayList()

    var onFilterChosenListener: OnFilterChosenListener? = null
    var onAdjustmentChosenListener: OnAdjustmentChosenListener? = null
    var onStrengthChangedListener: OnStrengthChangedListener? = null

    var filterStrengthSeekView: SeekView? = null
        set(value) {
            field?.callback = null
            field = value
            field?.callback = seekViewCallback
        }

    private val seekViewCallback = object : SeekView.SeekViewCallbackAdapter() {
        override fun onSeekStart() {
            val filter = chosenFilter
            // Reports the filter's stored strength, or 0 when no filter is chosen, before any drag
            // values arrive.
            onStrengthChangedListener?.onStrengthChanged(filter, filter?.strength ?: 0)
        }

        override fun onSeekStop() {
            // The last dragged value is written into the chosen filter only when the seek stops;
            // during the drag it lives in `strengthOverride`.
            val value = strengthOverride
            if (value != null) {
                chosenFilter?.strength = value
            }
        }

        override fun onValueChanged(value: AdjustmentValue, stringValue: Int) {
            onStrengthChangedListener?.onStrengthChanged(chosenFilter, stringValue)
            strengthOverride = stringValue
        }

        override fun onSeekCommitted() {
            onStrengthChangedListener?.onStrengthCommitted()
        }
    }

    // 选中滤镜的索引
    private var chosenPosition: Int = 0
    /**
     * Null when `chosenPosition` is 0 (the null entry) or out of range, e.g. -1 after
     * `chooseFilter` found no accessible match.
     */
    val chosenFilter: Filter?
        get() = getFilterAt(chosenPosition)

    /**
     * These three flags are read at call time by the item count, view types and both position
     * conversions. Together they decide where each filter sits in the adapter.
     */
    var showFilterStoreEntrance: Boolean = true

    var showFilterManagementEntrance: Boolean = true

    var showAdjustmentsEntrance: Boolean = true

    /**
     * A trial filter requested by id that is not yet accessible in the list. It is held until a
     * refresh finds it accessible or `notifyFilterChosen(true)` reports it.
     */
    private var pendingTrialFilter: Filter? = null

    private var promotionUri: String? = null

    override fun onAttachedToWindow() {
        // Each privileges change rebuilds the list first, then runs queued selections, so they
        // search the fresh list.
        addedPrivilegesSubscription = RealmListeners.listen(Privileges::class.java, object : RealmChangeListener<Privileges> {
            override fun onChange(element: Privileges) {
                refreshFilterList()
                privilegesLoaded = true
                while (pendingActions.isNotEmpty()) {
                    pendingActions.poll().invoke()
                }
            }

        })
        // Promotion URI for the store entry; it stays null if there is no editor config or no
        // promotion.
        ConfigStore.get(EditorConfig::class.java)?.let {
            it.filterPromotion?.uri?.let {
                promotionUri = it
            }
        }
        super.onAttachedToWindow()
    }

    override fun updateTips(imageChanged: Boolean) {
        // Tips are recomputed only when the image changed; otherwise they are hidden.
        if (imageChanged) {
            tipHelper.refreshTips()
        } else {
            tipHelper.setTipsVisible(false)
        }
    }

    override fun onDetachedFromWindow() {
        // Ends the subscription made in onAttachedToWindow.
        (addedPrivilegesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        addedPrivilegesSubscription = null
        tipHelper.setTipsVisible(false)
        super.onDetachedFromWindow()
    }

    /**
     * Safe to call before privileges load; the selection is deferred until the list exists.
     */
    fun selectFilter(filterId: String?, strength: Int? = null) {
        runWhenPrivilegesReady {
            chooseFilter(filterId, strength)
        }
    }

    /**
     * After returning from the management screen, only a pending trial filter is reported (nothing
     * if none); otherwise the current selection is re-announced without animation.
     */
    fun notifyFilterChosen(fromManagementActivity: Boolean) {
        if (fromManagementActivity) {
            pendingTrialFilter?.let {
                onFilterChosenListener?.onFilterSelected(it, false)
            }
        } else {
            onFilterChosenListener?.onFilterSelected(chosenFilter, false)
        }
    }

    private fun chooseFilter(filterId: String?, strength: Int? = null) {
        keepPosition = false
        // Matches only accessible filters, so a filter present but locked gives -1 here.
        val position = filters.indexOfFirst { it?.id == filterId && it != null && it.isAccessible }
        pendingTrialFilter = null
        if (position == -1) {
            // 可能是试用滤镜,先把状态存起来
            val potentialTrialFilter = FilterManager.findById(filterId)
            // A trial filter needs a non-empty path to be kept pending; its requested strength is
            // stored on it so it survives until selection.
            if (potentialTrialFilter?.isTrial == true && potentialTrialFilter.path?.isNotEmpty() == true) {
                potentialTrialFilter.strength = strength
                pendingTrialFilter = potentialTrialFilter
            }
        }
        // With -1 this leaves no filter chosen (`chosenFilter` is null) and reports null to the
        // listener.
        selectPosition(position, false, strength)
        if (position == -1) {
            filterRecyclerView.scrollToPosition(0)
        } else {
            // Converts the filter index to an adapter position, e.g. index 3 with both entrances
            // shown scrolls to item 5.
            filterRecyclerView.scrollToPosition(position.toItemPosition())
        }
    }

    private fun runWhenPrivilegesReady(action: ()->Unit) {
        if (privilegesLoaded) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    private fun pinFilter(filter: Filter?, view: View) {
        filter?.let {
            pin.bindTo(view, it)
        }
    }

    private fun refreshFilterList() {
        // When the null "no filter" entry is chosen, the id is null and the lookup below matches
        // index 0 again, because `null?.id == null`.
        val selectedFilterId = chosenFilter?.id
        filters.clear()
        filters.add(null)
        filters.addAll(FilterManager.getPrefixFilters())
        // 取加过的滤镜，并分别将收藏和未收藏放置到不同的集合中
        val addedFilters = FilterManager.getFilters()
        filters.addAll(addedFilters.filter { it.favorite })
        filters.addAll(FilterManager.getSuffixFilters())
        filters.addAll(addedFilters.filter { !it.favorite })

        // Selection is kept by id across rebuilds, since the rebuilt list may hold new objects in
        // new positions. An id no longer present falls back to 0, the no-filter entry.
        chosenPosition = filters.indexOfFirst { it?.id == selectedFilterId }
        if (chosenPosition == -1) {
            chosenPosition = 0
        } else {
            // `chosenFilter` now reads the new list, so this carries an in-progress override into
            // the new object, or rewrites the object's own strength.
            filters[chosenPosition]?.strength = strengthOverride?:chosenFilter?.strength
        }

        pendingTrialFilter?.let {
            val position = filters.indexOfFirst { filter -> filter?.id == it.id }
            if (position != -1) {
                val filter = filters[position]
                if (filter?.isAccessible == true) {
                    // Selected only if the user has not tapped another filter since the request;
                    // either way the pending state is cleared once the filter is accessible.
                    if (!keepPosition) {
                        selectPosition(position, false)
                    }
                    pendingTrialFilter = null
                }
            }
        }

        tipHelper.setFilters(filters)
        tipHelper.refreshTips()
        // A full reload is needed because positions and the favorite boundaries used by the
        // decoration may all have shifted.
        filterAdapter.notifyDataSetChanged()
    }

    fun resetToStart() {
        // Chooses the null entry at index 0 with animation and scrolls the strip back to its
        // start.
        selectPosition(0, true)
        filterRecyclerView.scrollToPosition(0)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // Stable ids come from `getItemId`, which derives them from filter hash codes.
        filterAdapter.setHasStableIds(true)
        filterRecyclerView.setHasFixedSize(true)
        filterRecyclerView.layoutManager = LinearLayoutManager(filterRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        filterRecyclerView.adapter = filterAdapter
        (filterRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        filterRecyclerView.addItemDecoration(itemDecoration)
        filterRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Tips and the favorite pin are positioned over child views, so both are re-aligned on
            // every scroll step.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                tipHelper.refreshTips()
                syncPinToFilter()
            }
        })
    }

    /**
     * Keeps the pin over its filter's item view. It does nothing when the pin is unbound, the
     * filter has left the list, or the item is not laid out.
     */
    fun syncPinToFilter() {
        pin.bindingId?.let { filterId ->
            val filterPosition = filters.indexOfFirst { it?.id == filterId }
            if (filterPosition < 0) return
            val filterChild = filterRecyclerView.layoutManager.findViewByPosition(filterPosition.toItemPosition())
            if (filterChild != null) {
                pin.moveTo(filterChild)
            }
        }
    }

    private fun selectPosition(filterPosition: Int, animate: Boolean, strength: Int? = null) {
        // Both the old and the new position are refreshed so only one item draws as selected.
        filterAdapter.notifyItemChanged(chosenPosition.toItemPosition())
        chosenPosition = filterPosition
        // Any unsaved seek value is replaced by the requested strength, or discarded when it is
        // null.
        strengthOverride = strength
        onFilterChosenListener?.let {
            chosenFilter?.let {
                // The requested strength is written into the filter only when a chosen-listener is
                // set, since this step sits inside its `let`.
                strength?.let { s ->
                    it.strength = s
                }
            }
            it.onFilterSelected(chosenFilter, animate)
        }
        tipHelper.setTipsVisible(true)
        filterAdapter.notifyItemChanged(filterPosition.toItemPosition())
    }

    override fun computeScroll() {
        super.computeScroll()
        // Gives the flipper a step on each scroll computation pass of this view.
        flipper.update()
    }

    private val itemDecoration = object : RecyclerView.ItemDecoration() {

        private val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.linegray)
        }

        // The first and last adapter items get an outer margin. The favorite group gets a doubled
        // margin on its outer sides to leave room for the dividers drawn in `onDrawOver`.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            val pos = parent.getChildAdapterPosition(view)
            when (pos) {
                0 -> outRect.left += filterItemOffset
                filterAdapter.itemCount - 1 -> outRect.right += filterItemOffset
                else -> {
                    // Favorites are contiguous in `filters`, so the first and last favorite bound
                    // the group.
                    val firstFavoriteItemInfo = filters.indexOfFirst { it?.favorite == true }
                    val lastFavoriteItemInfo = filters.indexOfLast { it?.favorite == true }
                    if (firstFavoriteItemInfo >= 0 && pos == firstFavoriteItemInfo.toItemPosition()) {
                        outRect.left += filterItemOffset * 2
                    }

                    if (lastFavoriteItemInfo >= 0 && pos == lastFavoriteItemInfo.toItemPosition()) {
                        outRect.right += filterItemOffset * 2
                    }
                }
            }
        }

        override fun onDrawOver(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
            parent?:return
            val firstFavoriteItemInfo = filters.indexOfFirst { it?.favorite == true }
            if (firstFavoriteItemInfo == -1) {
                return
            }
            val lastFavoriteItemInfo = filters.indexOfLast { it?.favorite == true }
            if (lastFavoriteItemInfo == -1) {
                return
            }

            val firstFavoriteFilterView = parent.layoutManager.findViewByPosition(firstFavoriteItemInfo.toItemPosition())
            firstFavoriteFilterView?.let {
                // Draws a 2px-wide vertical line `filterItemOffset` left of the first favorite,
                // between the configured top and bottom dimensions; nothing is drawn for favorites
                // not laid out.
                val x = it.left.toFloat() - filterItemOffset
                c?.drawRect(x - 1, filterFavoriteDividerTop.toFloat(), x + 1, filterFavoriteDividerBottom.toFloat(), paint)
            }

            val lastFavoriteFilterView = parent.layoutManager.findViewByPosition(lastFavoriteItemInfo.toItemPosition())
            lastFavoriteFilterView?.let {
                // Mirror of the left divider: `filterItemOffset` right of the last favorite's
                // right edge.
                val x = it.right.toFloat() + filterItemOffset
                c?.drawRect(x - 1, filterFavoriteDividerTop.toFloat(), x + 1, filterFavoriteDividerBottom.toFloat(), paint)
            }
        }
    }

    private val flipper: RecyclerViewFlipper by lazy {
        RecyclerViewFlipper(this, filterRecyclerView)
    }

    private val tipHelper: EditFilterPanelTipHelper by lazy {
        EditFilterPanelTipHelper(filterRecyclerView, editorRootView.findViewById(R.id.tips_favorite))
    }

    private val pin by lazy {
        editorRootView.findViewById<FilterFavoritePin>(R.id.favorite_pin)
    }

    /**
     * Any out-of-range index, including -1, yields null rather than throwing.
     */
    private fun getFilterAt(position: Int): Filter? {
        return when (position) {
            in 0 until filters.size -> filters[position]
            else -> null
        }
    }

    /**
     * Filter index to adapter position: adds one for each leading entrance that is shown, e.g. 0
     * becomes 2 with both shown.
     */
    private fun Int.toItemPosition(): Int {
        var position = this
        if (showAdjustmentsEntrance) {
            position += 1
        }
        if (showFilterStoreEntrance) {
            position += 1
        }
        return position
    }

    /**
     * Inverse of `toItemPosition`; leading entrance rows map to negative indexes.
     */
    private fun Int.toFilterIndex(): Int {
        var index = this
        if (showAdjustmentsEntrance) {
            index -= 1
        }
        if (showFilterStoreEntrance) {
            index -= 1
        }
        return index
    }

    interface OnFilterChosenListener {
        /**
         * Called instead of selecting when a tapped filter has `migratedFromLegacyShader` set.
         */
        fun onMigratedFilterChosen(filter: Filter)

        fun onFilterSelected(filter: Filter?, animate: Boolean)
    }

    interface OnAdjustmentChosenListener {
        fun onAdjustmentChosen()
    }

    interface OnStrengthChangedListener {
        /**
         * Called each time the strength seek view is displayed for the chosen filter.
         */
        fun onStrengthSeekShown()

        fun onStrengthChanged(filter: Filter?, strength: Int)

        fun onStrengthCommitted()
    }

    private inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // Peels off the leading entrances in order. Anything past the filters is the
            // management row, e.g. with both entrances and 4 filters, position 6 gives index 4,
            // which is `TYPE_MANAGEMENT`.
            var index = position
            if (showAdjustmentsEntrance) {
                if (index == 0) {
                    return TYPE_ADJUSTMENTS
                }
                index -= 1
            }
            if (showFilterStoreEntrance) {
                if (index == 0) {
                    return TYPE_FILTER_STORE
                }
                index -= 1
            }
            return when (index) {
                !in 0 until filters.size -> TYPE_MANAGEMENT
                else -> TYPE_FILTER
            }
        }

        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            return when (type) {
                TYPE_MANAGEMENT -> ID_MANAGEMENT
                TYPE_FILTER_STORE -> ID_STORE
                TYPE_ADJUSTMENTS -> ID_ADJUSTMENTS
                else -> {
                    // The null entry has no hash, so it uses `ID_NO_FILTER`.
                    filters[position.toFilterIndex()]?.hashCode()?.toLong() ?: ID_NO_FILTER
                }
            }
        }

        override fun getItemCount(): Int {
            var count = filters.size
            if (showAdjustmentsEntrance) {
                count += 1
            }
            if (showFilterStoreEntrance) {
                count += 1

            }
            // The management row is counted only when shown; `getItemViewType` relies on this so
            // out-of-range indexes appear only for that row.
            if (showFilterManagementEntrance) {
                count += 1
            }
            return count
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return createFilterViewHolder(parent, type)
        }

        fun createFilterViewHolder(parent: ViewGroup, type: Int): FiltersViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
            // Entrance rows get their click listeners once at creation because their action does
            // not depend on position; filter rows get theirs in `bindViewHolder`.
            when (type) {
                TYPE_MANAGEMENT -> view.setOnClickListener {
                    val intent = Intent(context, FilterManagerActivity::class.java)
                    context.launchActivity(intent)
                }
                TYPE_FILTER_STORE -> view.setOnClickListener {
                    val intent = IntentUtils.promotionIntent(promotionUri)
                    // With no promotion URI the store entry may yield no intent, in which case the
                    // tap does nothing.
                    if (intent != null) {
                        context.launchActivity(intent)
                    }
                }
                TYPE_ADJUSTMENTS -> view.setOnClickListener {
                    onAdjustmentChosenListener?.onAdjustmentChosen()
                }
            }
            return FiltersViewHolder(view)
        }

        /**
         * Click handler for a filter row, despite its name. It dispatches on the tapped item: the
         * null entry resets to no filter, a promotion opens its link without changing selection,
         * the chosen filter opens the strength seek, and any other filter becomes the selection.
         */
        private fun bindFilter(filter: Filter?, position: Int) {
            val filterPosition = position.toFilterIndex()
            val selected = filter == chosenFilter
            when {
                filter == null -> {
                    selectPosition(0, true)
                    flipper.flipTo(position)
                }
                filter.isPromotion -> {
                    filter.uri?.let {
                        if (it.isNotEmpty()) {
                            val intent = IntentUtils.viewUri(Uri.parse(it))
                            context.launchActivity(intent)
                        }
                    }
                }
                selected -> {
                    // Opening the seek starts from the filter's stored strength on a 0–100 scale
                    // and drops any leftover override.
                    strengthOverride = null
                    filterStrengthSeekView?.setDescription(chosenFilter?.name)
                    val strengthValue = chosenFilter?.strength ?: 0
                    filterStrengthSeekView?.prepare()
                    filterStrengthSeekView?.setValue(AdjustmentValue.of(0, 100, strengthValue))
                    filterStrengthSeekView?.display()
                    onStrengthChangedListener?.onStrengthSeekShown()
                }
                else -> {
                    val nextFilter = getFilterAt(filterPosition) ?: return
                    if (nextFilter.migratedFromLegacyShader) {
                        onFilterChosenListener?.onMigratedFilterChosen(nextFilter)
                    } else {
                        // Marks this as a user choice so a pending trial filter arriving later
                        // will not steal the selection.
                        keepPosition = true
                        selectPosition(filterPosition, true)
                        flipper.flipTo(position)
                    }
                }
            }
        }

        fun bindViewHolder(holder: FiltersViewHolder, position: Int) {
            val type = getItemViewType(position)
            // Holders are recycled, so a long-click from a previous accessible filter is removed
            // first; only accessible filters get it back and can be pinned.
            holder.itemView.setOnLongClickListener(null)
            when (type) {
                TYPE_ADJUSTMENTS -> holder.bindAdjustmentsEntrance()
                TYPE_FILTER_STORE -> holder.bindFilterStoreEntrance()
                TYPE_FILTER -> {
                    val filterIndex = position.toFilterIndex()
                    val filter = filters[filterIndex]
                    holder.bind(filter, filter == chosenFilter)
                    // The click captures this bind's filter and position; a rebind after list
                    // changes installs a fresh listener.
                    holder.itemView.setOnClickListener { bindFilter(filter, position) }
                    if (filter?.isAccessible == true) {
                        holder.itemView.setOnLongClickListener {
                            pinFilter(filter, it)
                            true
                        }
                    }
                }
                TYPE_MANAGEMENT -> holder.bindManagementEntrance()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindViewHolder(holder as FiltersViewHolder, position)
        }

    }
}
