/*
 * Looks up the user fragment's list and alternatives view by id, checks their types and stores
 * them in its fields, on top of SearchFragment_ViewBinding's bindings; unbind reverses this.
 */
package com.by.butter.camera.search.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.search.widget.AlternativesView;

public class SearchUserFragment_ViewBinding extends SearchFragment_ViewBinding {
  private SearchUserFragment target;

  @UiThread
  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mUserList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUserList'", RecyclerView.class);
    target.mAltView = Utils.findRequiredViewAsType(source, R.id.alt_view, "field 'mAltView'", AlternativesView.class);
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;
    target.mAltView = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
