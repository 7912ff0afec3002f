/*
 * Assigns SnapshotFeedBar's required RecyclerView from a view found under a source view and clears
 * that field again on unbind.
 */
package com.by.butter.camera.snapshot.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SnapshotFeedBar_ViewBinding implements Unbinder {
  private SnapshotFeedBar target;

  @UiThread
  public SnapshotFeedBar_ViewBinding(SnapshotFeedBar target) {
    // The bar itself serves as the view root for the lookup.
    this(target, target);
  }

  @UiThread
  public SnapshotFeedBar_ViewBinding(SnapshotFeedBar target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.snapshot_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotFeedBar target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
