/*
 * Connects an AlbumFragment.ThumbnailHolder to the views of its inflated item layout and later
 * releases them. The constructor looks up each view by id and stores it in the holder's fields.
 * unbind clears those fields and can succeed only once per binding.
 */
package com.by.butter.camera.gallery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class AlbumFragment$ThumbnailHolder_ViewBinding implements Unbinder {
  public AlbumFragment.ThumbnailHolder target;

  @UiThread
  public AlbumFragment$ThumbnailHolder_ViewBinding(AlbumFragment.ThumbnailHolder target, View source) {
    this.target = target;

    target.mPoster = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mPoster'", ButterDraweeView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoLogo = Utils.findRequiredView(source, R.id.video_logo, "field 'mVideoLogo'");
    // The check view is optional. When the layout has no such id, mCheck stays null, and the
    // holder's hasCheckBox tests for that before the check is touched.
    target.mCheck = Utils.findOptionalViewAsType(source, R.id.check, "field 'mCheck'", ImageView.class);
    target.mDisabledMask = Utils.findRequiredView(source, R.id.disabled_mask, "field 'mDisabledMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment.ThumbnailHolder target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;
    target.mVideoTitle = null;
    target.mVideoLogo = null;
    target.mCheck = null;
    target.mDisabledMask = null;
  }
}
