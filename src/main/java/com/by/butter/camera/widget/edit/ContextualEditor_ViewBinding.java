/*
 * Looks up the three required child views by id in the source view and assigns them to the
 * editor's fields, and unbind clears those fields again. Construction with one argument uses the
 * editor itself as the source, and a second unbind throws IllegalStateException because the target
 * is cleared on the first.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ContextualEditor_ViewBinding implements Unbinder {
  private ContextualEditor target;

  @UiThread
  public ContextualEditor_ViewBinding(ContextualEditor target) {
    this(target, target);
  }

  @UiThread
  public ContextualEditor_ViewBinding(ContextualEditor target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this lookup fail with an error naming the
    // field.
    target.mButtonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'mButtonBar'", ViewGroup.class);
    target.mConfirm = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mPanelContainer = Utils.findRequiredViewAsType(source, R.id.panel_container, "field 'mPanelContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContextualEditor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonBar = null;
    target.mConfirm = null;
    target.mPanelContainer = null;
  }
}
