/*
 * Looks up the title view and the RecyclerView list inside an AlternativesView and writes them
 * into its fields, then nulls those same fields again when unbind is called.
 */
package com.by.butter.camera.search;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class AlternativesView_ViewBinding implements Unbinder {
  private AlternativesView target;

  @UiThread
  public AlternativesView_ViewBinding(AlternativesView target) {
    // The one-argument form searches the target's own view tree for the two children.
    this(target, target);
  }

  @UiThread
  public AlternativesView_ViewBinding(AlternativesView target, View source) {
    this.target = target;

    target.altTitle = Utils.findRequiredView(source, R.id.alt_title, "field 'altTitle'");
    target.altList = Utils.findRequiredViewAsType(source, R.id.alt_list, "field 'altList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlternativesView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.altTitle = null;
    target.altList = null;
  }
}
