/*
 * Finds FontBrushPanel's shadow, stroke and background buttons by id and assigns them to its
 * fields; unbind nulls them again.
 */
package com.by.butter.camera.widget.edit.panel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class FontBrushPanel_ViewBinding implements Unbinder {
  private FontBrushPanel target;

  @UiThread
  public FontBrushPanel_ViewBinding(FontBrushPanel target) {
    this(target, target);
  }

  @UiThread
  public FontBrushPanel_ViewBinding(FontBrushPanel target, View source) {
    this.target = target;

    // The required lookup throws an exception naming the field if the id is missing or the view is
    // not a Button.
    target.shadowButton = Utils.findRequiredViewAsType(source, R.id.fragment_edit_shadow, "field 'shadowButton'", Button.class);
    target.strokeButton = Utils.findRequiredViewAsType(source, R.id.fragment_edit_stroke, "field 'strokeButton'", Button.class);
    target.backgroundButton = Utils.findRequiredViewAsType(source, R.id.fragment_edit_background, "field 'backgroundButton'", Button.class);
  }

  @Override
  public void unbind() {
    FontBrushPanel target = this.target;
    // After the first unbind the target is gone, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowButton = null;
    target.strokeButton = null;
    target.backgroundButton = null;
  }
}
