/*
 * Binds a single-choice option to its three child views. The constructor looks up each view by id
 * in the source view and stores it on the target, and unbind clears those fields and the target
 * reference. The one-argument constructor searches the option's own view tree.
 */
package com.by.butter.camera.widget.preference;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterTextView;

public class SingleChoicePreference$SingleChoiceOption_ViewBinding implements Unbinder {
  public SingleChoicePreference.SingleChoiceOption target;

  @UiThread
  public SingleChoicePreference$SingleChoiceOption_ViewBinding(
      SingleChoicePreference.SingleChoiceOption target) {
    this(target, target);
  }

  @UiThread
  public SingleChoicePreference$SingleChoiceOption_ViewBinding(
      SingleChoicePreference.SingleChoiceOption target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing, so a layout
    // without these ids fails at construction.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.options_content, "field 'mContent'", ButterTextView.class);
    target.mTick = Utils.findRequiredView(source, R.id.options_tick, "field 'mTick'");
    target.mLine = Utils.findRequiredView(source, R.id.options_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoicePreference.SingleChoiceOption target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTick = null;
    target.mLine = null;
  }
}
