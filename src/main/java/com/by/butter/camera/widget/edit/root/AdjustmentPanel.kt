/*
 * Shows the editable adjustments of a PanelRegistry as a horizontal list of fixed-width cells and
 * reports taps to a listener. The entries are rebuilt from adjustmentGroup when the group is set
 * and when the async Privileges query reports a change, and each rebuild refreshes the whole
 * adapter. A tap on an entry whose isChanged() is true starts an activity. Otherwise the entry
 * becomes selectedEntry and dispatchSelection routes it, with BeautificationAdjustment going to
 * onMoreSelected.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.PersistenceRealmManager
import app.cache.RealmConsumer
import app.edit.brush.PanelRegistry
import app.filter.tip.TipVisibilityListener
import app.font.FontManager
import app.makeup.adjustment.Adjustment
import app.makeup.adjustment.AdjustmentValue
import app.makeup.adjustment.BeautificationAdjustment
import app.util.startActivitySafely
import app.config.AppIntents
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Privileges
import io.realm.RealmResults

class AdjustmentPanel(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
        TipVisibilityListener {

    interface OnClickAdjustmentListener {
        fun onAdjustmentSelected(adjustment: Adjustment)
        fun onMoreSelected()
    }

    private val entries = ArrayList<Adjustment>()

    private var selectedEntry: Adjustment? = null

    private val adapter = AdjustmentAdapter()

    private var privilegesSubscription: Any? = null

    var adjustmentGroup: PanelRegistry? = null
        set(group) {
            // Setting null keeps the current entries, because reloadEntries returns early without
            // a group.
            field = group
            reloadEntries()
        }

    private val itemWidth: Int by lazy {
        // Inflated once against the list to get layout params but not attached; only its width is
        // kept.
        LayoutInflater.from(context).inflate(R.layout.item_adjustment_entry, findViewById<RecyclerView>(R.id.entryList), false).width
    }

    // room for six and a half entries across the screen
    private val halfSpace: Int by lazy {
        // Each entry gets halfSpace on both sides, so 6.5 entries need 13 halves: with 1080 px
        // width, 20 px padding and 120 px items, (1080 - 20 - 780) / 13 truncates to 21.
        val widthPixels = context.resources.displayMetrics.widthPixels
        ((widthPixels - findViewById<RecyclerView>(R.id.entryList).paddingLeft - itemWidth * 6.5f) / 13).toInt()
    }

    var onClickAdjustmentListener: OnClickAdjustmentListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        notifyAdapterChanged()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val entryList = findViewById<RecyclerView>(R.id.entryList)
        entryList.layoutManager = LinearLayoutManager(entryList.context, LinearLayoutManager.HORIZONTAL, false)
        entryList.adapter = adapter
        entryList.setHasFixedSize(true)
        // The result is held as Any and cast back to RealmResults on detach; any other type leaves
        // its listeners in place.
        privilegesSubscription = PersistenceRealmManager.findAllAsync(Privileges::class.java, false, false, RealmConsumer { reloadEntries() })
    }

    /**
     * The subscription is made once, in onFinishInflate, and the panel never comes back to a
     * window: the edit screen builds a new one each time. So it ends here.
     */
    override fun onDetachedFromWindow() {
        (privilegesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDetachedFromWindow()
    }

    private fun reloadEntries() {
        val group = adjustmentGroup ?: return
        // Clearing before adding keeps a reload from duplicating entries, and the filter drops
        // panels that are not editable.
        entries.clear()
        entries.addAll(group.getPanels().filter {
            it.isEditable()
        })
        notifyAdapterChanged()
    }

    fun updateAdapterItems() {
        // Only the selected row is redrawn, found by equality in entries.
        adapter.notifyItemChanged(entries.indexOf(selectedEntry))
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    private fun dispatchSelection() {
        selectedEntry?.apply {
            if (this is BeautificationAdjustment) {
                onClickAdjustmentListener?.onMoreSelected()
            } else {
                onClickAdjustmentListener?.onAdjustmentSelected(this)
            }
        }
    }

    inner class AdjustmentAdapter : RecyclerView.Adapter<AdjustmentViewHolder>() {
        override fun onBindViewHolder(holder: AdjustmentViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return entries.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustmentViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_adjustment_entry, parent, false)
            val lp = view.layoutParams
            // The cell is the item width plus halfSpace on each side, so neighbouring items sit 2
            // * halfSpace apart.
            lp.width = 2 * halfSpace + itemWidth
            view.layoutParams = lp
            return AdjustmentViewHolder(view)
        }
    }

    inner class AdjustmentViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val rootView = item.findViewById<ViewGroup>(R.id.adjust_item_root)
        val nameView = item.findViewById<TextView>(R.id.adjust_name)
        val iconView = item.findViewById<ImageView>(R.id.adjust_icon)
        val numberView = item.findViewById<TextView>(R.id.adjust_number)
        val lockView = item.findViewById<ImageView>(R.id.adjust_lock)

        init {
            item.setOnClickListener {
                // The same isChanged() check that shows the lock icon in bind decides whether a
                // tap launches an intent built from minValue() or selects the entry.
                if (entry.isChanged()) {
                    context.startActivitySafely(AppIntents.uriStringIntent(entry.minValue()))
                } else {
                    selectedEntry = entry
                    dispatchSelection()
                }
            }
            numberView.setTypeface(FontManager.defaultNumberTypeface, Typeface.BOLD)
        }

        private val entry: Adjustment
            get() = entries[adapterPosition]

        fun bind(position: Int) {
            val entry = entries[position]
            nameView.setText(entry.commit())
            iconView.setImageResource(entry.getCachedValue())
            lockView.visibility = if (entry.isChanged()) View.VISIBLE else View.GONE
            // Only the first and last cells get rounded ends. With five entries, 0 is rounded
            // left, 4 is rounded right, and 1 to 3 are plain white. A single entry matches
            // position 0 and gets only the left rounding.
            rootView.setBackgroundResource(when (position) {
                0 -> R.drawable.shape_round_rect_left_top_bottom_white
                entries.size - 1 -> R.drawable.shape_round_rect_right_top_bottom_white
                else -> android.R.color.white
            })
            if (entry is BeautificationAdjustment) {
                numberView.visibility = View.INVISIBLE
                iconView.isSelected = entry.isEnabled
            } else {
                // For entries that are not beautification adjustments, only the first element of
                // maxValue() decides the number and icon state.
                val item = entry.maxValue()[0] as AdjustmentValue
                if (!item.isChanged) {
                    numberView.visibility = View.INVISIBLE
                    iconView.isSelected = false
                } else {
                    val value = item.getEffectiveValue()
                    // Positive values get an explicit plus: 3 shows "+3", -2 shows "-2" and 0
                    // shows "0".
                    numberView.text = if (value > 0) "+$value" else "$value"
                    numberView.visibility = View.VISIBLE
                    iconView.isSelected = true
                }
            }
        }

    }
}
