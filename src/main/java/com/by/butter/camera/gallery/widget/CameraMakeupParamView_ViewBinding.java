/*
 * Connects a CameraMakeupParamView to its number text, icon and name text by resource id. It sets
 * no listeners and reads no resources, so unbind only nulls those three fields.
 */
package com.by.butter.camera.gallery.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class CameraMakeupParamView_ViewBinding implements Unbinder {
  public CameraMakeupParamView target;

  @UiThread
  public CameraMakeupParamView_ViewBinding(CameraMakeupParamView target) {
    this(target, target);
  }

  @UiThread
  public CameraMakeupParamView_ViewBinding(CameraMakeupParamView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, and the message names the field.
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.makeup_item_number, "field 'numberTextView'", TextView.class);
    target.makeupItemIcon = Utils.findRequiredViewAsType(source, R.id.makeup_item_icon, "field 'makeupItemIcon'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.makeup_item_name, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraMakeupParamView target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTextView = null;
    target.makeupItemIcon = null;
    target.nameTextView = null;
  }
}
