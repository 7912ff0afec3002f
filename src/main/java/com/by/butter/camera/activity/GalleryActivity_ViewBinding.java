/*
 * Binds six views of a GalleryActivity layout to its fields by resource id: the bucket name and
 * folder icon, the gallery RecyclerView and bucket ListView, the title group and the close button.
 * Each lookup throws an exception naming the field when its id is absent, and the typed ones also
 * cast to the stated class. unbind() nulls the six fields and the target, and a second call
 * throws.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class GalleryActivity_ViewBinding<T extends GalleryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBucketName = Utils.findRequiredViewAsType(source, R.id.bucket_name, "field 'mBucketName'", TextView.class);
    target.mFolder = Utils.findRequiredViewAsType(source, R.id.folder, "field 'mFolder'", ImageView.class);
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGallery'", RecyclerView.class);
    target.mBuckets = Utils.findRequiredViewAsType(source, R.id.buckets, "field 'mBuckets'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ViewGroup.class);
    target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBucketName = null;
    target.mFolder = null;
    target.mGallery = null;
    target.mBuckets = null;
    target.mTitle = null;
    target.mClose = null;

    // With target cleared, this binding no longer references the activity.
    this.target = null;
  }
}
