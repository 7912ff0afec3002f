/*
 * Looks up the avatar, screen-name and follow-button views by id inside one inflated row and
 * stores them on the holder's fields. unbind then clears those fields and the stored target, so a
 * second call to unbind throws instead of clearing twice.
 */
package com.by.butter.camera.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.styled.ButterFollowButton;

public class ProfileFollowListAdapter$FollowListViewHolder_ViewBinding<T extends ProfileFollowListAdapter.FollowListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileFollowListAdapter$FollowListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // the view there is a different class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_portrait, "field 'avatar'", Avatar.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_screen_name, "field 'nameTextView'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.item_follow_btn, "field 'followButton'", ButterFollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target becomes null after the first unbind, so this check is what makes a repeated call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.nameTextView = null;
    target.followButton = null;

    this.target = null;
  }
}
