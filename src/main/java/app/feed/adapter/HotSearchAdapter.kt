/*
 * Shows hot search terms as clickable rows and reports taps to an optional listener. Each row is
 * inflated from item_search_hot, and its text view shows the term's name. A tap looks up the term
 * at the row's position at the moment of the click.
 */
package app.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.by.butter.camera.entity.HotTerm
import com.by.butter.camera.R

class HotSearchAdapter(private val context: Context) : HeaderFooterAdapter<HotTerm, HotSearchAdapter.HotViewHolder>() {
    var listener: HotSearchAdapter.OnItemClickListener? = null


    override fun onBindItem(holder: HotSearchAdapter.HotViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): HotSearchAdapter.HotViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false)
        return HotViewHolder(itemView)
    }

    interface OnItemClickListener {
        fun onItemClick(term: HotTerm?)
    }

    /**
     * Declared inner so that click handlers read the adapter's current listener, which may be set
     * or replaced after rows already exist.
     */
    inner class HotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.hot_text)

        init {
            textView.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so the
                // lookup follows items that have moved since binding.
                listener?.onItemClick(getItemAt(adapterPosition))
            }
        }

        fun bind(term: HotTerm?) {
            // A null term or name sets empty text, so a recycled row never keeps the previous
            // term's name.
            textView.text = term?.name ?: ""
        }
    }


}
