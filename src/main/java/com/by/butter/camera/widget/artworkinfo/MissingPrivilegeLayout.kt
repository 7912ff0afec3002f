/*
 * Fills a panel listing what an artwork needs but the viewer lacks: an optional promotion banner,
 * brushes, filters, fonts and shapes. bindMissingPrivilege sets each part in turn, reusing the
 * panel's shared binders for brushes, fonts and shapes. Filter rows are built here and open their
 * element's link when tapped.
 */
package com.by.butter.camera.widget.artworkinfo

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.artwork.panel.ArtworkInfoPanel
import app.config.AppIntents
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.PromotionInfo
import com.by.butter.camera.entity.artwork.ArtworkInfoElement
import com.by.butter.camera.entity.artwork.MissingPrivilege
import com.by.butter.camera.entity.artwork.available
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView

class MissingPrivilegeLayout(context: Context?, attrs: AttributeSet?) : ArtworkInfoPanel(context, attrs) {

    private val promotionContainer = findViewById<View>(R.id.promotion)
    private val promotionIcon = findViewById<ButterDraweeView>(R.id.promotion_icon)
    private val promotionText = findViewById<HyperlinkTextView>(R.id.promotion_text)

    fun bindMissingPrivilege(missingPrivilege: MissingPrivilege) {
        setPromotion(missingPrivilege.promotion)
        bindBrushItems(missingPrivilege.background, missingPrivilege.brushes)
        populateFilters(missingPrivilege.filters)
        bindFontItems(missingPrivilege.fonts)
        bindShapeItems(missingPrivilege.shapes)
    }

    private fun populateFilters(list: List<ArtworkInfoElement?>?) {
        filterSector.clearItems()
        // Unlike the template list, a list that fails its available check hides the whole filter
        // sector.
        if (!list.available) {
            filterSector.visibility = View.GONE
            return
        }
        filterSector.visibility = View.VISIBLE
        // Elements failing their available check give null from createBrushItem, and
        // addToContainer drops those.
        list
                ?.filterNotNull()
                ?.forEach { filterSector.addToContainer(createBrushItem(it)) }
    }

    private fun setPromotion(promotion: PromotionInfo?) {
        if (promotion != null) {
            promotionContainer.visibility = View.VISIBLE
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // GradientDrawable limits the radius to half the shorter side, so the maximum value
            // gives fully round ends.
            drawable.cornerRadius = Float.MAX_VALUE
            drawable.setColor(promotion.backgroundColor)
            promotionContainer.background = drawable
            promotionIcon.setImageUriWithOptions(promotion.iconUrl)
            promotionText.applySpannedText(promotion.contents)
            // One listener is shared by the container, text and icon, so a tap on any of them
            // opens the promotion's uri.
            val clickListener = View.OnClickListener {
                context.startActivitySafely(AppIntents.uriIntent(Uri.parse(promotion.uri)))
            }
            promotionContainer.setOnClickListener(clickListener)
            promotionText.setOnClickListener(clickListener)
            promotionIcon.setOnClickListener(clickListener)
        } else {
            promotionContainer.visibility = View.GONE
        }
    }

    override val layout: Int
        get() = R.layout.artwork_info_layout_for_ding


    private fun createBrushItem(element: ArtworkInfoElement?): View? {
        if (element == null || !element.available) return null

        val itemView = inflater.inflate(R.layout.artwork_info_filter_item, filterSector, false)
        itemView.setOnClickListener {
            itemView.context.startActivitySafely(AppIntents.uriStringIntent(element.uri))
        }
        // Filter rows here show no strength value, so that text is hidden.
        itemView.findViewById<ButterTextView>(R.id.strength).visibility = View.GONE
        itemView.findViewById<ButterDraweeView>(R.id.filter).setImageUriWithOptions(element.imageUrl)
        bindStyledTitle(itemView.findViewById(R.id.title), element)

        return itemView
    }
}
