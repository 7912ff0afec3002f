/*
 * Attaches the title view of a single-choice preference. The constructor finds it by id in the
 * source view, which the one-argument form takes to be the preference itself, and unbind clears
 * that field and the target.
 */
package com.by.butter.camera.widget.preference;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterTextView;

public class SingleChoicePreference_ViewBinding implements Unbinder {
  public SingleChoicePreference target;

  @UiThread
  public SingleChoicePreference_ViewBinding(SingleChoicePreference target) {
    this(target, target);
  }

  @UiThread
  public SingleChoicePreference_ViewBinding(SingleChoicePreference target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.single_choice_title, "field 'mTitle'", ButterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoicePreference target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
