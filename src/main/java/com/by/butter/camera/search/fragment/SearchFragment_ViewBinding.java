/*
 * Fills SearchFragment's bound members: the required SwipeRefreshLayout with id loading, and the
 * delay read from the integer resource. unbind throws if called twice and clears only mLoading;
 * the integer keeps its value. Subclass bindings call this after clearing their own fields.
 */
package com.by.butter.camera.search.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", SwipeRefreshLayout.class);
    target.mLoadingDisableDelay = source.getContext().getResources().getInteger(R.integer.loading_disable_delay_millis);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
  }
}
