/*
 * Copies the tab fragment's list and empty-state views from the inflated layout into its fields,
 * and clears them in unbind. ButterKnife's findRequiredView fails, quoting the field text, if a
 * view id is absent.
 */
package com.by.butter.camera.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.TrackedRecyclerView;

public class AlbumActivity$AlbumFragment_ViewBinding implements Unbinder {
  public AlbumActivity.AlbumFragment target;

  @UiThread
  public AlbumActivity$AlbumFragment_ViewBinding(AlbumActivity.AlbumFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", TrackedRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity.AlbumFragment target = this.target;
    // The first unbind nulls target, so a second call fails here and each binding is released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyView = null;
  }
}
