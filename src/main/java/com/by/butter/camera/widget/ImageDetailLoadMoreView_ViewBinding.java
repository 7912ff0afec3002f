/*
 * Binds three child views of ImageDetailLoadMoreView straight into the target's fields and nulls
 * those fields again on unbind. Each view is found by id in the source view. A missing id or a
 * view of the wrong type throws during construction, and unbind may run only once.
 */
package com.by.butter.camera.widget;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class ImageDetailLoadMoreView_ViewBinding implements Unbinder {
  private ImageDetailLoadMoreView target;

  @UiThread
  public ImageDetailLoadMoreView_ViewBinding(ImageDetailLoadMoreView target) {
    this(target, target);
  }

  @UiThread
  public ImageDetailLoadMoreView_ViewBinding(ImageDetailLoadMoreView target, View source) {
    this.target = target;

    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.rotate_indicator, "field 'loadingView'", ImageView.class);
    target.loadingViewRoot = Utils.findRequiredView(source, R.id.rotate_indicator_root, "field 'loadingViewRoot'");
  }

  @Override
  public void unbind() {
    // Kept in a local so the target's fields can still be cleared after the binding drops its own
    // reference.
    ImageDetailLoadMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintView = null;
    target.loadingView = null;
    target.loadingViewRoot = null;
  }
}
