/*
 * Binds PreviewActivity's refresh layout, feed list, login and register layouts, and logo,
 * checking types where a specific class is needed. No listeners are attached here, because
 * PreviewActivity sets its own in onCreate. unbind nulls the five fields once and throws
 * IllegalStateException if it is called again.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.mSrLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSrLayout'", SwipeRefreshLayout.class);
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.preview_pull_refresh_list, "field 'mPtrRecyclerView'", RecyclerView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.mRegisterLayout = Utils.findRequiredViewAsType(source, R.id.register_layout, "field 'mRegisterLayout'", LinearLayout.class);
    // mLogo is typed as plain View, so no cast check is done.
    target.mLogo = Utils.findRequiredView(source, R.id.logo, "field 'mLogo'");
  }

  /**
   * Clearing target before the fields makes a repeated unbind fail fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrLayout = null;
    target.mPtrRecyclerView = null;
    target.mLoginLayout = null;
    target.mRegisterLayout = null;
    target.mLogo = null;
  }
}
