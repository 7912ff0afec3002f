/*
 * ButterKnife binding that finds the follow_add_view image inside the button and stores it in
 * addIconView; unbind clears that field and the stored target, and throws if called twice.
 */
package com.by.butter.camera.widget.styled;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class ButterFollowButton_ViewBinding implements Unbinder {
  public ButterFollowButton target;

  @UiThread
  public ButterFollowButton_ViewBinding(ButterFollowButton target) {
    // The button is its own search root, so the icon must lie within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public ButterFollowButton_ViewBinding(ButterFollowButton target, View source) {
    this.target = target;

    target.addIconView = Utils.findRequiredViewAsType(source, R.id.follow_add_view, "field 'addIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ButterFollowButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addIconView = null;
  }
}
