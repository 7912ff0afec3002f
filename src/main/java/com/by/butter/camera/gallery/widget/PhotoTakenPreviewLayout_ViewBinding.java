/*
 * Connects a PhotoTakenPreviewLayout to its preview image, title text and background view by
 * resource id, and copies one color from resources into darkTextColor. No listeners are set, so
 * unbind only nulls the three view fields and leaves the color in place.
 */
package com.by.butter.camera.gallery.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import butterknife.internal.Utils;

public final class PhotoTakenPreviewLayout_ViewBinding implements Unbinder {
  public PhotoTakenPreviewLayout target;

  @UiThread
  public PhotoTakenPreviewLayout_ViewBinding(PhotoTakenPreviewLayout target) {
    this(target, target);
  }

  @UiThread
  public PhotoTakenPreviewLayout_ViewBinding(PhotoTakenPreviewLayout target, View source) {
    this.target = target;

    // The preview image must be a ButterDraweeView; a missing id or a different view class throws
    // IllegalStateException with the field name.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.preview_image_view, "field 'imageView'", ButterDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.preview_title, "field 'titleView'", TextView.class);
    target.previewBackgroundView = Utils.findRequiredViewAsType(source, R.id.preview_background, "field 'previewBackgroundView'", PhotoTakenPreviewBackgroundView.class);

    // The color is resolved once from the source view's context and is not updated later.
    Context context = source.getContext();
    target.darkTextColor = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  public void unbind() {
    PhotoTakenPreviewLayout target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.previewBackgroundView = null;
  }
}
