/*
 * Binds a UserListFragment's swipe-refresh layout and recycler view from its inflated view on
 * construction, and clears both on unbind. Unbind works only once, because it nulls its own target
 * and a second call throws.
 */
package com.by.butter.camera.user.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class UserListFragment_ViewBinding implements Unbinder {
  public UserListFragment target;

  @UiThread
  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    target.srLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'srLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.liked_list_pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srLayout = null;
    target.recyclerView = null;
  }
}
