/*
 * Connects a CameraFiltersPanel to its filters recycler view by id. At bind time it also resolves
 * four colors and two pixel dimensions from the source's resources into the target's fields.
 * unbind clears only the recycler view reference, and the resolved colors and sizes stay on the
 * target.
 */
package com.by.butter.camera.gallery.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class CameraFiltersPanel_ViewBinding implements Unbinder {
  public CameraFiltersPanel target;

  @UiThread
  public CameraFiltersPanel_ViewBinding(CameraFiltersPanel target) {
    this(target, target);
  }

  @UiThread
  public CameraFiltersPanel_ViewBinding(CameraFiltersPanel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, with
    // the field name in the message.
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.camera_filters_recycler_view, "field 'filtersRecyclerView'", RecyclerView.class);

    // Colors and sizes are read through the source view's context, so they reflect that context's
    // theme and configuration at bind time and are never refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.darkBackgroundColor = ContextCompat.getColor(context, R.color.camera_panel_dark_background);
    target.darkTextColor = ContextCompat.getColor(context, R.color.gray);
    target.grayColor = ContextCompat.getColor(context, R.color.bg_gray);
    target.originalBackgroundDark = ContextCompat.getColor(context, R.color.camera_panel_filter_original_background);
    // getDimensionPixelSize rounds the dimension to whole pixels and keeps at least one pixel for
    // any nonzero size.
    target.filtersPanelHeight = res.getDimensionPixelSize(R.dimen.camera_filters_panel_height);
    target.itemPadding = res.getDimensionPixelSize(R.dimen.camera_filter_item_padding);
  }

  @Override
  public void unbind() {
    CameraFiltersPanel target = this.target;
    // The first unbind nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersRecyclerView = null;
  }
}
