/*
 * Binds ContextualEditor's button bar, confirm view and panel container by id from a source view,
 * and reads the editor height dimension in pixels.
 */
package com.by.butter.camera.widget.edit.panel;

import android.content.Context;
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
    // Searches the editor's own view tree.
    this(target, target);
  }

  @UiThread
  public ContextualEditor_ViewBinding(ContextualEditor target, View source) {
    this.target = target;

    target.mButtonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'mButtonBar'", ViewGroup.class);
    target.mConfirm = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mPanelContainer = Utils.findRequiredViewAsType(source, R.id.panel_container, "field 'mPanelContainer'", ViewGroup.class);
    Context context = source.getContext();
    // Left in place by unbind, since it is a plain int, not a view.
    target.mEditorNormalHeight = context.getResources().getDimensionPixelSize(R.dimen.contextual_editor_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContextualEditor target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonBar = null;
    target.mConfirm = null;
    target.mPanelContainer = null;
  }
}
