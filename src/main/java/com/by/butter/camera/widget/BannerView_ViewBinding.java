/*
 * Binds BannerView's three view fields to children of a source view by id, and each lookup fails
 * if the view is missing or has another type. unbind clears the fields and the target, so a second
 * call throws IllegalStateException.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.BannerViewPager;

public class BannerView_ViewBinding<T extends BannerView> implements Unbinder {
  protected T target;

  @UiThread
  public BannerView_ViewBinding(T target, View source) {
    this.target = target;

    // The description strings appear only in the error raised when a view is missing or has the
    // wrong type.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.square_picture_banner_viewpager, "field 'mBannerViewPager'", BannerViewPager.class);
    target.mMiniBanner = Utils.findRequiredViewAsType(source, R.id.mini_banner, "field 'mMiniBanner'", RecyclerView.class);
    target.mEntries = Utils.findRequiredViewAsType(source, R.id.entries, "field 'mEntries'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerViewPager = null;
    target.mMiniBanner = null;
    target.mEntries = null;

    this.target = null;
  }
}
