/*
 * Binds eight views of a CameraActivity layout to its fields by resource id, and clears them again
 * in unbind(). The constructor stores target before assigning fields and unbind() works through
 * that stored reference, so the two calls must come in that order.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mAlbum = Utils.findRequiredView(source, R.id.album, "field 'mAlbum'");
    // The flash, ratio and facing views are cast to ImageView, so the layout must declare them as
    // ImageView or a subclass for the lookup to succeed.
    target.mFlash = Utils.findRequiredViewAsType(source, R.id.flash_mode, "field 'mFlash'", ImageView.class);
    target.mRatio = Utils.findRequiredViewAsType(source, R.id.ratio, "field 'mRatio'", ImageView.class);
    target.mFacing = Utils.findRequiredViewAsType(source, R.id.facing, "field 'mFacing'", ImageView.class);
    target.mShoot = Utils.findRequiredView(source, R.id.shoot, "field 'mShoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mContainer = null;
    target.mClose = null;
    target.mAlbum = null;
    target.mFlash = null;
    target.mRatio = null;
    target.mFacing = null;
    target.mShoot = null;

    // Clearing target last makes any further unbind() throw.
    this.target = null;
  }
}
