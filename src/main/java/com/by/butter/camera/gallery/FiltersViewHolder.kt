/*
 * Binds one row of a RecyclerView filter strip, in one of three ways: a "manage filters" entry, a
 * "none" entry when the filter is null, or a real filter with preview icon, name and badges. The
 * init block binds the views and colors before it builds the three ColorDrawables, so the
 * drawables use the bound color values. Because rows are recycled, bind resets the background,
 * promotion dot, text color and star on every call. It then shows selection through the preview
 * overlay, the name alpha and the overlay alpha.
 */
package com.by.butter.camera.gallery

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView

class FiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Alpha for the name of an unselected row; a selected row uses 1.
         */
        const val HALF_ALPHA = 0.5f
    }

    @BindView(R.id.filter_overlay)
    lateinit var filterOverlayView: ButterDraweeView
    @BindView(R.id.filter_preview)
    lateinit var previewView: ButterDraweeView
    @BindView(R.id.filter_name)
    lateinit var filterNameView: ButterTextView
    @BindView(R.id.filter_promotion_dot)
    lateinit var promotionDot: View
    @BindView(R.id.favorite_star)
    lateinit var favoriteStar: View

    @BindColor(R.color.transparence_50_black)
    @JvmField
    var selectedColor: Int = 0

    @BindColor(R.color.bg_gray)
    @JvmField
    var grayColor: Int = 0

    @BindColor(R.color.gray)
    @JvmField
    var darkTextColor: Int = 0

    @BindColor(R.color.yellow)
    @JvmField
    var yellowColor: Int = 0
    @BindColor(R.color.camera_panel_filter_original_background)
    @JvmField
    var originalBackgroundDark: Int = 0

    val rootView: View
    private val selectedBackground: ColorDrawable
    private val grayBackground: ColorDrawable
    private val originalBackground: ColorDrawable

    init {
        rootView = view
        ButterKnife.bind(this, rootView)
        selectedBackground = ColorDrawable(selectedColor)
        grayBackground = ColorDrawable(grayColor)
        originalBackground = ColorDrawable(originalBackgroundDark)
    }

    /**
     * Sets only the background, the gray preview backdrop, the manager icon and its label. Alphas,
     * the overlay image and the dot and star visibility keep whatever a previous bind left.
     */
    fun bindManageFilter() {
        rootView.setBackgroundResource(R.drawable.shape_round_rect_right_top_bottom_white)
        previewView.hierarchy.setBackgroundImage(ColorDrawable(grayColor))
        filterOverlayView.setImageUriWithOptions("res:///${R.drawable.ic_filter_manager_18}", false, true)
        filterNameView.text = ButterApplication.getInstance().getString(R.string.filter_managing)
    }

    /**
     * A null filter stands for the "none" entry. In full screen the row and its backdrop turn
     * transparent or dark and the text turns white, to sit over the camera preview.
     */
    fun bind(filter: Filter?, selected: Boolean, inFullScreen: Boolean = false) {
        rootView.setBackgroundResource(if (inFullScreen) android.R.color.transparent else android.R.color.white)
        promotionDot.visibility = View.GONE
        filterNameView.setTextColor(if (inFullScreen) Color.WHITE else darkTextColor)
        favoriteStar.visibility = if (filter?.favorite == true) View.VISIBLE else View.GONE
        if (filter == null) {
            // Resource id 0 clears the preview's actual image so a recycled row shows no stale
            // icon.
            previewView.setActualImageResource(0)
            previewView.hierarchy.setOverlayImage(null)
            previewView.hierarchy.setBackgroundImage(if (inFullScreen) originalBackground else grayBackground)
            filterOverlayView.alpha = 1f
            filterOverlayView.setImageUriWithOptions("res:///${R.drawable.filter_overlay_none}", false, true)
            filterNameView.text = ButterApplication.getInstance().getString(R.string.filter_none_name)
            filterNameView.alpha = if (selected) 1f else HALF_ALPHA
            return
        }
        // Both kinds get the promotion overlay, but only promotions show the dot. For example,
        // isPromotion=false with migratedFromLegacyShader=true gives the promotion overlay and a
        // GONE dot.
        if (filter.isPromotion || filter.migratedFromLegacyShader) {
            promotionDot.visibility = if (filter.isPromotion) View.VISIBLE else View.GONE
            filterOverlayView.setImageURI("res:///${R.drawable.filter_overlay_promotion}")
        } else {
            filterOverlayView.setImageURI("res:///${R.drawable.filter_overlay}")
        }
        filterNameView.text = filter.name
        previewView.setImageURI(filter.iconUrl)
        // When selected, the selectedColor drawable covers the preview and everything is drawn
        // fully opaque.
        if (selected) {
            filterOverlayView.alpha = 1f
            previewView.hierarchy.setOverlayImage(selectedBackground)
            filterNameView.alpha = 1f
        } else {
            previewView.hierarchy.setOverlayImage(null)
            filterNameView.alpha = HALF_ALPHA
            // Promotion and legacy-migrated filters keep the overlay visible when not selected
            filterOverlayView.alpha = if (filter.isPromotion || filter.migratedFromLegacyShader) 1f else 0f
        }
    }
}
