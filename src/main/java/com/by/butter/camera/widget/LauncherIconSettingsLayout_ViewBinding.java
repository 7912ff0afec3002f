/*
 * Fills the selected-icon text view and the icons group of a LauncherIconSettingsLayout by looking
 * them up by id under a source view, which is the layout itself when none is passed. unbind
 * releases the layout, and calling it twice throws IllegalStateException.
 */
package com.by.butter.camera.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class LauncherIconSettingsLayout_ViewBinding implements Unbinder {
  public LauncherIconSettingsLayout target;

  @UiThread
  public LauncherIconSettingsLayout_ViewBinding(LauncherIconSettingsLayout target) {
    this(target, target);
  }

  @UiThread
  public LauncherIconSettingsLayout_ViewBinding(LauncherIconSettingsLayout target, View source) {
    this.target = target;

    target.selectedTextView = Utils.findRequiredViewAsType(source, R.id.selected_icon_text_view, "field 'selectedTextView'", TextView.class);
    // Both lookups are required: an absent id or a view of another type throws, with the field
    // text in the message.
    target.iconsGroup = Utils.findRequiredViewAsType(source, R.id.icons_group, "field 'iconsGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherIconSettingsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
