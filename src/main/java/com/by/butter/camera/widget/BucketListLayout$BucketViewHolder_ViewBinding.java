/*
 * Binds the three views of a bucket row into the holder's fields on construction, and clears them
 * again on unbind.
 */
package com.by.butter.camera.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BucketListLayout$BucketViewHolder_ViewBinding implements Unbinder {
  private BucketListLayout.BucketViewHolder target;

  @UiThread
  public BucketListLayout$BucketViewHolder_ViewBinding(BucketListLayout.BucketViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is of another
    // class, naming the field in the message.
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.bucket_thumbnail, "field 'thumbnailView'", ButterDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.bucket_name, "field 'nameView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.bucket_progress_view, "field 'progressView'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    BucketListLayout.BucketViewHolder target = this.target;
    // A second unbind fails at once with this exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first means this binder cannot touch the holder after
    // unbinding.
    this.target = null;

    target.thumbnailView = null;
    target.nameView = null;
    target.progressView = null;
  }
}
