/*
 * Fills FontColorPanel's three button fields from a source view using the shadow, stroke and
 * background ids, and sets them back to null on unbind. The one-argument constructor uses the
 * panel itself as the source. unbind() works only once: the first call clears target, so a second
 * call throws IllegalStateException.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class FontColorPanel_ViewBinding implements Unbinder {
  private FontColorPanel target;

  @UiThread
  public FontColorPanel_ViewBinding(FontColorPanel target) {
    this(target, target);
  }

  @UiThread
  public FontColorPanel_ViewBinding(FontColorPanel target, View source) {
    this.target = target;

    target.mShadowButton = Utils.b(source, R.id.fragment_edit_shadow, "field 'mShadowButton'", Button.class);
    target.mStrokeButton = Utils.b(source, R.id.fragment_edit_stroke, "field 'mStrokeButton'", Button.class);
    target.mBackgroundButton = Utils.b(source, R.id.fragment_edit_background, "field 'mBackgroundButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontColorPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowButton = null;
    target.mStrokeButton = null;
    target.mBackgroundButton = null;
  }
}
