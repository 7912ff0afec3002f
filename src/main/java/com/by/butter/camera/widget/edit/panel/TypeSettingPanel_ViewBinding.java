/*
 * Connects a TypeSettingPanel to its six views: the constructor finds each required view under
 * source by id, checks its type and assigns it to the panel's field, and unbind clears those
 * fields again.
 */
package com.by.butter.camera.widget.edit.panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class TypeSettingPanel_ViewBinding implements Unbinder {
  private TypeSettingPanel target;

  /**
   * Uses the panel as both the target and the root for the view search.
   */
  @UiThread
  public TypeSettingPanel_ViewBinding(TypeSettingPanel target) {
    this(target, target);
  }

  @UiThread
  public TypeSettingPanel_ViewBinding(TypeSettingPanel target, View source) {
    this.target = target;

    // Throws if any id is missing or its view has another class, so both typeset radio groups and
    // all four step buttons must exist in the inflated layout.
    target.mLandVertRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_land_vert_rg, "field 'mLandVertRadioGroup'", RadioGroup.class);
    target.mAlignRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_align_rg, "field 'mAlignRadioGroup'", RadioGroup.class);
    target.mLineHeightMinusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_line_height_minus_btn, "field 'mLineHeightMinusBtn'", ImageButton.class);
    target.mLineHeightPlusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_line_height_plus_btn, "field 'mLineHeightPlusBtn'", ImageButton.class);
    target.mSpacingMinusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_spacing_minus_btn, "field 'mSpacingMinusBtn'", ImageButton.class);
    target.mSpacingPlusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_spacing_plus_btn, "field 'mSpacingPlusBtn'", ImageButton.class);
  }

  /**
   * Overrides must call this method so that the fields are cleared, and a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TypeSettingPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLandVertRadioGroup = null;
    target.mAlignRadioGroup = null;
    target.mLineHeightMinusBtn = null;
    target.mLineHeightPlusBtn = null;
    target.mSpacingMinusBtn = null;
    target.mSpacingPlusBtn = null;
  }
}
