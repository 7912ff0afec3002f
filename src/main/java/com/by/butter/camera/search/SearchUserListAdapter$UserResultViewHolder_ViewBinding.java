/*
 * Binds the nine view fields of a user search-result row holder to views found by id under the
 * row's root view, and nulls them all again on unbind. The constructor fills the fields of the
 * holder it is given and keeps that holder. Unbind can succeed only once, because it clears the
 * kept holder at its end and a second call then throws.
 */
package com.by.butter.camera.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;

public class SearchUserListAdapter$UserResultViewHolder_ViewBinding<T extends SearchUserListAdapter.UserResultViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public SearchUserListAdapter$UserResultViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source; the quoted field
    // description is used in that exception's message.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_portrait, "field 'portrait'", Avatar.class);
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'picsLayout'", LinearLayout.class);
    // The divider is looked up as a plain View, so no type cast is checked for it.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_pic1, "field 'mImageView1'", ButterDraweeView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_pic2, "field 'mImageView2'", ButterDraweeView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.iv_item_square_user_pic3, "field 'mImageView3'", ButterDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_item_square_user_name, "field 'userName'", TextView.class);
    target.userWorks = Utils.findRequiredViewAsType(source, R.id.tv_item_square_user_works, "field 'userWorks'", TextView.class);
    target.userFollow = Utils.findRequiredViewAsType(source, R.id.btn_item_square_user_follow, "field 'userFollow'", ButterFollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard that makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.portrait = null;
    target.picsLayout = null;
    target.mLine = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.userName = null;
    target.userWorks = null;
    target.userFollow = null;

    // Dropping the holder reference marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
