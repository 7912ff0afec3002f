/*
 * Shows hot search terms in a RecyclerView, each row with the term's name and an optional icon,
 * and reports row taps to a listener. Row creation inflates item_search_hot into a holder whose
 * views ButterKnife binds. Binding takes the item at the position from the base adapter and passes
 * it to the holder. A tap on hot_root looks up the item at the holder's current adapter position
 * and hands it to listener, if one is set.
 */
package com.by.butter.camera.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.HotTerm
import com.by.butter.camera.widget.styled.ButterDraweeView

class HotWordAdapter(private val context: Context) : BaseRecyclerAdapter(){

    interface OnHotWordClickListener {
        fun onHotWordClick(hotWord: HotTerm?)
    }

    /**
     * Optional; while null, row taps are ignored.
     */
    var listener: OnHotWordClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHotWordViewHolder(parent, viewType)

    /**
     * The cast assumes every holder came from onCreateViewHolder above; any other holder type
     * would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHotWordViewHolder(holder as HotWordItemViewHolder, position)

    protected fun createHotWordViewHolder(parent: ViewGroup, viewType: Int): HotWordItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false)
        return HotWordItemViewHolder(view)
    }

    protected fun bindHotWordViewHolder(holder: HotWordItemViewHolder, position: Int) {
        // The item may be null, in which case the holder's bind does nothing.
        val hotWord = getItem(position) as HotTerm?
        holder.bind(hotWord)
    }
    
    inner class HotWordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.hot_text) lateinit var contentTextView: TextView
        @BindView(R.id.hot_icon) lateinit var iconView: ButterDraweeView

        init {
            // Must run before the lateinit views are touched; it fills the @BindView fields and
            // wires the @OnClick method below.
            ButterKnife.bind(this, itemView)
        }

        fun bind(hotWord: HotTerm?) {
            hotWord?.let {
                contentTextView.text = hotWord.name
                val url = hotWord.iconUrl
                // Both null and empty URLs hide the icon with GONE, so it takes no space in the
                // row.
                if (url.isNullOrEmpty()) {
                    iconView.visibility = View.GONE
                } else {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageURI(hotWord.iconUrl)
                }
            }
        }

        /**
         * Reads adapterPosition at tap time rather than the position from binding, so the item
         * matches the row's current place in the list.
         */
        @OnClick(R.id.hot_root)
        fun onClickHotRoot() {
            listener?.onHotWordClick(getItem(adapterPosition) as HotTerm?)
        }
    }

}
