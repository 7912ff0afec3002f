/*
 * Binds one square user row. The constructor finds the avatar, text, follow button, picture row
 * and three picture views in the item view and stores them in the holder, and unbind nulls each of
 * those fields again. Each lookup is a required one, so a layout lacking any of these ids fails as
 * the holder is bound.
 */
package com.by.butter.camera.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.squared.SquareDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;

/**
 * Fills the square user holder's view fields and clears them again. The three pictures are bound
 * in layout order.
 */
public class SquareUserListAdapter$SquareUserViewHolder_ViewBinding implements Unbinder {
  private SquareUserListAdapter.SquareUserViewHolder target;

  @UiThread
  public SquareUserListAdapter$SquareUserViewHolder_ViewBinding(SquareUserListAdapter.SquareUserViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_portrait, "field 'avatar'", Avatar.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.item_user_square_content, "field 'textContent'", HyperlinkTextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.btn_item_square_user_follow, "field 'followButton'", ButterFollowButton.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'pictureLayout'", LinearLayout.class);
    // The pictures go into one array in layout order, so imageViews[0] is pic0 and imageViews[2]
    // is pic2; the required lookups mean no entry is null, so the filter keeps all three.
    target.imageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_pic0, "field 'imageViews'", SquareDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_pic1, "field 'imageViews'", SquareDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_pic2, "field 'imageViews'", SquareDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareUserListAdapter.SquareUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws above instead of clearing twice.
    this.target = null;

    target.avatar = null;
    target.textContent = null;
    target.followButton = null;
    target.pictureLayout = null;
    target.imageViews = null;
  }
}
