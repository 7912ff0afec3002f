/*
 * Binds AlbumActivity's view fields and its share and back click handlers to views found under a
 * source view, and undoes all of it in unbind. The one-argument constructor uses the activity
 * window's decor view as that source. Both clickable views go through DebouncingOnClickListener,
 * whose handler calls the target method between NBSActionInstrumentation enter and exit calls. The
 * share and back views are kept in fields so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.by.butter.camera.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.AlbumHeader;
import com.by.butter.camera.widget.activity.ButterAlbumScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AlbumActivity_ViewBinding implements Unbinder {
  public AlbumActivity target;

  public View shareView;

  public View backView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the mShare field and the onShare click, so the failure text names
    // both.
    View share = Utils.findRequiredView(source, R.id.activity_detail_share_btn, "field 'mShare' and method 'onShare'");
    target.mShare = share;
      this.shareView = share;
      shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onShare();
          com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();}
    });
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", AlbumHeader.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ButterAlbumScrollView.class);
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.menu_camera, "field 'mCameraButton'", FloatingActionButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
    // The back button is stored only here, not on the target, so unbind can still remove its
    // listener.
    View back = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPressed'");
    this.backView = back;
      backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBackPressed();
          com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mShare = null;
    target.mHeader = null;
    target.mScrollView = null;
    target.mCameraButton = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;

    // Listeners are removed so the views stop calling into an unbound activity.
    shareView.setOnClickListener(null);
    this.shareView = null;

    backView.setOnClickListener(null);
    this.backView = null;
  }
}
