/*
 * Binds the tag fragment's list and alternatives view from the inflated layout, on top of the
 * bindings made by SearchFragment_ViewBinding, and clears them again on unbind.
 */
package com.by.butter.camera.search.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.search.widget.AlternativesView;

public class SearchTagFragment_ViewBinding extends SearchFragment_ViewBinding {
  private SearchTagFragment target;

  @UiThread
  public SearchTagFragment_ViewBinding(SearchTagFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mAltView = Utils.findRequiredViewAsType(source, R.id.alt_view, "field 'mAltView'", AlternativesView.class);
  }

  @Override
  public void unbind() {
    SearchTagFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mAltView = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
