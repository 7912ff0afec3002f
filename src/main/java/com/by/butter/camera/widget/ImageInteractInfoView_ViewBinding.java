/*
 * Connects ImageInteractInfoView fields to views in an inflated hierarchy and later releases them,
 * in the form ButterKnife generates. The constructor looks up each required id in source and casts
 * the view to the field's type; unbind nulls those fields and the stored target.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ImageInteractInfoView_ViewBinding<T extends ImageInteractInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public ImageInteractInfoView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted field name is
    // used only in the error raised when it does not.
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.picture_details_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    target.mLikesLayout = Utils.findRequiredViewAsType(source, R.id.picture_details_like_user_layout, "field 'mLikesLayout'", CustomHotView.class);
    target.mCommentText1 = Utils.findRequiredViewAsType(source, R.id.picture_details_comment1, "field 'mCommentText1'", TextView.class);
    target.mCommentText2 = Utils.findRequiredViewAsType(source, R.id.picture_details_comment2, "field 'mCommentText2'", TextView.class);
    target.mCommentText3 = Utils.findRequiredViewAsType(source, R.id.picture_details_comment3, "field 'mCommentText3'", TextView.class);
    target.mAllComments = Utils.findRequiredViewAsType(source, R.id.btn_all_comment_layout, "field 'mAllComments'", TextView.class);
    target.mAdminTime = Utils.findRequiredViewAsType(source, R.id.picture_details_time, "field 'mAdminTime'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.picture_details_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLikeLayout = null;
    target.mLikesLayout = null;
    target.mCommentText1 = null;
    target.mCommentText2 = null;
    target.mCommentText3 = null;
    target.mAllComments = null;
    target.mAdminTime = null;
    target.mCommentLayout = null;

    this.target = null;
  }
}
