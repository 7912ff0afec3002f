/*
 * A ButterKnife binder that finds a BucketListLayout's required RecyclerView and reads the bucket
 * item padding into the target as whole pixels. unbind sets only the view field back to null, so
 * itemPadding keeps its value. A second unbind throws.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class BucketListLayout_ViewBinding implements Unbinder {
  public BucketListLayout target;

  @UiThread
  public BucketListLayout_ViewBinding(BucketListLayout target) {
    this(target, target);
  }

  @UiThread
  public BucketListLayout_ViewBinding(BucketListLayout target, View source) {
    this.target = target;

    target.bucketsList = Utils.findRequiredViewAsType(source, R.id.buckets_list, "field 'bucketsList'", RecyclerView.class);

    // Resources are read from the context of the view being searched.
    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to an integer pixel count, rounding it.
    target.itemPadding = context.getResources().getDimensionPixelSize(R.dimen.bucket_item_padding);
  }

  @Override
  public void unbind() {
    BucketListLayout target = this.target;
    // The target is cleared just below, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bucketsList = null;
  }
}
