/*
 * Binds ShareLayout's background image view and button group from the source view by id and type,
 * and clears them on unbind. Lookups throw if an id is missing or the view has another type, and a
 * second unbind throws. The class is open for subclasses, whose unbind must call this one.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class ShareLayout_ViewBinding implements Unbinder {
  private ShareLayout target;

  @UiThread
  public ShareLayout_ViewBinding(ShareLayout target) {
    this(target, target);
  }

  @UiThread
  public ShareLayout_ViewBinding(ShareLayout target, View source) {
    this.target = target;

    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.share_background_draweeView, "field 'mBackgroundView'", ButterDraweeView.class);
    target.mShareButtonsViewGroup = Utils.findRequiredViewAsType(source, R.id.platforms, "field 'mShareButtonsViewGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLayout target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mShareButtonsViewGroup = null;
  }
}
