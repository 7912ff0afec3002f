/*
 * Sets and clears the mBubbles field of a BubblePanel for ButterKnife. The one-argument
 * constructor uses the panel itself as the view to search. The lookup of R.id.bubbles throws if
 * that view is absent or is not a RecyclerView. unbind nulls the field and may run only once.
 */
package com.by.butter.camera.widget.edit;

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

    target.mBubbles = Utils.findRequiredViewAsType(source, R.id.bubbles, "field 'mBubbles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubblePanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBubbles = null;
  }
}
