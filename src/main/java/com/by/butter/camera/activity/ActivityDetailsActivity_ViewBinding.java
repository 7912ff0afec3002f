/*
 * Copies views out of an inflated layout into ten fields of an ActivityDetailsActivity and later
 * clears them. The constructor looks up each view by resource id in the given source view and
 * assigns it to the target, and unbind() nulls the same fields so the activity stops referencing
 * its views. The constructor must run first, and unbind() can succeed only once per binding.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.by.butter.camera.widget.activity.ButterActivityScrollView;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;

public class ActivityDetailsActivity_ViewBinding<T extends ActivityDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field when the id is absent from
    // source, so a layout missing any of these ids cannot be bound; the AsType variants also cast
    // the found view to the given class.
    target.btn_bar_back = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'btn_bar_back'");
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
    target.mMenuCameraBtn = Utils.findRequiredView(source, R.id.menu_camera, "field 'mMenuCameraBtn'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabSelection = Utils.findRequiredViewAsType(source, R.id.activity_tab_selection_tv, "field 'mTabSelection'", TextView.class);
    target.mTabNew = Utils.findRequiredViewAsType(source, R.id.activity_tab_new_tv, "field 'mTabNew'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", UnderlinePageIndicator.class);
    target.mShareBtn = Utils.findRequiredView(source, R.id.activity_detail_share_btn, "field 'mShareBtn'");
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", WebViewContainer.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ButterActivityScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_bar_back = null;
    target.mBarTitle = null;
    target.mMenuCameraBtn = null;
    target.mViewPager = null;
    target.mTabSelection = null;
    target.mTabNew = null;
    target.mIndicator = null;
    target.mShareBtn = null;
    target.mWebViewContainer = null;
    target.mScroll = null;

    this.target = null;
  }
}
