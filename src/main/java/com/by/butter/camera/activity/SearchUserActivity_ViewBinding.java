/*
 * Binds SearchUserActivity's back button and title text view from a layout and nulls them on
 * unbind, throwing if unbind runs twice.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SearchUserActivity_ViewBinding<T extends SearchUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back button is bound as a plain View, so no widget type is checked; the title must be a
    // TextView.
    target.btn_bar_back = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'btn_bar_back'");
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_bar_back = null;
    target.mBarTitle = null;

    this.target = null;
  }
}
