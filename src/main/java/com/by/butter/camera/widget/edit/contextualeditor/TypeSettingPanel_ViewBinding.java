/*
 * Looks up the six type-setting controls, two radio groups and four plus/minus image buttons, in a
 * view tree and stores them in the panel's fields, then clears those fields on unbind. The
 * one-argument constructor searches the panel itself, and the two-argument form searches any root
 * it is given. The target reference also serves as the "still bound" flag, so unbind can succeed
 * only once per binding.
 */
package com.by.butter.camera.widget.edit.contextualeditor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class TypeSettingPanel_ViewBinding implements Unbinder {
  public TypeSettingPanel target;

  @UiThread
  public TypeSettingPanel_ViewBinding(TypeSettingPanel target) {
    // Uses the panel as its own search root, so the panel must already contain its inflated layout
    // when this runs.
    this(target, target);
  }

  @UiThread
  public TypeSettingPanel_ViewBinding(TypeSettingPanel target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // requested type; the quoted text only names the field in that message.
    target.mLandVertRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_land_vert_rg, "field 'mLandVertRadioGroup'", RadioGroup.class);
    target.mAlignRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_align_rg, "field 'mAlignRadioGroup'", RadioGroup.class);
    target.mLineHeightMinusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_line_height_minus_btn, "field 'mLineHeightMinusBtn'", ImageButton.class);
    target.mLineHeightPlusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_line_height_plus_btn, "field 'mLineHeightPlusBtn'", ImageButton.class);
    target.mSpacingMinusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_spacing_minus_btn, "field 'mSpacingMinusBtn'", ImageButton.class);
    target.mSpacingPlusBtn = Utils.findRequiredViewAsType(source, R.id.fragment_edit_typeset_spacing_plus_btn, "field 'mSpacingPlusBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSettingPanel target = this.target;
    // Clearing target before the fields means a second unbind fails here instead of nulling the
    // fields again.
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
