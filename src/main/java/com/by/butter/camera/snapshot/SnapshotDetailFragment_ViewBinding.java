/*
 * Binds SnapshotDetailFragment's view fields from an inflated layout and later clears them. The
 * constructor looks up each required view by id, stores it in the matching fragment field, and
 * connects the publish view to clickPublish through a debouncing listener. unbind nulls every one
 * of those fields and removes that listener, and it may run only once per binding.
 */
package com.by.butter.camera.snapshot;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.snapshot.widget.CoachTextView;
import com.by.butter.camera.snapshot.widget.SnapshotLikeView;
import com.by.butter.camera.snapshot.widget.StoryProgressBar;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class SnapshotDetailFragment_ViewBinding implements Unbinder {
  /**
   * The target stays set until unbind. Null means the bindings were already cleared.
   */
  private SnapshotDetailFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's field is
   * nulled.
   */
  private View publishView;

  @UiThread
  public SnapshotDetailFragment_ViewBinding(final SnapshotDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its view is absent, and the quoted field description goes into that
    // error, so a layout lacking any of these ids fails at bind time.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mContainer'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.snapshot_progress_bar, "field 'mProgressBar'", StoryProgressBar.class);
    target.mCacheImage = Utils.findRequiredViewAsType(source, R.id.snapshot_cache_image, "field 'mCacheImage'", ButterDraweeView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.snapshot_avatar, "field 'mAvatar'", ButterDraweeView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.snapshot_user_name, "field 'mNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.snapshot_time, "field 'mTimeView'", TextView.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.snapshot_like_view, "field 'mLikeView'", SnapshotLikeView.class);
    target.mCloseView = Utils.findRequiredView(source, R.id.snapshot_close, "field 'mCloseView'");
    target.mMoreView = Utils.findRequiredView(source, R.id.snapshot_more, "field 'mMoreView'");
    // The publish view is both a field and the click source for clickPublish.
    view = Utils.findRequiredView(source, R.id.snapshot_publish, "field 'mPublishView' and method 'clickPublish'");
    target.mPublishView = view;
    publishView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding them
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPublish();
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.snapshot_loading_view, "field 'mLoadingView'");
    target.mRetryView = Utils.findRequiredView(source, R.id.snapshot_retry_view, "field 'mRetryView'");
    target.mUploadingView = Utils.findRequiredViewAsType(source, R.id.snapshot_uploading_view, "field 'mUploadingView'", TextView.class);
    target.mPublishAndLoadingLayout = Utils.findRequiredView(source, R.id.snapshot_publish_layout, "field 'mPublishAndLoadingLayout'");
    target.mCoachPublish = Utils.findRequiredViewAsType(source, R.id.coach_publish, "field 'mCoachPublish'", CoachTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotDetailFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mProgressBar = null;
    target.mCacheImage = null;
    target.mAvatar = null;
    target.mNameView = null;
    target.mTimeView = null;
    target.mLikeView = null;
    target.mCloseView = null;
    target.mMoreView = null;
    target.mPublishView = null;
    target.mLoadingView = null;
    target.mRetryView = null;
    target.mUploadingView = null;
    target.mPublishAndLoadingLayout = null;
    target.mCoachPublish = null;

    // Listener removal uses the saved reference, because the fragment field is already null at
    // this point.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
