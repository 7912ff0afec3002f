/*
 * Binds the filter panel's RecyclerView and clears it on unbind. Unlike the makeup and sound
 * bindings, this one stands alone and does not extend the EditPanel binding.
 */
package com.by.butter.camera.widget.edit.root;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class EditFilterPanel_ViewBinding implements Unbinder {
  public EditFilterPanel target;

  @UiThread
  public EditFilterPanel_ViewBinding(EditFilterPanel target) {
    this(target, target);
  }

  @UiThread
  public EditFilterPanel_ViewBinding(EditFilterPanel target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditFilterPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterRecyclerView = null;
  }
}
