/*
 * Shows a horizontal, snapping strip of camera filters and reports choices through Callback. The
 * strip can have a store header, which is added only when the cached EditorConfig carries a
 * promotion uri, and it always has a manage footer. onFinishInflate must bind views before
 * anything else, because the header and footer inflate against filtersRecyclerView. It then wires
 * touch, decoration, layout manager and adapter, and finally calls reloadFilters. The panel's
 * filters list holds data indexes, while adapter positions also count the header and pass through
 * toAdapterPosition/toDataPosition. Taps, selectNeighbor, selectFilterById,
 * selectFirstNormalFilter and reloadFilters all end in handleSelection, and setChecked slides the
 * whole panel in or out.
 */
package com.by.butter.camera.gallery.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView

import app.analytics.events.CameraEvents
import app.cache.CacheRealmManager
import app.config.AppIntents
import app.gesture.FiltersAdapter
import app.manager.PrivilegeRepository
import app.scroll.ItemClickListener
import app.ui.delegate.CheckableButton
import com.by.butter.camera.util.animation.AnimatorListeners
import app.common.core.base.snap.FilterSnapHelper
import app.util.startActivitySafely

import kotlin.jvm.JvmField

/**
 * 相机的水平过滤器面板，通过adapter及snapHelper展示可用的过滤器。
 */
class CameraFiltersPanel(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), CheckableButton {

    /**
     * Receives change, reselect and legacy-filter events from handleSelection; while null, those
     * events are dropped.
     */
    var callback: Callback? = null

    /**
     * Only read here, by reloadFilters, to restore the selection by id after the list is rebuilt.
     */
    var chosenFilter: Filter? = null

    /**
     * Distance setChecked slides the panel; ending at this offset (translationY > 0) makes the end
     * listener hide the panel.
     */
    @BindDimen(R.dimen.camera_filters_panel_height)
    @JvmField
    var filtersPanelHeight: Int = 0

    @BindView(R.id.camera_filters_recycler_view)
    internal lateinit var filtersRecyclerView: RecyclerView

    /**
     * Added as left inset on the header and right inset on the footer by the item decoration.
     */
    @BindDimen(R.dimen.camera_filter_item_padding)
    @JvmField
    var itemPadding: Int = 0

    /**
     * Footer preview background in light mode; dark mode uses originalBackgroundDark instead.
     */
    @BindColor(R.color.bg_gray)
    @JvmField
    var grayColor: Int = 0

    @BindColor(R.color.camera_panel_filter_original_background)
    @JvmField
    var originalBackgroundDark: Int = 0

    @BindColor(R.color.camera_panel_dark_background)
    @JvmField
    var darkBackgroundColor: Int = 0

    @BindColor(R.color.gray)
    @JvmField
    var darkTextColor: Int = 0


    /**
     * The setter rebinds the adapter items with the new mode and recolors the header and footer by
     * hand; either of those may be null and is then skipped.
     */
    override var darkMode = false
        set(value) {
            field = value
            setBackgroundColor(if (darkMode) darkBackgroundColor else Color.WHITE)
            adapter.darkMode = value
            adapter.notifyDataSetChanged()
            updateItemColors(shopHeader)
            updateItemColors(manageFooter)
        }

    private var snapHelper: FilterSnapHelper? = null //控制列表滚动

    private var shopHeader: View? = null

    private var manageFooter: View? = null

    /**
     * Set only together with shopHeader, and used as the target when the header is tapped.
     */
    private var promotionUri: String? = null

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Reading returns the adapter's selected data index. Assigning goes through select and
     * handleSelection, so it can also open an activity or fire a callback rather than just storing
     * the value.
     */
    var selectedFilterPosition: Int
        get() = adapter.selectedIndex
        set(value) = select(value)

    /**
     * After reloadFilters, index 0 is a null placeholder and the rest come from
     * PrivilegeRepository.
     */
    private val filters: MutableList<Filter?> = mutableListOf()

    private val adapter = FiltersAdapter()

    /**
     * The name color flips for both views, but only the footer's preview background changes; the
     * header keeps its yellow image in both modes.
     */
    private fun updateItemColors(view: View?) {
        if (view == null) return
        view.findViewById<ButterTextView>(R.id.filter_name).setTextColor(if (darkMode) Color.WHITE else darkTextColor)
        if (view == manageFooter) {
            view.findViewById<ButterDraweeView>(R.id.filter_preview)
                    .hierarchy.setBackgroundImage(ColorDrawable(if (darkMode) originalBackgroundDark else grayColor))
        }
    }

    private fun createManageFooter(): View {
        val inflater = LayoutInflater.from(context)
        // The RecyclerView is passed only for layout params; attachToRoot is false so the adapter
        // can attach the view itself.
        val view = inflater.inflate(R.layout.item_filter, filtersRecyclerView, false)
        view.findViewById<ButterDraweeView>(R.id.filter_preview)
                .hierarchy.setBackgroundImage(ColorDrawable(grayColor))
        view.findViewById<ButterDraweeView>(R.id.filter_overlay).setImageUriWithOptions("res:///${R.drawable.ic_filter_manager_18}", false, true)
        view.findViewById<ButterTextView>(R.id.filter_name).text = context.getString(R.string.filter_managing)
        return view
    }

    private fun createShopHeader(): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_filter, filtersRecyclerView, false)
        view.findViewById<ButterDraweeView>(R.id.filter_preview)
                .hierarchy.setImage(ColorDrawable(ContextCompat.getColor(context, R.color.yellow)), 1.0f, true)
        view.findViewById<ButterDraweeView>(R.id.filter_overlay).setImageUriWithOptions("res:///${R.drawable.ic_filter_shop}", false, true)
        view.findViewById<ButterTextView>(R.id.filter_name).text = context.getString(R.string.title_shop)
        return view
    }

    /**
     * The panel starts at the opposite end of its target. With a height of 120, checking goes from
     * 120 to 0 (slide in), and unchecking goes from 0 to 120, after which the end listener sets
     * GONE. VISIBLE is set first so the slide-out is seen too, and the rebind is posted to run
     * after the current message.
     */
    override fun setChecked(newChecked: Boolean) {
        this.translationY = if (newChecked) filtersPanelHeight.toFloat() else 0.0f
        visibility = VISIBLE
        animate()
                .translationY(if (!newChecked) filtersPanelHeight.toFloat() else 0.0f)
                .start()
        post { adapter.notifyDataSetChanged() }
    }

    override fun computeScroll() {
        super.computeScroll()
        // Gives the snap helper a hook on every computeScroll pass of this view.
        snapHelper?.computeScroll()
    }

    /**
     * Steps toward the end or the start, skipping promotion entries. The null placeholder counts
     * as selectable because null?.isPromotion != true holds. Example: for [null, A, Promo, B] with
     * selection 1, going bigger skips 2 and lands on 3. If nothing qualifies, the index is
     * unchanged.
     */
    fun selectNeighbor(bigger: Boolean) {
        var index = selectedFilterPosition
        if (bigger) {
            for (i in (index + 1) until filters.size) {
                if (filters[i]?.isPromotion != true) {
                    index = i
                    break
                }
            }
        } else {
            for (i in (index - 1) downTo 0) {
                if (filters[i]?.isPromotion != true) {
                    index = i
                    break
                }
            }
        }
        selectedFilterPosition = clampPosition(index)
    }

    fun notifySelectedFilter() {
        // Moves the strip to the current selection without changing it or firing callbacks.
        snapHelper?.jumpTo(adapter.toAdapterPosition(selectedFilterPosition))
    }

    fun selectFirstNormalFilter() {
        // Skips the placeholder and promotions and does nothing if none remain. scroll is false,
        // so an already selected filter produces no callback.
        val firstFilter = filters.firstOrNull { it != null && !it.isPromotion } ?: return
        handleSelection(adapter.toAdapterPosition(filters.indexOf(firstFilter)), false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run first: it fills filtersRecyclerView and the bound colors and dimens used below.
        ButterKnife.bind(this)

        snapHelper = FilterSnapHelper(this, filtersRecyclerView)

        filtersRecyclerView.addOnItemTouchListener(object : ItemClickListener(context) {
            override fun onItemClick(position: Int) {
                // Taps pass scroll=true, which is the only way onFilterReselected can fire.
                handleSelection(position, true)
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Stops ancestors from intercepting the gesture once the list sees a touch, so
                // horizontal swipes stay in the strip.
                requestDisallowInterceptTouchEvent(true)
                return super.onInterceptTouchEvent(rv, e)
            }
        })

        filtersRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (adapter.isHeader(position)) {
                    outRect.left += itemPadding
                } else if (adapter.isFooter(position)) {
                    outRect.right += itemPadding
                }
            }
        })

        filtersRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        filtersRecyclerView.adapter = adapter

        // Without a cached promotion uri there is no header and promotionUri stays null.
        CacheRealmManager.findCached(EditorConfig::class.java)?.filterPromotion?.uri?.apply {
            promotionUri = this
            shopHeader = createShopHeader().also {
                adapter.setHeaderView(it)
            }
        }

        manageFooter = createManageFooter().also {
            adapter.setFooterView(it)
        }

        // Runs after the adapter, header and footer are in place, so setItems fills a fully built
        // adapter.
        reloadFilters()

        // One listener on this view's property animator serves every setChecked call, and it hides
        // the panel only after a slide-out.
        animate().setListener(object : AnimatorListeners.AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
                if (translationY > 0) {
                    visibility = GONE
                }
            }
        })

    }

    /**
     * The argument is used as an index into filters and then converted to an adapter position.
     */
    private fun select(adapterIndex: Int) {
        // A null entry (the slot-0 placeholder) maps to index 0.
        val filterIndex = if (filters[adapterIndex] == null) 0 else adapterIndex
        handleSelection(adapter.toAdapterPosition(filterIndex), false)
    }

    /**
     * Order matters: header, then footer, then promotion (opens its uri and is never selected),
     * then reselect (fires only when scroll), then legacy (handed to the callback and never
     * selected), then a real change. Example: with selection 2, tapping it fires
     * onFilterReselected, while selecting 2 in code does nothing. Picking the placeholder reaches
     * the last branch and reports onFilterChanged(null).
     */
    private fun handleSelection(adapterPosition: Int, scroll: Boolean) {
        when {
            adapter.isHeader(adapterPosition) -> {
                val intent = AppIntents.uriStringIntent(promotionUri)
                CameraEvents.INSTANCE.trackClickFilterStore()
                context.startActivitySafely(intent)
            }
            adapter.isFooter(adapterPosition) -> context.startActivitySafely(AppIntents.filterManageIntent())
            else -> {
                val filterPosition = adapter.toDataPosition(adapterPosition)

                // Returns null for an out-of-range position as well as for the placeholder.
                val filter = getFilterAt(filterPosition)

                if (filter?.isPromotion == true) {
                    filter.uri?.let {
                        context.startActivitySafely(AppIntents.uriIntent(Uri.parse(it)))
                    }

                } else if (adapter.selectedIndex == filterPosition) {
                    if (scroll) {
                        callback?.onFilterReselected(filter)
                    }
                } else if (filter != null && filter.migratedFromLegacyShader) {
                    callback?.onLegacyFilterSelected(filter)
                } else {
                    adapter.selectedIndex = filterPosition
                    // scrollTo takes the adapter position; the later notifyDataSetChanged redraws
                    // the selection highlight.
                    snapHelper?.scrollTo(adapterPosition)
                    adapter.notifyDataSetChanged()
                    callback?.onFilterChanged(filter)
                }
            }
        }
    }


    fun getFilterById(id: String): Filter? {
        return filters.firstOrNull { it?.id == id }
    }

    /**
     * Example with 5 entries: -1 gives 0 and 7 gives 4. An empty list gives -1.
     */
    private fun clampPosition(position: Int): Int {
        return when {
            position < 0 -> 0
            position >= filters.size -> filters.size - 1
            else -> position
        }
    }

    fun selectFilterById(filterId: String?) {
        val filter = filters.firstOrNull { it?.id == filterId }
        // An unknown or null id falls back to index 0, which is the null placeholder after a
        // reload.
        val filterIndex = if (filter != null) filters.indexOf(filter) else 0
        handleSelection(adapter.toAdapterPosition(filterIndex), false)
    }

    fun getFilterAt(filterPosition: Int): Filter? {
        return if (filterPosition < 0 || filterPosition >= filters.size) null else filters[filterPosition]
    }

    /**
     * Rebuilds the list as the placeholder, then getFilterList, migrated and visible filters. Each
     * filter takes the strength stored under its id before the reload, so adjusted strengths
     * survive. When isSelected is false, the previous choice is not reselected.
     */
    @JvmOverloads
    fun reloadFilters(isSelected: Boolean = true) {
        //暂存各过滤器当前的strength
        val paramMap = filters.filterNotNull().associate { it.id to it.strength }
        filters.clear()
        filters.addAll(PrivilegeRepository.getFilterList())
        filters.addAll(PrivilegeRepository.getMigratedFilters())
        filters.addAll(PrivilegeRepository.getVisibleFilters())
        // Inserted after the three addAll calls so that it ends up at index 0.
        filters.add(0, null)
        filters.forEach {
            paramMap[it?.id]?.also { strength ->
                it?.strength = strength
            }
        }
        adapter.setItems(filters)
        if (!isSelected) {
            return
        }
        //just bring back the selected filter
        if (chosenFilter != null) {
            val position = filters.indexOfFirst { it?.id == chosenFilter?.id }
            // If the chosen filter is gone, the adapter keeps whatever selection it had.
            if (position >= 0) {
                select(position)
            }
        }
    }

    /**
     * 清空缓存的view
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 缓存[findViewById]的查询结果。
     */
    fun findCachedView(id: Int): View? {
        // The map is created on first use. A null result is stored, but cache[id] being null falls
        // through ?:, so that id is looked up again each time. Entries stay until clearViewCache.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also {
            cache[id] = it
        }
    }

    interface Callback {
        fun onFilterChanged(filter: Filter?)
        fun onFilterReselected(filter: Filter?)
        /**
         * Always called with a non-null filter, since only migrated legacy filters reach it.
         */
        fun onLegacyFilterSelected(filter: Filter)
    }

}
