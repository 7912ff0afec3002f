/*
 * Binds ProfileActivity's camera menu view to the target's mBtnCamera field, and clears it on
 * unbind.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnCamera = Utils.findRequiredView(source, R.id.menu_camera, "field 'mBtnCamera'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnCamera = null;

    this.target = null;
  }
}
