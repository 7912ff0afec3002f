/*
 * Wires the six view fields of SnapshotFeedItemView by looking up ids under a source view, and
 * clears them again on unbind. Each lookup is required, so ButterKnife throws if the inflated
 * layout lacks any of these ids. The view must therefore be inflated before binding, which its
 * constructor does.
 */
package com.by.butter.camera.snapshot.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.RingProgressView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class SnapshotFeedItemView_ViewBinding implements Unbinder {
  private SnapshotFeedItemView target;

  @UiThread
  public SnapshotFeedItemView_ViewBinding(SnapshotFeedItemView target) {
    // A view that binds itself is both the field holder and the root that the ids are searched
    // under.
    this(target, target);
  }

  @UiThread
  public SnapshotFeedItemView_ViewBinding(SnapshotFeedItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, failing if the id points at a different
    // view type.
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.snapshot_item_circle_view, "field 'mCircleView'", ButterDraweeView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.snapshot_item_label, "field 'mLabelView'", TextView.class);
    target.mNewView = Utils.findRequiredViewAsType(source, R.id.snapshot_item_new, "field 'mNewView'", ButterDraweeView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.snapshot_item_progress, "field 'mProgressView'", RingProgressView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.snapshot_item_content, "field 'mContentView'");
    target.mFailedView = Utils.findRequiredView(source, R.id.snapshot_item_failed_icon, "field 'mFailedView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotFeedItemView target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleView = null;
    target.mLabelView = null;
    target.mNewView = null;
    target.mProgressView = null;
    target.mContentView = null;
    target.mFailedView = null;
  }
}
