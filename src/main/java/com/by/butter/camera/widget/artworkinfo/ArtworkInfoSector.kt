/*
 * Builds a titled section that inflates its own layout and holds item views in an inner container.
 * The title and an optional divider come from XML attributes; callers then clear and refill the
 * container.
 */
package com.by.butter.camera.widget.artworkinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterTextView

class ArtworkInfoSector constructor(context: Context, attrsSet: AttributeSet?) : LinearLayout(context, attrsSet) {

    /**
     * Lazy, so the lookup happens after init has inflated the layout that holds this id.
     */
    private val container: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.container)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.artwork_info_sector, this, true)

        val typedArray = context.obtainStyledAttributes(attrsSet, R.styleable.ArtworkInfoSector)

        val titleText = typedArray.getString(R.styleable.ArtworkInfoSector_title)
        val divider = typedArray.getDrawable(R.styleable.ArtworkInfoSector_divider)

        // Both values are read before recycling, because the typed array can't be used afterwards.
        typedArray.recycle()

        findViewById<ButterTextView>(R.id.title).text = titleText

        // Without a divider attribute, the container keeps whatever divider its layout gives it.
        if (divider != null) {
            container.dividerDrawable = divider
        }
    }


    fun addToContainer(itemView: View?) {
        // Null items are silently dropped, so builders may return null for entries they skip.
        if (itemView != null) {
            container.addView(itemView)
        }
    }

    fun clearItems() {
        // Removes only the items; the title view sits outside the container and stays.
        container.removeAllViews()
    }
}
