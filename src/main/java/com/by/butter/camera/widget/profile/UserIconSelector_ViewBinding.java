/*
 * Binds six child views of the user icon selector, including the icon list, the focus marker, the
 * show-icon switch and the hint text. Each is looked up by id in the source view and stored on the
 * target; unbind clears them all along with the target reference.
 */
package com.by.butter.camera.widget.profile;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.preference.SwitchPreference;
import com.by.butter.camera.widget.styled.ButterTextView;

public final class UserIconSelector_ViewBinding implements Unbinder {
  public UserIconSelector target;

  /**
   * The one-argument form searches the selector's own view tree.
   */
  @UiThread
  public UserIconSelector_ViewBinding(UserIconSelector target) {
    this(target, target);
  }

  @UiThread
  public UserIconSelector_ViewBinding(UserIconSelector target, View source) {
    this.target = target;

    target.iconsView = Utils.findRequiredViewAsType(source, R.id.icons_view, "field 'iconsView'", RecyclerView.class);
    target.focus = Utils.findRequiredView(source, R.id.focus_selection, "field 'focus'");
    target.iconSwitch = Utils.findRequiredViewAsType(source, R.id.show_user_icon, "field 'iconSwitch'", SwitchPreference.class);
    target.titleContainer = Utils.findRequiredView(source, R.id.icon_title_container, "field 'titleContainer'");
    target.title = Utils.findRequiredView(source, R.id.icon_title, "field 'title'");
    target.hint = Utils.findRequiredViewAsType(source, R.id.icon_hint, "field 'hint'", ButterTextView.class);
  }

  @Override
  public void unbind() {
    UserIconSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconsView = null;
    target.focus = null;
    target.iconSwitch = null;
    target.titleContainer = null;
    target.title = null;
    target.hint = null;
  }
}
