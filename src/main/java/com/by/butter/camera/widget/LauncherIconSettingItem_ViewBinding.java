/*
 * Puts the icon and check views of a LauncherIconSettingItem into its fields, finding them by id
 * under a source view. unbind only drops the held item, and a second call throws.
 */
package com.by.butter.camera.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class LauncherIconSettingItem_ViewBinding implements Unbinder {
  public LauncherIconSettingItem target;

  @UiThread
  public LauncherIconSettingItem_ViewBinding(LauncherIconSettingItem target) {
    // With no separate source, the item's own view tree is searched.
    this(target, target);
  }

  @UiThread
  public LauncherIconSettingItem_ViewBinding(LauncherIconSettingItem target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw, naming the field from the
    // given text.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.checkView = Utils.findRequiredView(source, R.id.check, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherIconSettingItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
