/*
 * Binds shape packets into list rows, each showing the packet's icon and a promotion marker, and
 * highlights the row at selectedPosition. Items come from the HeaderFooterAdapter base through
 * getItemAt, and changing selectedPosition rebinds every row so the previous highlight is cleared.
 */
package com.by.butter.camera.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.ShapePacket
import app.feed.adapter.HeaderFooterAdapter
import com.by.butter.camera.widget.styled.ButterDraweeView

class EditShapePacketAdapter(private val context: Context) : HeaderFooterAdapter<ShapePacket, EditShapePacketAdapter.EditShapePacketViewHolder>() {

    /**
     * Starts at 0, so the first item is highlighted before any selection is made. The setter calls
     * notifyDataSetChanged because both the old row and the new row must rebind.
     */
    var selectedPosition = 0
        set(selectedPosition) {
            field = selectedPosition
            notifyDataSetChanged()
        }

    override fun onBindItem(holder: EditShapePacketViewHolder, i: Int) {
        holder.bindPacket(getItemAt(i), i)

    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): EditShapePacketViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.edit_item_shape_packet, parent, false)
        return EditShapePacketViewHolder(view)
    }

    inner class EditShapePacketViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        @BindView(R.id.shape_packet_icon)
        internal lateinit var iconView: ButterDraweeView

        @BindView(R.id.promotion_view)
        internal lateinit var promotionView: View

        init {
            ButterKnife.bind(this, rootView)
        }

        /**
         * Returns early for a null packet, leaving whatever the recycled row showed before. The
         * background is set on every bind, white when i equals selectedPosition and transparent
         * otherwise, because holders are reused across positions.
         */
        internal fun bindPacket(packet: ShapePacket?, i: Int) {
            if (packet == null) {
                return
            }

            iconView.setImageURI(packet.iconUrl)
            promotionView.visibility = if (packet.isPromotion) View.VISIBLE else View.GONE

            rootView.setBackgroundColor(if (selectedPosition == i) Color.WHITE else Color.TRANSPARENT)
        }
    }
}
