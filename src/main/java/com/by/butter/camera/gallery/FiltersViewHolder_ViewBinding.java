/*
 * Binds a filter cell's views and colors onto a FiltersViewHolder. The constructor fills the
 * holder's view fields by id from the source view and its color fields from resources, all in one
 * pass. unbind then drops this binding's hold on the holder.
 */
package com.by.butter.camera.gallery;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterTextView;

public class FiltersViewHolder_ViewBinding implements Unbinder {
  public FiltersViewHolder target;

  @UiThread
  public FiltersViewHolder_ViewBinding(FiltersViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id makes Utils throw, with the quoted field name in
    // its message. The class argument casts the found view.
    target.filterOverlayView = Utils.findRequiredViewAsType(source, R.id.filter_overlay, "field 'filterOverlayView'", ButterDraweeView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.filter_preview, "field 'previewView'", ButterDraweeView.class);
    target.filterNameView = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'filterNameView'", ButterTextView.class);
    target.promotionDot = Utils.findRequiredView(source, R.id.filter_promotion_dot, "field 'promotionDot'");
    target.favoriteStar = Utils.findRequiredView(source, R.id.favorite_star, "field 'favoriteStar'");

    // Colors are resolved through the source view's context, so they follow that context's theme
    // and configuration.
    Context context = source.getContext();
    target.selectedColor = ContextCompat.getColor(context, R.color.transparence_50_black);
    target.grayColor = ContextCompat.getColor(context, R.color.bg_gray);
    target.darkTextColor = ContextCompat.getColor(context, R.color.gray);
    target.yellowColor = ContextCompat.getColor(context, R.color.yellow);
    target.originalBackgroundDark = ContextCompat.getColor(context, R.color.camera_panel_filter_original_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws. Only this binding's reference is cleared; the holder keeps the views
    // and colors already set on it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
