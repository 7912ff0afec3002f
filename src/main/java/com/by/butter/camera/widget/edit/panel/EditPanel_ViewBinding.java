/*
 * Binds the caption text view for edit panels and releases it in unbind. The makeup and sound
 * panel bindings extend this class, run its constructor first and call its unbind last.
 */
package com.by.butter.camera.widget.edit.panel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class EditPanel_ViewBinding implements Unbinder {
  public EditPanel target;

  @UiThread
  public EditPanel_ViewBinding(EditPanel target) {
    this(target, target);
  }

  @UiThread
  public EditPanel_ViewBinding(EditPanel target, View source) {
    this.target = target;

    target.captionView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'captionView'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks, or the caption stays
   * referenced; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captionView = null;
  }
}
