/*
 * Sets the ShadowView's radius in pixels from the card_radius_small dimension. Every constructor
 * ends in the Context one, and unbind has nothing to release because no views or listeners are
 * kept.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.by.butter.camera.R;

public final class ShadowView_ViewBinding implements Unbinder {
  @UiThread
  public ShadowView_ViewBinding(ShadowView target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public ShadowView_ViewBinding(ShadowView target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ShadowView_ViewBinding(ShadowView target, Context context) {
    target.radius = context.getResources().getDimensionPixelSize(R.dimen.card_radius_small);
  }

  @Override
  public void unbind() {
  }
}
