/*
 * Shows a horizontal list of a filter's adjustments and, when an entry is tapped, loads that
 * adjustment's values into a SeekView whose callbacks push changes into the ButterFilter. Dragging
 * applies each value to the filter at once. Confirming keeps the applied values and clears their
 * modified flags. Cancelling reapplies the stored values and undoes a toggle made on selection.
 * butterFilter and adjustmentGroup must be assigned before the list binds or measures, since
 * entries, the adapter and every callback read them. Host code hears about adjustments,
 * confirmation, focus selection and SeekView visibility through four optional listeners.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.by.butter.camera.R
import com.by.butter.camera.filter.ButterFilter
import com.by.butter.camera.filter.adjustment.Adjustment
import com.by.butter.camera.filter.adjustment.AdjustmentValue
import com.by.butter.camera.filter.adjustment.ToggleAdjustment
import com.by.butter.camera.util.font.FontManager

class FilterAdjustmentView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    lateinit var butterFilter: ButterFilter
    lateinit var adjustmentGroup: AdjustmentGroup
    private lateinit var seekView: SeekView
    private var selectedAdjustment: Adjustment? = null
    /**
     * Set only when selecting a ToggleAdjustment actually toggled it. onCancel then undoes the
     * toggle once. It is cleared at every new selection and after the undo, so a repeated cancel
     * does not reapply it.
     */
    private var needsReset = false

    /**
     * Recomputed on every read, so the adapter and the decoration always see the group's current
     * list; reading it before adjustmentGroup is assigned throws.
     */
    private val entries: List<Adjustment> get() = adjustmentGroup.adjustments

    var onAdjustedListener: OnAdjustedListener? = null
    var onConfirmedListener: OnConfirmedListener? = null
    var focusSelectionToggleListener: FocusSelectionToggleListener? = null
    var seekViewStatusListener: SeekViewStatusListener? = null

    private val entryAdapter = EntryAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<RecyclerView>(R.id.entries).apply {

            layoutManager = LinearLayoutManager(this@FilterAdjustmentView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = entryAdapter
            setHasFixedSize(true)

            // Add additional offsets to the first and last items
            val additionalOffset = this@FilterAdjustmentView.context.resources.getDimensionPixelSize(R.dimen.filter_adjustment_item_additional_offset)
            // With three entries, position 0 gets a left offset and position 2 a right one. With a
            // single entry, only the first branch runs, so it gets only the left offset.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.left = additionalOffset
                    } else if (position == (entries.size - 1)) {
                        outRect.right = additionalOffset
                    }
                }
            })

            // Update data set
            entryAdapter.notifyDataSetChanged()
        }

        seekView = findViewById(R.id.seek_view)
        seekView.callback = object : SeekView.Callback {
            // Only trackable adjustments hold the filter focused for the duration of a drag; other
            // adjustments leave focus untouched.
            override fun onTrackingStart() {
                selectedAdjustment?.let {
                    if (it.isTrackable()) {
                        // Keep focus status while changing value
                        butterFilter.setFocused(true)
                    }
                }
            }

            override fun onTrackingStop() {
                selectedAdjustment?.let {
                    if (it.isTrackable()) {
                        // Restore focus status after changing value
                        butterFilter.setFocused(false)
                    }
                }
            }

            // Values were applied live while dragging, so cancelling must first push each value's
            // stored state back into the filter before any toggle undo.
            override fun onCancel() {
                // Reset progress to current value
                selectedAdjustment?.values?.forEach {
                    it.applyTo(butterFilter)
                }
                // Apply reset status for ToggleAdjustment
                if (selectedAdjustment is ToggleAdjustment && needsReset) {
                    needsReset = false
                    selectedAdjustment?.values?.forEach {
                        // Applying 0 and resetting undoes the toggle made in
                        // bindSelectedAdjustment. The host is notified because the filter output
                        // changed again.
                        it.applyTo(butterFilter, 0)
                        it.reset()
                    }
                    onAdjustedListener?.onAdjusted()
                }
            }

            // No applyTo is needed here because onValueChanged already applied every step.
            // Clearing the flags makes the current values the new baseline that a later cancel
            // restores.
            override fun onConfirm() {
                // Reset modified status of all adjustment values
                selectedAdjustment?.let { adjustment ->
                    // Changed progress is already applied while tracking
                    adjustment.values.forEach { value ->
                        value.reset()
                    }
                    // Refresh the entry
                    entryAdapter.notifyItemChanged(entries.indexOf(adjustment))
                }
            }

            // Runs for each step of a drag, so the host is notified once per change, not once per
            // gesture.
            override fun onValueChanged(adjustmentValue: AdjustmentValue, value: Int) {
                // Apply changed progress on single value
                adjustmentValue.applyTo(butterFilter, value)
                onAdjustedListener?.onAdjusted()
            }

            // The host is told in this order: adjustment, focus deselection, then hidden status.
            override fun onHidden() {
                onAdjustedListener?.onAdjusted()
                focusSelectionToggleListener?.onFocusDeselected()
                seekViewStatusListener?.onSeekViewHidden()
            }
        }

        // seekView.confirm() runs first so the flags are cleared and the entry is rebound before
        // the host reacts to confirmation.
        findViewById<View>(R.id.button_confirm).setOnClickListener {
            seekView.confirm()
            onConfirmedListener?.onConfirmed()
        }
    }

    /**
     * Handles Back before the IME sees it. Only ACTION_DOWN is consumed, and the matching
     * ACTION_UP goes to the default handling. With the SeekView open, Back cancels it; otherwise
     * Back counts as confirming.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (seekView.shown) {
                seekView.cancel()
            } else {
                onConfirmedListener?.onConfirmed()
            }
            true
        } else {
            super.dispatchKeyEventPreIme(event)
        }
    }

    /**
     * Pushes every value's defaultValue into the filter and clears its modified flag. It then
     * rebinds all entries and notifies the host a single time for the whole batch.
     */
    fun applyAdjustments() {
        adjustmentGroup.adjustments.forEach {
            it.values.forEach { value ->
                value.applyTo(butterFilter, value.defaultValue)
                value.reset()
            }
        }
        entryAdapter.notifyDataSetChanged()
        onAdjustedListener?.onAdjusted()
    }

    fun notifyEntriesChanged() {
        entryAdapter.notifyDataSetChanged()
    }

    /**
     * Called from an entry click after selectedAdjustment is set. The toggle runs before the
     * SeekView is filled, so the SeekView receives the adjustment's values after the toggle.
     */
    private fun bindSelectedAdjustment() {
        selectedAdjustment?.let { adjustment ->

            needsReset = false
            // needsReset becomes true only when toggle() returns true; a false result leaves the
            // filter as it was and keeps the host unnotified.
            if (adjustment is ToggleAdjustment) {
                // Toggle status for ToggleAdjustment
                if (adjustment.toggle(butterFilter)) {
                    // Set reset status according to selected status
                    needsReset = true
                    onAdjustedListener?.onAdjusted()
                }
            }

            // Setup SeekView and show
            seekView.clearItems()
            adjustment.values.forEach {
                seekView.addItem(it)
            }
            // An adjustment without a separate description (descriptionRes 0) shows its name
            // instead.
            seekView.setDescription(if (adjustment.descriptionRes == 0) adjustment.nameRes else adjustment.descriptionRes)
            seekView.show()
            seekViewStatusListener?.onSeekViewShown()

            // Enable focus selection if it has focus selection
            if (adjustment.hasFocusSelection()) {
                focusSelectionToggleListener?.onFocusSelected()
            }
        }
    }

    private inner class EntryViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        /**
         * Resolved at click time from adapterPosition, so a recycled holder always selects the
         * entry it currently shows.
         */
        private val adjustment: Adjustment get() = entries[adapterPosition]

        private val nameView: TextView
        private val iconView: ImageView
        private val numberView: TextView

        init {
            // Set click listener
            item.findViewById<View>(R.id.click).setOnClickListener {
                selectedAdjustment = adjustment
                bindSelectedAdjustment()
            }
            // Assign views
            nameView = item.findViewById(R.id.adjust_name)
            iconView = item.findViewById(R.id.adjust_icon)
            numberView = item.findViewById(R.id.adjust_number)
            // Set once per holder in init, since holders are reused across positions and bind()
            // never changes the typeface.
            numberView.setTypeface(FontManager.defaultTypeface(), Typeface.BOLD)
        }

        /**
         * Toggle entries show only their selected state. Other entries show their first value's
         * number only while it is modified.
         */
        fun bind(position: Int) {
            val adjust = entries[position]
            nameView.setText(adjust.nameRes)
            iconView.setImageResource(adjust.iconRes)
            when (adjust) {
                is ToggleAdjustment -> {
                    numberView.visibility = View.INVISIBLE
                    iconView.isSelected = adjust.isSelected()
                }
                else -> {
                    val value = adjust.values[0]
                    if (value.isModified()) {
                        val currentValue = value.currentValue
                        // A value of 12 displays as "+12", -5 as "-5". Zero gets no sign, but it
                        // shows only if the value is flagged as modified.
                        numberView.text = if (currentValue > 0) "+" + currentValue else currentValue.toString()
                        numberView.visibility = View.VISIBLE
                        iconView.isSelected = true
                    } else {
                        numberView.visibility = View.INVISIBLE
                        iconView.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * Each bind reads entries directly, so notifyDataSetChanged or notifyItemChanged is needed
     * after the values change.
     */
    private inner class EntryAdapter : RecyclerView.Adapter<EntryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.filter_adjustment_entry, parent, false)
            return EntryViewHolder(view)
        }

        override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return entries.size
        }
    }

    /**
     * Fired after any change to the filter's output: a drag step, a toggle, a cancel undo,
     * applyAdjustments, or the SeekView hiding.
     */
    interface OnAdjustedListener {
        fun onAdjusted()
    }

    interface OnConfirmedListener {
        fun onConfirmed()
    }

    /**
     * Selected when a shown adjustment has focus selection; deselected on every SeekView hide,
     * whichever adjustment was shown.
     */
    interface FocusSelectionToggleListener {
        fun onFocusSelected()
        fun onFocusDeselected()
    }

    interface SeekViewStatusListener {
        fun onSeekViewShown()
        fun onSeekViewHidden()
    }
}
