/*
 * Adapts a mixed list of sound categories and sounds for a header/footer RecyclerView adapter and
 * tracks at most one selected sound by its id. getItemViewType ORs a category or sound flag onto
 * the base item type, and createItemViewHolder inflates the matching layout from that flag. Sound
 * views are given callbacks that read the current selection. A tap goes through toggleSelection,
 * which redraws only the affected rows with a payload and then reports the new choice.
 */
package app.edit.panel.sound

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.adapter.HeaderFooterAdapter
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.privilege.SoundCategory
import com.by.butter.camera.entity.privilege.SoundItem
import com.by.butter.camera.widget.edit.panel.sound.SoundViewItem

/**
 * onSoundSelectedListener receives the tapped sound, or null when the tap cleared the selection.
 */
class SoundListAdapter(private val onSoundSelectedListener: (Sound?) -> Unit,
                       private val isDownloading: (Sound) -> Boolean) :
        HeaderFooterAdapter<SoundItem, SoundItemViewHolder>() {

    /**
     * Changed only through toggleSelection; null means nothing is selected.
     */
    var selectedId: String? = null
        private set

    companion object {
        /**
         * Flags ORed onto HeaderFooterAdapter.TYPE_ITEM by getItemViewType and matched again
         * through getSubType here.
         */
        const val TYPE_CATEGORY = 0x00000001
        const val TYPE_SOUND = 0x00000002
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SoundItemViewHolder {
        val itemView = when (getSubType(viewType)) {
            TYPE_CATEGORY -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sound_category, parent, false)
            TYPE_SOUND -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sound, parent, false)
            else -> {
                // Any sub-type other than the two flags ends here.
                throw IllegalArgumentException("unknown item category")
            }
        }

        // Only inflated views that are SoundViewItem get the selection and download callbacks.
        if (itemView is SoundViewItem) {
            // toggleSelection runs first, so selectedId is already updated when the listener runs:
            // tapping the selected sound clears it and reports null.
            itemView.onSoundSelectedListener = { sound ->
                toggleSelection(sound.id)
                onSoundSelectedListener(if (selectedId == null) null else sound)
            }
            // Evaluated at bind time against the current selectedId, so rows redrawn by
            // toggleSelection show the new state.
            itemView.isSelected = { selectedId == it?.id }
            itemView.isDownloading = isDownloading
        }

        return SoundItemViewHolder(itemView)
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]
        val id = when (item) {
            is Sound -> item.id
            is SoundCategory -> item.id
            else -> null
        }
        // Stable ids come from the string id's hashCode; items without a Sound or SoundCategory id
        // all get -1.
        return id?.hashCode()?.toLong() ?: -1L
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)

        // Header and footer types pass through unchanged, and only item rows get a sub-type flag.
        if (viewType != HeaderFooterAdapter.TYPE_ITEM) {
            return viewType
        } else {
            return viewType or when (getItemAt(position)) {
                is SoundCategory -> TYPE_CATEGORY
                else -> TYPE_SOUND
            }
        }
    }

    override fun bindItem(holder: SoundItemViewHolder?, position: Int, payloads: List<Any>?) {
        // The payloads from refreshItem and toggleSelection are passed on, so the holder can
        // redraw only part of the row.
        holder?.bind(getItemAt(position), payloads)
    }

    fun refreshItem(id: String?) {
        // Does nothing when the id is not found in the list.
        indexOfSound(id)?.let { notifyItemChanged(it, Any()) }
    }

    /**
     * With "a" selected, toggling "b" redraws rows b and a and selects "b". Toggling "b" again
     * notifies its row twice and clears the selection.
     */
    fun toggleSelection(id: String?) {
        val selectIndex = indexOfSound(id)
        val unselectIndex = selectedId?.let { indexOfSound(it) }

        selectIndex?.let { notifyItemChanged(it, Any()) }
        unselectIndex?.let { notifyItemChanged(it, Any()) }

        selectedId = if (id == selectedId) null else id
    }

    private fun indexOfSound(id: String?): Int? {
        val index = items?.indexOfFirst { (it as? Sound)?.id == id }
        // A null items list makes index null, so null is returned as well.
        return if (index == -1) null else index
    }
}
