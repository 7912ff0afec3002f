/*
 * Shows a horizontal strip of filters for the editor and keeps track of which one is chosen,
 * reporting each choice, un-choice or legacy pick to an OnFilterChosenListener. The list is
 * rebuilt from PrivilegeRepository each time the privileges query started in onAttachedToWindow
 * delivers results, and selectFilter calls made before that first delivery wait in a queue.
 * filterItems holds the filters, with a null entry at index 0 for "no filter". The adapter adds an
 * optional store entry before them and an optional manage entry after them. toAdapterPosition and
 * toFilterIndex convert between list indices and adapter positions, and SpacingItemDecoration
 * marks off the run of favorites.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.privilege.Filter
import app.filter.tip.FilterFavoriteTip
import app.filter.tip.TipVisibilityListener
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.gallery.FiltersViewHolder
import com.by.butter.camera.privilege.FilterManagerActivity
import com.by.butter.camera.widget.FilterFavoritePin
import com.by.butter.camera.widget.RecyclerViewFlipper
import com.by.butter.camera.widget.TipLayout
import app.cache.CacheRealmManager
import app.cache.PersistenceRealmManager
import app.cache.RealmConsumer
import app.config.AppIntents
import app.manager.PrivilegeRepository
import app.util.dip2px
import app.util.startActivitySafely
import io.realm.RealmResults
import java.util.ArrayDeque
import java.util.Queue

class EditFilterPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs), TipVisibilityListener {

    /**
     * Reads filterItems, chosenIndex and the entrance flags directly, so every change to them
     * needs a matching notify call on this adapter.
     */
    private val adapter = FilterAdapter()

    @BindView(R.id.filters)
    lateinit var filterRecyclerView: RecyclerView

    /**
     * Lazy because filterRecyclerView is only bound in onFinishInflate, and touching it earlier
     * would throw.
     */
    private val flipper: RecyclerViewFlipper by lazy {
        RecyclerViewFlipper(this, filterRecyclerView)
    }

    /**
     * Current selected filter.
     * When selected filter changes, onFilterChosenListener receives a callback.
     */
    private var chosenIndex: Int = 0

    /**
     * Set when the user picks a filter; a pending trial filter is then no longer chosen
     * when the filter list is rebuilt.
     */
    private var skipChoiceCallback = false

    /**
     * Strength of the chosen filter, applied again when the filter list is rebuilt.
     */
    private var strength: Int? = null

    /**
     * Index 0 is always the null "no filter" entry after a rebuild. Before the first rebuild the
     * list is empty, and chosenFilter is then null.
     */
    private val filterItems = mutableListOf<Filter?>()
    private var privilegesSubscription: Any? = null
    /**
     * Stays false until the first privileges delivery has rebuilt the list; until then
     * runWhenReady queues actions.
     */
    private var privilegesLoaded: Boolean = false

    /**
     * Pending actions must be executed after privileges are loaded.
     */
    private val pendingActions: Queue<() -> Unit> = ArrayDeque()

    /**
     * Filter requested by selectFilter that is not in the list yet (a trial, or one just
     * downloaded); it is chosen once it shows up in the list as accessible.
     */
    private var pendingTrialFilter: Filter? = null

    /**
     * Changing either flag shifts adapter positions and the item count, so the adapter must be
     * refreshed afterwards.
     */
    var showFilterStoreEntrance: Boolean = true
    var showFilterManagementEntrance: Boolean = true

    /**
     * Both this and pin look up views through editorRootView, so editorRootView must be set before
     * the first scroll, detach or choice.
     */
    private val tipHelper: FilterFavoriteTip by lazy {
        FilterFavoriteTip(
                filterRecyclerView,
                editorRootView.findViewById<TipLayout>(R.id.tips_favorite)
        )
    }

    private val pin: FilterFavoritePin by lazy {
        editorRootView.findViewById<FilterFavoritePin>(R.id.favorite_pin)
    }

    lateinit var editorRootView: ViewGroup
    private var promotionUri: String? = null
    private val spacingDecoration = SpacingItemDecoration(context)

    var onFilterChosenListener: OnFilterChosenListener? = null

    /**
     * Null when the "no filter" entry is chosen, and also when chosenIndex is -1 or out of range,
     * because filterAt checks the bounds.
     */
    val chosenFilter: Filter?
        get() = filterAt(chosenIndex)

    /**
     * Passes each computeScroll call, which the view system makes while drawing, on to the flipper
     * so its scrolling can advance.
     */
    override fun computeScroll() {
        super.computeScroll()
        flipper.computeScroll()
    }

    override fun onAttachedToWindow() {
        // The consumer rebuilds first and only then sets privilegesLoaded and drains the queue, so
        // queued selections search the new list. They run in the order they were queued.
        privilegesSubscription = PersistenceRealmManager.findAllAsync(Privileges::class.java, RealmConsumer<Privileges> {
            rebuildFilterList()
            privilegesLoaded = true
            while (!pendingActions.isEmpty()) {
                pendingActions.poll().invoke()
            }
        })
        // Keeps the earlier promotion URI when no EditorConfig is cached or it has no promotion.
        promotionUri = CacheRealmManager.findCached(
                EditorConfig::class.java
        )?.filterPromotion?.uri ?: promotionUri
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Ends the subscription made in onAttachedToWindow.
        (privilegesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        privilegesSubscription = null
        tipHelper.hideTip(false)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // Must come before the adapter is attached; once observers are registered, stable ids can
        // no longer be switched on.
        adapter.setHasStableIds(true)
        filterRecyclerView.setHasFixedSize(true)
        filterRecyclerView.layoutManager = LinearLayoutManager(filterRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        filterRecyclerView.adapter = adapter
        (filterRecyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        filterRecyclerView.addItemDecoration(spacingDecoration)
        filterRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Keeps the favorite tip and the pin lined up with their item views as the strip
                // scrolls.
                tipHelper.positionTip()
                updatePin()
            }
        })
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) tipHelper.positionTip() else tipHelper.hideTip(false)
    }

    /**
     * Finds the previous choice again by id, not by position, because the order changes when
     * favorites or privileges change. If the previous choice was "no filter", selectedId is null
     * and the leading null entry at index 0 matches.
     */
    fun rebuildFilterList() {
        val selectedId = chosenFilter?.id
        filterItems.clear()
        filterItems.add(null)
        filterItems.addAll(PrivilegeRepository.getFilterList())
        val accessibleFilters = PrivilegeRepository.getVisibleFilters()
        // Favorites come first, then migrated filters, then the other accessible filters. Only a
        // promoted filter that is also on the phone repeats an id of PrivilegeRepository.filterList,
        // and indexOfFirst then matches the earliest copy.
        filterItems.addAll(accessibleFilters.filter {
            it.favorite
        })
        filterItems.addAll(PrivilegeRepository.getMigratedFilters())
        filterItems.addAll(accessibleFilters.filter {
            !it.favorite
        })

        // If the id is gone, the choice falls back to index 0, "no filter", without telling the
        // listener.
        chosenIndex = filterItems.indexOfFirst { it?.id == selectedId }
        if(chosenIndex == -1) {
            chosenIndex = 0
        } else {
            filterItems[chosenIndex]?.let {
                // Puts back the strength saved by selectFilter or syncStrength; with none saved,
                // the item keeps its own strength.
                it.strength = strength ?: chosenFilter?.strength
            }
        }

        pendingTrialFilter?.let { pendingFilter ->
            // Select pending filter if it is currently accessible
            val i = filterItems.indexOfFirst { it?.id == pendingFilter.id }
            if(i != -1) {
                // An inaccessible pending filter stays pending for the next rebuild. An accessible
                // one is cleared either way, but it is only chosen if the user has not picked a
                // filter by tapping since the last selectFilter.
                filterItems[i]?.takeIf { it.isAccessible }?.apply {
                    if (!skipChoiceCallback) {
                        chooseFilter(i, false)
                    }
                    pendingTrialFilter = null
                }
            }
        }

        // Tip placement depends on the new order, so it is computed before the adapter is
        // refreshed.
        tipHelper.computeTipPosition(filterItems)
        tipHelper.positionTip()
        adapter.notifyDataSetChanged()
    }

    fun updatePin() {

        // Does nothing when no filter is pinned, when the pinned id is no longer listed, or when
        // its row is off screen (findViewByPosition returns null).
        val id = pin.bindingId ?: return

        val index = filterItems.indexOfFirst { it?.id == id }

        if(index < 0) {
            return
        }

        val anchor = filterRecyclerView.layoutManager?.findViewByPosition(toAdapterPosition(index))

        if (anchor != null) {
            pin.alignToAnchor(anchor)
        }

    }

    /**
     * Saves the chosen filter's current strength so the next rebuild applies it again.
     */
    fun syncStrength() {
        strength = chosenFilter?.strength
    }

    /**
     * Sends the current choice again with notify false. With pendingTrial true it sends the
     * waiting trial filter instead, or nothing if none is waiting.
     */
    fun dispatchChoice(pendingTrial: Boolean) {
        if(pendingTrial) {
            pendingTrialFilter?.let {
                onFilterChosenListener?.onFilterChosen(it, false)
            }
        } else {
            onFilterChosenListener?.onFilterChosen(chosenFilter, false)
        }
    }

    /**
     * Safe to call before privileges load: the selection is queued and runs after the first
     * rebuild.
     */
    fun selectFilter(
            id: String?,
            strength: Int? = null
    ) {
        runWhenReady {
            selectFilterNow(id, strength)
        }
    }

    private fun selectFilterNow(
            id: String?,
            strength: Int?
    ) {

        skipChoiceCallback = false
        // Only an accessible item matches. If the id is listed but locked, position stays -1 and
        // the filter may become pending instead.
        var position = filterItems.indexOfFirst { it?.id == id && it != null && it.isAccessible }

        // A new selection replaces any earlier pending one.
        pendingTrialFilter = null
        if (position == -1) {

            val newFilter = PrivilegeRepository.findFilter(id)

            // A filter with a path that the list does not hold yet (a trial, or one a template
            // just downloaded, before the list is rebuilt) is kept as pending
            if (newFilter != null && !newFilter.path.isNullOrEmpty()) {
                newFilter.strength = strength
                pendingTrialFilter = newFilter
            }

        }

        // With position -1, chosenIndex becomes -1 and the listener receives null. The next
        // rebuild then maps the null id back to index 0.
        applyChoice(
                index = position,
                strength = strength,
                notify = false
        )

        if (position == -1) {
            // Scrolls to the start of the strip when no listed filter matched.
            filterRecyclerView.scrollToPosition(0)
        } else {
            filterRecyclerView.scrollToPosition(toAdapterPosition(position))
        }

    }

    private fun runWhenReady(action: () -> Unit) {
        if (privilegesLoaded) {
            action.invoke()
        } else {
            pendingActions.add(action)
        }
    }

    private fun bindFavoritePin(favorite: Filter?, anchor: View) {
        favorite?.run {
            pin.bindFilter(anchor, this)
        }
    }

    /**
     * Marks the old row changed before moving chosenIndex and the new row after, so both rows
     * redraw their selected state. A non-null strength is also written onto the chosen Filter
     * object itself, not just kept in this.strength.
     */
    private fun applyChoice(
            index: Int,
            strength: Int?,
            notify: Boolean
    ) {

        adapter.notifyItemChanged(toAdapterPosition(chosenIndex))
        chosenIndex = index
        this.strength = strength

        onFilterChosenListener?.let { listener ->
            listener.onFilterChosen(chosenFilter?.apply { if (strength != null) this.strength = strength }, notify)
        }

        tipHelper.hideTip(true)
        adapter.notifyItemChanged(toAdapterPosition(index))

    }

    private fun chooseFilter(index: Int, notify: Boolean) {
        applyChoice(index, null, notify)
    }

    private fun filterAt(index: Int): Filter? {
        // Example: with 5 items, indices 0 to 4 give an item, while -1 or 5 give null instead of
        // throwing.
        return if (index in 0 until filterItems.size) filterItems[index] else null
    }

    /**
     * Example: with the store entry shown, filter index 2 is adapter position 3; without it, it is
     * position 2.
     */
    private fun toAdapterPosition(index: Int): Int {
        return if (showFilterStoreEntrance) index + 1 else index
    }

    private fun toFilterIndex(position: Int): Int {
        return if (showFilterStoreEntrance) position - 1 else position
    }

    interface OnFilterChosenListener {
        fun onLegacyFilterChosen(filter: Filter)
        fun onFilterChosen(filter: Filter?, notify: Boolean)
        fun onFilterUnchosen(filter: Filter)
    }

    /**
     * Widens the gaps on either side of the favorites run and paints a white band with a short
     * grey divider line in each widened gap.
     */
    private inner class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
        private val itemOffset by lazy {
            context.resources.getDimensionPixelSize(R.dimen.edit_filter_panel_item_offset)
        }

        private val spaceLineWidth by lazy {
            dip2px(context, 2.0f)
        }

        private val spaceLineHeightHalf by lazy {
            dip2px(context, 10.0f)
        }

        private val spaceLineColor by lazy {
            ContextCompat.getColor(context, R.color.color_c6c6c6)
        }

        private val paint = Paint()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            // The first and last adapter positions never get extra space, even when they hold a
            // favorite.
            if (pos == 0 || pos == adapter.itemCount - 1) return
            val start = filterItems.indexOfFirst { it?.favorite == true }
            val end = filterItems.indexOfLast { it?.favorite == true }
            // Example: with the store entry shown and favorites at filter indices 1 and 2,
            // position 2 gets 2×itemOffset extra on its left and position 3 gets 2×itemOffset
            // extra on its right.
            if (start >= 0 && pos == toAdapterPosition(start)) {
                outRect.left += (itemOffset * 2)
            }
            if (end >= 0 && pos == toAdapterPosition(end)) {
                outRect.right += (itemOffset * 2)
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            val start = filterItems.indexOfFirst { it?.favorite == true }

            if (start == -1) {
                return
            }
            val end = filterItems.indexOfLast { it?.favorite == true }
            if (end == -1) {
                return
            }

            // The white rect fills the widened left gap, and the divider sits at its middle,
            // itemOffset left of the child. It runs 10dp above and below the vertical center of
            // the preview view and is 2dp wide.
            parent.layoutManager?.findViewByPosition(toAdapterPosition(start))?.also { child ->
                paint.reset()

                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                canvas.drawRect(
                    (child.left - itemOffset * 2).toFloat(), 0f,
                    child.left.toFloat(), child.bottom.toFloat(), paint
                )

                child.findViewById<View>(R.id.filter_preview).also {
                    val y = it.top + it.height / 2.0f
                    paint.color = spaceLineColor
                    paint.style = Paint.Style.STROKE
                    paint.strokeCap = Paint.Cap.ROUND
                    paint.strokeWidth = spaceLineWidth.toFloat()
                    canvas.drawLine((child.left - itemOffset).toFloat(), y - spaceLineHeightHalf,
                        (child.left - itemOffset).toFloat(),
                        y + spaceLineHeightHalf, paint)
                }
            }

            // Draws the same band and divider to the right of the last favorite. The paint is
            // reset first because the left pass left it in stroke mode.
            parent.layoutManager?.findViewByPosition(toAdapterPosition(end))?.also { child ->
                paint.reset()

                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                canvas.drawRect(
                    child.right.toFloat(), 0f,
                    (child.right + itemOffset * 2).toFloat(), child.bottom.toFloat(),
                    paint
                )

                child.findViewById<View>(R.id.filter_preview).also {
                    val y = it.top + it.height / 2.0f
                    paint.color = spaceLineColor
                    paint.style = Paint.Style.STROKE
                    paint.strokeCap = Paint.Cap.ROUND
                    paint.strokeWidth = spaceLineWidth.toFloat()
                    canvas.drawLine((child.right + itemOffset).toFloat(), y - spaceLineHeightHalf,
                        (child.right + itemOffset).toFloat(),
                        y + spaceLineHeightHalf, paint)
                }
            }
        }

    }

    inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater: LayoutInflater by lazy {
            LayoutInflater.from(context)
        }

        /**
         * Store and manage entries use fixed negative ids. Filters use their hashCode, and the
         * null "no filter" entry gets NO_ID.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            return when(type) {
                TYPE_STORE -> ID_STORE
                TYPE_MANAGE -> ID_MANAGE
                else -> {
                    val filter = filterItems[toFilterIndex(position)]
                    filter?.hashCode()?.toLong() ?: NO_ID
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_STORE) {
                return StoreViewHolder(
                    inflater.inflate(R.layout.item_filter_more, parent, false)
                ).apply {
                    itemView.setOnClickListener {
                        AppIntents.uriStringIntent(promotionUri)?.let {
                            context.startActivitySafely(it)
                        }
                    }
                }
            } else {
                val itemView = inflater.inflate(R.layout.item_filter, parent, false)
                if (viewType == TYPE_MANAGE) {
                    itemView.setOnClickListener {
                        context.startActivitySafely(Intent(context, FilterManagerActivity::class.java))
                    }
                }
                return FiltersViewHolder(itemView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = getItemViewType(position)
            when (type) {
                TYPE_FILTER -> {
                    val filter = filterItems[toFilterIndex(position)]
                    (holder as FiltersViewHolder).bind(filter, filter == chosenFilter)
                    holder.itemView.setOnClickListener {
                        // Passes on the position and filter as they were at bind time; the rows
                        // are rebound after each rebuild.
                        handleFilterClick(filter, position)
                    }
                    holder.itemView.setOnLongClickListener(null)
                    // Only accessible filters can be pinned as favorites by long press; the
                    // listener is cleared first because holders are reused.
                    if (filter != null && filter.isAccessible) {
                        holder.itemView.setOnLongClickListener {
                            bindFavoritePin(filter, it)
                            true
                        }
                    }
                }
                TYPE_MANAGE -> {
                    (holder as FiltersViewHolder).bindManageFilter()
                    holder.itemView.setOnLongClickListener(null)
                }
                TYPE_STORE -> {
                    holder.itemView.setOnLongClickListener(null)
                }
            }
        }

        private fun handleFilterClick(filter: Filter?, position: Int) {

            // A tap on the chosen filter counts as un-choosing it. The null entry is handled by
            // the first branch before this check matters, even though null also equals
            // chosenFilter when "no filter" is chosen.
            val unchosen = filter == chosenFilter
            val filterIndex = toFilterIndex(position)

            when {
                filter == null -> {
                    // Tapping "no filter" always picks index 0 and notifies, whatever was chosen
                    // before.
                    chooseFilter(0, true)
                    flipper.flipTo(position)
                }
                filter.isPromotion -> {
                    filter.uri?.takeIf { it.isNotEmpty() }?.apply {
                        context.startActivitySafely(AppIntents.uriIntent(Uri.parse(this)))
                    }
                }
                unchosen -> {
                    // Clears the saved strength but keeps chosenIndex. What happens next is up to
                    // the listener.
                    strength = null
                    onFilterChosenListener?.onFilterUnchosen(filter)
                }
                else -> {
                    filterAt(filterIndex)?.run {
                        if (migratedFromLegacyShader) {
                            // Filters migrated from the legacy shader are only reported; they
                            // never become the chosen item here.
                            onFilterChosenListener?.onLegacyFilterChosen(this)
                        } else {
                            // Marks this as a user pick so a later rebuild does not switch to a
                            // pending trial filter.
                            skipChoiceCallback = true
                            chooseFilter(filterIndex, true)
                            flipper.flipTo(position)
                        }
                    }

                }
            }

        }

        override fun getItemViewType(position: Int): Int {
            return when {
                showFilterStoreEntrance && position == 0 -> TYPE_STORE
                // Positions inside the filter range are filters; the only other position past the
                // store entry is the trailing manage entry, which getItemCount adds only when
                // showFilterManagementEntrance is true.
                position - (if (showFilterStoreEntrance) 1 else 0) in 0 until filterItems.size -> TYPE_FILTER
                else -> TYPE_MANAGE
            }
        }

        override fun getItemCount(): Int {
            // Example: 6 filter items with both entrances shown gives 8 positions: store at 0,
            // filters at 1 to 6, manage at 7.
            return filterItems.size +
                    (if (showFilterStoreEntrance) 1 else 0) +
                    (if (showFilterManagementEntrance) 1 else 0)
        }

    }

    inner class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_STORE = 1
        const val TYPE_FILTER = 2
        const val TYPE_MANAGE = 3
        /**
         * The three ids are distinct negative values, so the fixed store and manage entries and
         * the null "no filter" entry never share an id.
         */
        const val NO_ID: Long = -1
        const val ID_MANAGE = -2L
        const val ID_STORE = -3L
    }

}
