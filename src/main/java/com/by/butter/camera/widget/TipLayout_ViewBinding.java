/*
 * Reads the floating offset dimension into a TipLayout from the resources of the target's or the
 * source's context. No views are held, so unbind has nothing to release.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

public class TipLayout_ViewBinding implements Unbinder {
  @UiThread
  public TipLayout_ViewBinding(TipLayout target) {
    this(target, target.getContext());
  }

  @UiThread
  public TipLayout_ViewBinding(TipLayout target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public TipLayout_ViewBinding(TipLayout target, Context context) {
    // getDimensionPixelSize rounds to whole pixels.
    target.floatingOffset = context.getResources().getDimensionPixelSize(R.dimen.tip_floating_offset);
  }

  @Override
  public void unbind() {
  }
}
