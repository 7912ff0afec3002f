/*
 * Binds BubblePanel's bubble RecyclerView from the panel's own hierarchy and clears it on unbind.
 */
package com.by.butter.camera.widget.edit.panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class BubblePanel_ViewBinding implements Unbinder {
  private BubblePanel target;

  @UiThread
  public BubblePanel_ViewBinding(BubblePanel target) {
    this(target, target);
  }

  @UiThread
  public BubblePanel_ViewBinding(BubblePanel target, View source) {
    this.target = target;

    // Required lookup: a layout without R.id.bubbles fails during ButterKnife.bind, before
    // onFinishInflate uses mBubbles.
    target.mBubbles = Utils.findRequiredViewAsType(source, R.id.bubbles, "field 'mBubbles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubblePanel target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBubbles = null;
  }
}
