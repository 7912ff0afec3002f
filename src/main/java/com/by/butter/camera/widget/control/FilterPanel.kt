/*
 * A horizontal strip for choosing a photo filter, opening promotion links, launching the filter
 * manager and tuning the chosen filter's strength through a SeekView. Filters come from
 * FilterPrivileges and promotions from EditorConfig; reloadFilters rebuilds both lists and keeps
 * the previous choice by id, and the inner adapter turns each adapter position into an item type
 * plus an index with resolveItem. The selection is kept as chosenIndex into filters, where -1
 * means no filter, and chooseFilter sends Boolean payloads so only the chosen state of the old and
 * new rows is redrawn. Calls to selectFilterById wait in a queue until the first Privileges change
 * has arrived and then run in order.
 */
package com.by.butter.camera.widget.control

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.edit.adjustment.AdjustmentValue
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.config.app.FilterPromotion
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.navigation.launchActivity
import com.by.butter.camera.privilege.FilterManagerActivity
import com.by.butter.camera.privilege.FilterPrivileges
import com.by.butter.camera.realm.RealmCallback
import com.by.butter.camera.realm.RealmConfigProvider
import com.by.butter.camera.realm.RealmHelper
import com.by.butter.camera.util.intent.UriIntentFactory
import com.by.butter.camera.util.storage.StoragePaths
import com.by.butter.camera.widget.FilterFlipper
import com.by.butter.camera.widget.edit.FilterView
import com.by.butter.camera.widget.edit.SeekView
import com.facebook.drawee.d.q
import io.realm.RealmResults

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList

class FilterPanel : LinearLayout {

    /**
     * The inner adapter has no data of its own; it reads filters, promotions, headerPromotion,
     * chosenIndex and imageUri from this panel at bind time.
     */
    private var adapter = FilterAdapter()

    /**
     * Index into filters, not an adapter position; getChosenFilterPositionInAdapter converts it,
     * and -1 stands for the no-filter row.
     */
    private var chosenIndex = -1

    /**
     * The first promotion flagged header, shown at adapter position 0 and kept out of promotions.
     */
    private var headerPromotion: FilterPromotion? = null

    /**
     * Only non-header promotions whose ids the current Privileges do not contain, so filters the
     * user already owns are not advertised twice.
     */
    private val promotions = ArrayList<FilterPromotion>()
    private val filters = ArrayList<Filter>()
    /**
     * Actions from runWhenReady that arrive before the first Privileges callback; they run
     * first-in first-out once filters are loaded.
     */
    private val pendingActions = ArrayDeque<() -> Unit>()

    private var editorConfigSubscription: Any? = null

    private var privilegesSubscription: Any? = null

    /**
     * Set true by the first Privileges change and never set back to false in this class, so later
     * actions run at once.
     */
    private var ready = false

    /**
     * Uri of the JPEG written by saveThumbnail; the no-filter and filter rows load their
     * thumbnails from it, and the manage row passes it to FilterManagerActivity. It stays null
     * until a save finishes and becomes null again if a save fails.
     */
    private var imageUri: Uri? = null

    @BindView(R.id.filters)
    lateinit var filterList: RecyclerView

    @BindDimen(R.dimen.filter_item_offset)
    @JvmField
    var filterItemOffset: Int = 0

    @BindDimen(R.dimen.control_panel_image_size)
    @JvmField
    var thumbnailSize: Int = 0

    private lateinit var flipper: FilterFlipper

    var onFilterChosenListener: OnFilterChosenListener? = null
    var onAdjustmentChosenListener: OnMoreClickedListener? = null
    var onStrengthChangedListener: OnStrengthChangedListener? = null

    /**
     * Pending strength as a fraction between 0 and 1 while the seek view is open; null means the
     * value has not moved since the seek was opened, so onConfirm leaves the filter unchanged.
     */
    private var filterStrength: Double? = null

    /**
     * Each assignment installs a fresh callback on the new SeekView, and the strength flow depends
     * on this: filter rows only show the seek view when one has been set.
     */
    var filterStrengthSeekView: SeekView? = null
        set(value) {
            field = value
            value?.setCallback(object : SeekView.CallbackAdapter() {
                override fun onCancel() {
                    val filter = getChosenFilter()
                    // Sends the filter's stored strength so the listener can undo the preview; the
                    // filter itself is not changed.
                    onStrengthChangedListener?.onStrengthChanged(filter, getChosenFilter()?.strength ?: 0f)
                }

                override fun onConfirm() {
                    val filter = getChosenFilter()
                    // Only at this point does the previewed value become the filter's strength.
                    filterStrength?.let { filter?.strength = it.toFloat() }
                }

                override fun onHidden() {
                    onStrengthChangedListener?.onStrengthSeekEnd()
                }

                // The item is created with range 0 to 100, so realValue is a percentage: 65
                // previews 0.65f and stores 0.65 as the pending value.
                override fun onValueChanged(adjustmentValue: AdjustmentValue, realValue: Int) {
                    onStrengthChangedListener?.onStrengthChanged(getChosenFilter(), realValue / 100f)
                    filterStrength = realValue / 100.0
                }
            })
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun getChosenFilter(): Filter? = getFilterAt(chosenIndex)

    override fun onAttachedToWindow() {
        // Each Privileges change reloads the filters, passing null so promotions are read again
        // from EditorConfig, then empties the queue of waiting actions.
        privilegesSubscription = RealmConfigProvider.subscribe(Privileges::class.java, object : RealmCallback<Privileges> {
            override fun onChanged(realmEntity: Privileges) {
                reloadFilters(null)
                ready = true
                while (pendingActions.isNotEmpty()) {
                    pendingActions.poll()()
                }
            }
        })
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Ends the privileges subscription made in onAttachedToWindow.
        (privilegesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        privilegesSubscription = null
        super.onDetachedFromWindow()
    }

    /**
     * An id that is null or not found gives index -1, which selects the no-filter row;
     * filterList.d then gets either 0 or the chosen row's adapter position.
     */
    fun selectFilterById(id: String?) {
        runWhenReady {
            val index = filters.indexOfFirst { it.id == id }
            chooseFilter(index)
            if (index == -1) {
                filterList.d(0)
            } else {
                filterList.d(getChosenFilterPositionInAdapter())
            }
        }
    }

    private fun runWhenReady(action: () -> Unit) {
        if (ready) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    /**
     * Keeps the selection by id across a reload. If the chosen filter has gone, indexOfFirst
     * returns -1 and the panel falls back to no filter without telling onFilterChosenListener.
     */
    private fun reloadFilters(promotions: List<FilterPromotion>?) {
        val seek = getChosenFilter()
        val seekId = seek?.id
        filters.clear()
        filters.addAll(FilterPrivileges.getFilters())
        val index = filters.indexOfFirst { it.id == seekId }
        chosenIndex = index
        // A null argument, as from the Privileges callback, means the promotions stored in
        // EditorConfig are used instead.
        updatePromotions(promotions ?: RealmHelper.get(EditorConfig::class.java)?.filterPromotions)
        adapter.notifyDataSetChanged()
    }

    /**
     * The header promotion is picked whether or not the user owns it. The list of other promotions
     * stays empty when promotions or Privileges is missing.
     */
    private fun updatePromotions(promotions: List<FilterPromotion>?) {
        this.promotions.clear()
        headerPromotion = promotions?.firstOrNull { it.header }
        val privileges = RealmConfigProvider.get(Privileges::class.java)
        if (promotions != null && privileges != null) {
            this.promotions.addAll(promotions.filter { !privileges.containsFilter(it.id) && !it.header })
        }
    }

    @OnClick(R.id.more_adjustments)
    fun onClickMore() {
        onAdjustmentChosenListener?.onMoreClicked()
    }

    /**
     * Works like choosing the no-filter row, so the listener receives null.
     */
    fun resetSelection() {
        chooseFilter(-1)
        filterList.d(0)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Must run before filterList or the dimension fields are used, since ButterKnife fills
        // them in here.
        ButterKnife.bind(this)

        // Stable ids come from getItemId: fixed negative ids for the special rows and id hash
        // codes for promotions and filters.
        adapter.setHasStableIds(true)

        filterList.setHasFixedSize(true)
        filterList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        filterList.adapter = adapter

        filterList.a(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                // Every item gets filterItemOffset on its right, so the first item, which also
                // gets a left offset, has even spacing on both sides.
                outRect.right += filterItemOffset
                // The first item also gets an offset on its left.
                if (parent.g(view) == 0) {
                    outRect.left += filterItemOffset
                }
            }
        })
        // Created here, after the adapter and layout manager are set; computeScroll forwards to
        // it, so it must exist before the first scroll.
        flipper = FilterFlipper(this, filterList)
        // EditorConfig changes pass their own promotions straight to reloadFilters, so no second
        // read is needed.
        editorConfigSubscription = RealmHelper.subscribe(EditorConfig::class.java, false, true, object : RealmCallback<EditorConfig> {
            override fun onChanged(realmEntity: EditorConfig) {
                reloadFilters(realmEntity.filterPromotions)
            }
        })
    }

    private fun getHeaderPromotionSize(): Int = if (headerPromotion == null) 0 else 1

    private fun getUnownedPromotionsSize(): Int = promotions.size

    /**
     * The old row's position must be computed before chosenIndex changes, so the false payload
     * goes to the old row and the true payload to the new one. Example: with a header, two
     * promotions and index 0 chosen, the true payload goes to position 1+2+0+1 = 4.
     */
    private fun chooseFilter(index: Int) {
        adapter.notifyItemChanged(getChosenFilterPositionInAdapter(), false)
        chosenIndex = index
        onFilterChosenListener?.onFilterChosen(getChosenFilter())
        adapter.notifyItemChanged(getChosenFilterPositionInAdapter(), true)
    }

    /**
     * With no filter chosen this is the no-filter row: position 0 without a header, 1 with one.
     * Otherwise the added 1 skips that no-filter row.
     */
    private fun getChosenFilterPositionInAdapter(): Int {
        if (chosenIndex < 0) return getHeaderPromotionSize() else {
            return getHeaderPromotionSize() + getUnownedPromotionsSize() + chosenIndex + 1
        }
    }

    /**
     * Lets the flipper move the list on each frame while this view is redrawn.
     */
    override fun computeScroll() {
        super.computeScroll()
        flipper.computeScroll()
    }

    /**
     * The file name carries the current time in milliseconds, so each save writes a new file. The
     * result of saveTask, which may be null, is stored in imageUri, and every row is then rebound
     * so thumbnails reload; errors reaching the second lambda are ignored.
     */
    fun saveThumbnail(resizedBitmap: Bitmap) {
        val saveTask = {
            val bitmap = Bitmap.createBitmap(resizedBitmap)
            val file = File(StoragePaths.getDirectory(), "thumbnail " + System.currentTimeMillis())
            var uri: Uri? = null
            try {
                FileOutputStream(file).use { fOut -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut) }
                uri = Uri.fromFile(file)
            } catch (e: IOException) {
                // The uri stays null when the thumbnail can't be written.
            }

            uri
        }
        io.reactivex.ak.c(saveTask).b(io.reactivex.j.b_2.b())
                .a(io.reactivex.android.b.a_2.a())
                .a({ uri: Uri? ->
                    imageUri = uri
                    adapter.notifyDataSetChanged()
                }, { })
    }

    /**
     * Any index outside filters, including -1 and any index after the list shrinks, gives null
     * instead of throwing.
     */
    private fun getFilterAt(index: Int): Filter? {
        return if (index in 0..(filters.size - 1)) {
            filters[index]
        } else {
            null
        }
    }

    /**
     * Type constants label the rows in resolveItem. The three fixed rows have constant negative
     * ids, and FIXED_ITEM_COUNT counts the no-filter and manage rows.
     */
    companion object {
        private const val TYPE_NO_FILTER = 0
        private const val TYPE_FILTER = 1
        private const val TYPE_MANAGE = 2
        private const val TYPE_PROMOTION_HEADER = 3
        private const val TYPE_PROMOTION = 4

        private const val ID_NO_FILTER = -1L
        private const val ID_MANAGE = -2L
        private const val ID_PROMOTION_HEADER = -3L

        private const val FIXED_ITEM_COUNT = 2
    }

    private inner class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

        /**
         * Example: 5 filters, a header and 2 unowned promotions give 5 + 2 + 1 + 2 = 10 rows.
         */
        override fun getItemCount(): Int {
            // No filter + manage filter
            var count = filters.size + FIXED_ITEM_COUNT
            if (getHeaderPromotionSize() > 0) {
                count++
            }
            count += getUnownedPromotionsSize()
            return count
        }

        override fun getItemId(position: Int) = when (resolveItem(position).first) {

            TYPE_NO_FILTER -> ID_NO_FILTER
            TYPE_MANAGE -> ID_MANAGE
            TYPE_PROMOTION_HEADER -> ID_PROMOTION_HEADER
            TYPE_PROMOTION -> promotions[resolveItem(position).second].id.hashCode().toLong()
            else -> filters[resolveItem(position).second].id.hashCode().toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return resolveItem(position).first
        }

        /**
         * Manage and header rows are fully set up here, since the binding code has no branch for
         * their types. The manage row reads imageUri when clicked, so a later thumbnail still
         * reaches the activity.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val filterView = LayoutInflater.from(parent.context).inflate(R.layout.filter_view, parent, false) as FilterView
            when (viewType) {
                TYPE_MANAGE -> {
                    filterView.setScreenName("")
                    filterView.setName(R.string.filter_managing)
                    filterView.setThumbnail(R.drawable.edit_filter_manage)
                    filterView.setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View) {
                            val intent = Intent(context, FilterManagerActivity::class.java)
                            if (imageUri != null) {
                                intent.putExtra("image_uri", imageUri.toString())
                            }
                            context.launchActivity(intent)
                        }
                    })
                }
                TYPE_PROMOTION_HEADER -> {
                    filterView.setScreenName("")
                    filterView.setName(headerPromotion?.title)
                    filterView.setThumbnail(headerPromotion?.iconUrl)

                    filterView.thumbnail.hierarchy.a(q.c_2.a)

                    filterView.setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View) {
                            headerPromotion?.uri?.let {
                                val intent = UriIntentFactory.createIntent(Uri.parse(it))
                                context.launchActivity(intent)
                            }
                        }
                    })
                }
            }
            return FilterViewHolder(filterView)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            // Binding is done in the overload with payloads.
        }

        /**
         * A Boolean payload, sent only by chooseFilter, just toggles the highlight. Any other bind
         * rebuilds the row from resolveItem, and manage or header rows fall through to
         * setChosen(false).
         */
        override fun onBindViewHolder(holder: FilterViewHolder, position: Int, payloads: MutableList<Any>) {
            val filterView = holder.filterView
            if (!payloads.isEmpty() && payloads.first() is Boolean) {
                filterView.setChosen(payloads.first() as Boolean)
            } else {
                val resolvedItem = resolveItem(position)
                when (resolvedItem.first) {
                    TYPE_NO_FILTER -> {
                        filterView.loadThumbnail(imageUri, null)
                        filterView.setScreenName("")
                        filterView.setName(R.string.no_filter)
                        filterView.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View?) {
                                chooseFilter(-1)
                                flipper.flipTo(position)
                            }
                        })
                    }

                    TYPE_FILTER -> {
                        val filter = filters[resolvedItem.second]
                        filterView.loadThumbnail(imageUri, filter)
                        filterView.setName(filter.name)
                        filterView.setScreenName(filter.screenName)

                        filterView.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View?) {
                                // Tapping the chosen filter again opens the strength seek instead
                                // of choosing it again. Pending strength is cleared and the start
                                // value comes from the stored strength, e.g. 0.8 becomes 80.
                                if (filterView.isChosen()) {
                                    filterStrength = null
                                    filterStrengthSeekView?.setDescription(getChosenFilter()?.name)
                                    val progress = ((getChosenFilter()?.strength ?: 0f) * 100).toInt()
                                    filterStrengthSeekView?.clearItems()
                                    filterStrengthSeekView?.addItem(AdjustmentValue.create(0, 100, progress))
                                    filterStrengthSeekView?.show()
                                    onStrengthChangedListener?.onStrengthSeekStart()
                                } else {
                                    chooseFilter(resolvedItem.second)
                                    flipper.flipTo(position)
                                }
                            }
                        })
                    }
                    TYPE_PROMOTION -> {
                        filterView.setScreenName("")
                        val promotion = promotions[resolvedItem.second]
                        filterView.setName(promotion.title)
                        filterView.setThumbnail(promotion.iconUrl)
                        filterView.thumbnail.hierarchy.a(q.c_2.a)
                        filterView.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View) {
                                promotion.uri?.let {
                                    val intent = UriIntentFactory.createIntent(Uri.parse(it))
                                    context.launchActivity(intent)
                                }
                            }
                        })
                    }
                }
                filterView.setChosen(isChosenItem(resolvedItem.second, resolvedItem.first))
            }
        }

        private fun isChosenItem(index: Int, type: Int): Boolean {
            // The no-filter row is chosen only when chosenIndex is -1; a filter row is chosen when
            // its index into filters equals chosenIndex.
            return (type == TYPE_NO_FILTER && chosenIndex == -1) || (type == TYPE_FILTER && index == chosenIndex)
        }

        // Adapter order: header promotion, no filter, unowned promotions, filters, manage.
        private fun resolveItem(adapterPosition: Int): Pair<Int, Int> {
            // Example with a header, 2 promotions and 3 filters: header 0, no filter 1, promotions
            // 2 to 3, filters 4 to 6, manage 7, so position 5 gives TYPE_FILTER and index 1.
            // Without a header the header range is empty and everything moves down by one.
            val headerPromotionRange = 0 until getHeaderPromotionSize()
            val filterRange = getHeaderPromotionSize() until getHeaderPromotionSize() + 1
            val promotionRange = filterRange.last + 1 until filterRange.last + 1 + getUnownedPromotionsSize()
            val itemRange = promotionRange.last + 1 until promotionRange.last + 1 + filters.size
            when (adapterPosition) {
                in headerPromotionRange -> {
                    return TYPE_PROMOTION_HEADER to 0
                }
                in filterRange -> {
                    return TYPE_NO_FILTER to 0
                }
                in promotionRange -> {
                    return TYPE_PROMOTION to adapterPosition - promotionRange.first
                }
                in itemRange -> {
                    // The second value is an index into promotions or filters; for fixed rows it
                    // is always 0.
                    return TYPE_FILTER to adapterPosition - itemRange.first
                }
                else -> {
                    return TYPE_MANAGE to 0
                }
            }
        }
    }

    /**
     * Holds the inflated FilterView so binding code can use it without casting itemView.
     */
    private class FilterViewHolder(itemView: FilterView) : RecyclerView.ViewHolder(itemView) {
        var filterView = itemView
    }

    /**
     * Called with null when the no-filter row is chosen or a reload drops the filter.
     */
    interface OnFilterChosenListener {
        fun onFilterChosen(filter: Filter?)
    }

    interface OnMoreClickedListener {
        fun onMoreClicked()
    }

    /**
     * onStrengthSeekStart is sent when the seek view opens, onStrengthChanged on each move and on
     * cancel, and onStrengthSeekEnd when the view is hidden.
     */
    interface OnStrengthChangedListener {
        fun onStrengthSeekStart()

        fun onStrengthChanged(filter: Filter?, strength: Float)

        fun onStrengthSeekEnd()
    }
}
