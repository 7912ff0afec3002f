/*
 * Assigns ShapeBrushPanel's shadow radio group, found by id in the source view; unbind clears it
 * and can run only once.
 */
package com.by.butter.camera.widget.edit.panel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class ShapeBrushPanel_ViewBinding implements Unbinder {
  private ShapeBrushPanel target;

  @UiThread
  public ShapeBrushPanel_ViewBinding(ShapeBrushPanel target) {
    this(target, target);
  }

  @UiThread
  public ShapeBrushPanel_ViewBinding(ShapeBrushPanel target, View source) {
    this.target = target;

    // Throws, naming shadowRadioGroup, if the id is absent or the view is not a RadioGroup.
    target.shadowRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_modify_shadow_rg, "field 'shadowRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ShapeBrushPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowRadioGroup = null;
  }
}
