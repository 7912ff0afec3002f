/*
 * Binds AlbumFragment's grid, confirm button and close button from its inflated view, and reads
 * the divider dimension into mThumbnailDividerSizeHalf. The close view's listener calls
 * onClickClose. unbind clears the view fields, detaches that listener, and throws if it is called
 * twice.
 */
package com.by.butter.camera.gallery.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.gallery.GalleryConfirmButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AlbumFragment_ViewBinding implements Unbinder {
  public AlbumFragment target;

  public View closeView;

  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGallery'", RecyclerView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", GalleryConfirmButton.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely after one it has
    // just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, keeping at least one pixel for
    // any nonzero size.
    target.mThumbnailDividerSizeHalf = res.getDimensionPixelSize(R.dimen.gallery_activity_thumbnail_divider_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGallery = null;
    target.mConfirm = null;
    // The close view is kept in closeView so that its listener can be removed here.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
