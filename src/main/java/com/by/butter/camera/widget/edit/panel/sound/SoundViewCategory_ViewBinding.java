/*
 * Binds the icon and title views of one sound category row and clears them on unbind. By default
 * the row view is both the target and the root that is searched.
 */
package com.by.butter.camera.widget.edit.panel.sound;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class SoundViewCategory_ViewBinding implements Unbinder {
  public SoundViewCategory target;

  @UiThread
  public SoundViewCategory_ViewBinding(SoundViewCategory target) {
    this(target, target);
  }

  @UiThread
  public SoundViewCategory_ViewBinding(SoundViewCategory target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException naming the field, so a
    // layout without both views fails at construction.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.sound_category_icon, "field 'iconView'", SimpleDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.sound_category_title, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundViewCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an exception rather than a silent repeat.
    this.target = null;

    target.iconView = null;
    target.nameView = null;
  }
}
