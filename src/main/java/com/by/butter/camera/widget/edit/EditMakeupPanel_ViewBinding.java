/*
 * Extends the base edit panel binding with the makeup panel's tab container and seek bar, binding
 * the base fields first and clearing its own before the base ones.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.edit.panel.EditPanel_ViewBinding;

public final class EditMakeupPanel_ViewBinding extends EditPanel_ViewBinding {
  private EditMakeupPanel target;

  @UiThread
  public EditMakeupPanel_ViewBinding(EditMakeupPanel target) {
    this(target, target);
  }

  @UiThread
  public EditMakeupPanel_ViewBinding(EditMakeupPanel target, View source) {
    super(target, source);

    this.target = target;

    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.makeup_panel_tabs_container, "field 'tabsContainer'", ViewGroup.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.makeup_seek_bar, "field 'seekBar'", StartPointSeekBar.class);
  }

  @Override
  public void unbind() {
    EditMakeupPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsContainer = null;
    target.seekBar = null;

    // super.unbind runs last, after this class has checked and cleared its own reference, so a
    // repeated unbind throws here before reaching the base.
    super.unbind();
  }
}
