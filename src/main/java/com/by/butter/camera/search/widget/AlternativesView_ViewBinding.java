/*
 * Binds the title view and the keyword RecyclerView of an AlternativesView into its fields, and
 * clears them on unbind.
 */
package com.by.butter.camera.search.widget;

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
    // With a single argument, the view itself is searched for its children.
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
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.altTitle = null;
    target.altList = null;
  }
}
