/*
 * Binds NotificationActivity's six views and two pixel sizes. Views are looked up under the source
 * view, and a missing id fails at bind time. The sizes come from the source context's resources.
 * unbind nulls only the view fields, leaving centerOffset and closeBottomMargin set, and throws if
 * it is called a second time.
 */
package com.by.butter.camera.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class NotificationActivity_ViewBinding implements Unbinder {
  public NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'content'", ViewGroup.class);
    // popupMask and close are kept as plain View, so no type check is done for them.
    target.popupMask = Utils.findRequiredView(source, R.id.popup_mask, "field 'popupMask'");
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.background, "field 'notificationView'", SimpleDraweeView.class);
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    target.backgroundCenter = Utils.findRequiredViewAsType(source, R.id.background_center, "field 'backgroundCenter'", Guideline.class);
    target.closeBottom = Utils.findRequiredViewAsType(source, R.id.close_bottom, "field 'closeBottom'", Guideline.class);

    // getDimensionPixelSize turns each dimension into a whole number of pixels, read once at bind
    // time.
    Resources res = source.getContext().getResources();
    target.centerOffset = res.getDimensionPixelSize(R.dimen.notification_activity_background_offset);
    target.closeBottomMargin = res.getDimensionPixelSize(R.dimen.notification_activity_close_bottom);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.popupMask = null;
    target.notificationView = null;
    target.close = null;
    target.backgroundCenter = null;
    target.closeBottom = null;
  }
}
