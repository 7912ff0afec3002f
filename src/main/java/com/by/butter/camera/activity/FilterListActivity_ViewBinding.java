/*
 * Binds the filter list, title text and back button of a FilterListActivity layout to its fields
 * by resource id, failing with an exception naming the field if an id is missing. unbind() nulls
 * the three fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class FilterListActivity_ViewBinding<T extends FilterListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FilterListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFilterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterList'", RecyclerView.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
    target.mBtnBack = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'mBtnBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterList = null;
    target.mBarTitle = null;
    target.mBtnBack = null;

    this.target = null;
  }
}
