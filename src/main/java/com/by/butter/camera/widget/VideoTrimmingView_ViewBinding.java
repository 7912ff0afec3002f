/*
 * Fills VideoTrimmingView's sequence view and window length from resources, and clears the view
 * reference on unbind. The one-argument constructor searches the target itself.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class VideoTrimmingView_ViewBinding implements Unbinder {
  private VideoTrimmingView target;

  @UiThread
  public VideoTrimmingView_ViewBinding(VideoTrimmingView target) {
    this(target, target);
  }

  @UiThread
  public VideoTrimmingView_ViewBinding(VideoTrimmingView target, View source) {
    this.target = target;

    target.mSequence = Utils.findRequiredViewAsType(source, R.id.sequence, "field 'mSequence'", RecyclerView.class);
    Context context = source.getContext();
    target.mTimeInWindow = context.getResources().getInteger(R.integer.trim_window_millis);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoTrimmingView target = this.target;
    // A second unbind throws, since the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSequence = null;
  }
}
