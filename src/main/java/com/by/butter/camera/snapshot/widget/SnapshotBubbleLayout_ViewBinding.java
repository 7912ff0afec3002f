/*
 * Assigns SnapshotBubbleLayout's bound fields from views found under a source view, routes the
 * close button's clicks to onClickCloseBubbles, and clears all of it again on unbind.
 */
package com.by.butter.camera.snapshot.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SnapshotBubbleLayout_ViewBinding implements Unbinder {
  private SnapshotBubbleLayout target;

  private View closeBubblesView;

  @UiThread
  public SnapshotBubbleLayout_ViewBinding(SnapshotBubbleLayout target) {
    // The layout itself serves as the view root for the lookups.
    this(target, target);
  }

  @UiThread
  public SnapshotBubbleLayout_ViewBinding(final SnapshotBubbleLayout target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent, using the quoted text to name the field.
    target.mBubblePanel = Utils.findRequiredViewAsType(source, R.id.snapshot_bubble_panel, "field 'mBubblePanel'", SnapshotBubblePanel.class);
    target.mBubbleBackgroundView = Utils.findRequiredView(source, R.id.bubble_background_view, "field 'mBubbleBackgroundView'");
    target.mBubbleRootLayout = Utils.findRequiredView(source, R.id.snapshot_bubbles_layout, "field 'mBubbleRootLayout'");
    view = Utils.findRequiredView(source, R.id.snapshot_close_bubbles, "field 'mCloseView' and method 'onClickCloseBubbles'");
    target.mCloseView = view;
    // Kept apart from target so unbind can detach the listener after target is cleared.
    closeBubblesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseBubbles();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotBubbleLayout target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBubblePanel = null;
    target.mBubbleBackgroundView = null;
    target.mBubbleRootLayout = null;
    target.mCloseView = null;

    closeBubblesView.setOnClickListener(null);
    closeBubblesView = null;
  }
}
