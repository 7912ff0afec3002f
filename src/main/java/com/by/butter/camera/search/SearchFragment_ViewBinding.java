/*
 * Fills a SearchFragment's loading spinner from its view and its delay from an integer resource,
 * and clears the spinner on unbind.
 */
package com.by.butter.camera.search;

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
    // The delay is read through the view's context, and unbind leaves it in place because it is a
    // plain int.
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
