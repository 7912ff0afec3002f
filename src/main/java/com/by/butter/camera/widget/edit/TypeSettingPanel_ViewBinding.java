/*
 * ButterKnife binding for TypeSettingPanel. The constructor assigns the panel's two radio groups
 * and four step buttons, passing each one's resource id, field description and expected type.
 * unbind nulls all six fields and must run only once, since a second call throws
 * IllegalStateException.
 */
package com.by.butter.camera.widget.edit;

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

  @UiThread
  public TypeSettingPanel_ViewBinding(TypeSettingPanel target) {
    // The single-argument form uses the panel as both the target and the view tree searched.
    this(target, target);
  }

  @UiThread
  public TypeSettingPanel_ViewBinding(TypeSettingPanel target, View source) {
    this.target = target;

    target.mLandVertRadioGroup = Utils.b(source, R.id.fragment_edit_typeset_land_vert_rg, "field 'mLandVertRadioGroup'", RadioGroup.class);
    target.mAlignRadioGroup = Utils.b(source, R.id.fragment_edit_typeset_align_rg, "field 'mAlignRadioGroup'", RadioGroup.class);
    target.mLineHeightMinusBtn = Utils.b(source, R.id.fragment_edit_typeset_line_height_minus_btn, "field 'mLineHeightMinusBtn'", ImageButton.class);
    target.mLineHeightPlusBtn = Utils.b(source, R.id.fragment_edit_typeset_line_height_plus_btn, "field 'mLineHeightPlusBtn'", ImageButton.class);
    target.mSpacingMinusBtn = Utils.b(source, R.id.fragment_edit_typeset_spacing_minus_btn, "field 'mSpacingMinusBtn'", ImageButton.class);
    target.mSpacingPlusBtn = Utils.b(source, R.id.fragment_edit_typeset_spacing_plus_btn, "field 'mSpacingPlusBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSettingPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind stops at the null check above.
    this.target = null;

    target.mLandVertRadioGroup = null;
    target.mAlignRadioGroup = null;
    target.mLineHeightMinusBtn = null;
    target.mLineHeightPlusBtn = null;
    target.mSpacingMinusBtn = null;
    target.mSpacingPlusBtn = null;
  }
}
