/*
 * Binds MessageListActivity's views: the constructor finds the back button, title, push-setting
 * icon, two tab containers, page indicator, view pager and new-comment tag by id under the given
 * root view and assigns them to the target's fields, each cast to the type that field expects.
 * unbind sets every one of those fields back to null and drops the target.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the inflated layout, and names the quoted field
    // in the error, so layout and field changes must stay in step.
    target.mBtnBack = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'mBtnBack'");
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
    target.mPushSetting = Utils.findRequiredViewAsType(source, R.id.push_setting_icon, "field 'mPushSetting'", RippleImageView.class);
    target.mTabNotification = Utils.findRequiredViewAsType(source, R.id.tab_notification, "field 'mTabNotification'", FrameLayout.class);
    target.mTabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'mTabInfo'", LinearLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.message_indicator, "field 'mIndicator'", UnderlinePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mNewCommentTag = Utils.findRequiredViewAsType(source, R.id.new_comment_tag, "field 'mNewCommentTag'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind; once target is null the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mBarTitle = null;
    target.mPushSetting = null;
    target.mTabNotification = null;
    target.mTabInfo = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mNewCommentTag = null;

    // Dropping the reference makes any later unbind throw.
    this.target = null;
  }
}
