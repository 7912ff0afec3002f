/*
 * Binds ShopWindowView's background, text and icon fields by id, each through
 * findRequiredViewAsType, and clears them in unbind, which throws IllegalStateException on a
 * second call.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class ShopWindowView_ViewBinding<T extends ShopWindowView> implements Unbinder {
  protected T target;

  @UiThread
  public ShopWindowView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also casts to the declared type, so a layout view of another class fails here
    // and not later.
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.shopwindow_background_view, "field 'mBackgroundView'", ShopWindowBackgroundView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.shopwindow_text_view, "field 'mTextView'", SpannableTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.shopwindow_icon_view, "field 'mIconView'", ButterDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackgroundView = null;
    target.mTextView = null;
    target.mIconView = null;

    this.target = null;
  }
}
