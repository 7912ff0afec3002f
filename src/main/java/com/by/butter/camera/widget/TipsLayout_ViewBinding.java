/*
 * Copies the tip floating offset in pixels and the default animation duration from resources into
 * a TipsLayout, taking the context from the target or the source view. unbind does nothing, since
 * no views are bound.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

public class TipsLayout_ViewBinding implements Unbinder {
  @UiThread
  public TipsLayout_ViewBinding(TipsLayout target) {
    this(target, target.getContext());
  }

  @UiThread
  public TipsLayout_ViewBinding(TipsLayout target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public TipsLayout_ViewBinding(TipsLayout target, Context context) {
    Resources res = context.getResources();
    target.floatingOffset = res.getDimensionPixelSize(R.dimen.tip_floating_offset);
    target.duration = res.getInteger(R.integer.default_anim_duration);
  }

  @Override
  public void unbind() {
  }
}
