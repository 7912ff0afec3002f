/*
 * Binds LikedListActivity's views: the constructor looks up the back button, the title text and
 * the pull-to-refresh list by id under the given root view and stores them in the target's fields,
 * and unbind sets those fields back to null.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class LikedListActivity_ViewBinding<T extends LikedListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LikedListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing from the
    // layout.
    target.mBtnBack = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'mBtnBack'");
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.liked_list_pull_refresh_list, "field 'mPullToRefreshListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mBarTitle = null;
    target.mPullToRefreshListView = null;

    this.target = null;
  }
}
