/*
 * Binds the filter panel's RecyclerView and reads three pixel dimensions from resources into the
 * panel's fields, undoing only the view binding on unbind.
 */
package com.by.butter.camera.widget.control;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class EditFilterPanel_ViewBinding implements Unbinder {
  private EditFilterPanel target;

  @UiThread
  public EditFilterPanel_ViewBinding(EditFilterPanel target) {
    // The panel is its own source view, so ids are searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public EditFilterPanel_ViewBinding(EditFilterPanel target, View source) {
    this.target = target;

    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filterRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each dimension is converted to whole pixels once, at bind time; unbind leaves these ints
    // set.
    target.filterItemOffset = res.getDimensionPixelSize(R.dimen.filter_item_offset);
    target.filterFavoriteDividerTop = res.getDimensionPixelSize(R.dimen.filter_favorite_divider_top);
    target.filterFavoriteDividerBottom = res.getDimensionPixelSize(R.dimen.filter_favorite_divider_bottom);
  }

  @Override
  public void unbind() {
    EditFilterPanel target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterRecyclerView = null;
  }
}
