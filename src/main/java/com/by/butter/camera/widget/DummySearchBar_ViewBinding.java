/*
 * A ButterKnife binder that fills a DummySearchBar's title TextView from a required id and sets it
 * back to null on unbind. A second unbind throws.
 */
package com.by.butter.camera.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class DummySearchBar_ViewBinding implements Unbinder {
  public DummySearchBar target;

  @UiThread
  public DummySearchBar_ViewBinding(DummySearchBar target) {
    this(target, target);
  }

  @UiThread
  public DummySearchBar_ViewBinding(DummySearchBar target, View source) {
    this.target = target;

    // Throws, naming searchTitle, when the id is missing or is not a TextView.
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DummySearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitle = null;
  }
}
