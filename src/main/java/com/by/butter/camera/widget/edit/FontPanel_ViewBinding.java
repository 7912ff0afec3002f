/*
 * Fills FontPanel's RecyclerView field from the source view by the fonts_view id and sets it to
 * null on unbind. With the one-argument constructor the panel is its own source. A second unbind
 * throws IllegalStateException, because the first clears the target reference.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class FontPanel_ViewBinding implements Unbinder {
  private FontPanel target;

  @UiThread
  public FontPanel_ViewBinding(FontPanel target) {
    this(target, target);
  }

  @UiThread
  public FontPanel_ViewBinding(FontPanel target, View source) {
    this.target = target;

    target.mFontsView = Utils.b(source, R.id.fonts_view, "field 'mFontsView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFontsView = null;
  }
}
