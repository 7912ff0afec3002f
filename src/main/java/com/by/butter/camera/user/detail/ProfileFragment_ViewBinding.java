/*
 * Wires ProfileFragment to its layout. Each required view is looked up under the given root, cast
 * to its field's type and stored on the fragment. Ten views get debounced click listeners that
 * forward to the fragment's onClick methods between trace enter and exit calls. Each of those ten
 * views is also kept in a numbered view field here, so that unbind can detach its listener. Colors
 * and a corner size are read from resources last. unbind clears the fragment's view fields and
 * then removes every kept listener; it may run only once per binding.
 */
package com.by.butter.camera.user.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.ButterAppBar;
import com.by.butter.camera.widget.IconContainer;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.profile.ProfileView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ProfileFragment target;

  /**
   * Holds the follow button only so that unbind can remove its click listener.
   */
  public View view2131690757;

  public View view2131690754;

  public View view2131690747;

  public View view2131690758;

  public View view2131690720;

  public View view2131690744;

  public View view2131690745;

  public View view2131690749;

  public View view2131690751;

  /**
   * Like the other numbered fields, this one is non-null from construction until unbind and is
   * used by nothing else.
   */
  public View view2131690750;

  /**
   * Every lookup here is required: a missing id or a view of the wrong type throws, quoting the
   * field or method text in the message, so the layout and the field types must match.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is found once and
    // then cast.
    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", ButterAppBar.class);
    target.mUserStats = Utils.findRequiredView(source, R.id.user_stats, "field 'mUserStats'");
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.profile_portrait_iv, "field 'mPortrait'", MembershipAvatar.class);
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.profile_follow_text, "field 'mFollowText'", TextView.class);
    target.mFollowStatusView = Utils.findRequiredViewAsType(source, R.id.profile_follow_icon, "field 'mFollowStatusView'", ImageView.class);
    // The message names both the field and the click method because one lookup serves both.
    view = Utils.findRequiredView(source, R.id.profile_follow_btn, "field 'mFollowButton' and method 'onClickFollow'");
    target.mFollowButton = Utils.castView(view, R.id.profile_follow_btn, "field 'mFollowButton'", ViewGroup.class);
    view2131690757 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a quick double tap calls onClickFollow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the fragment callback so the tracing agent can time the
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickFollow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTabGalleryTv = Utils.findRequiredViewAsType(source, R.id.profile_tab_gallery_tv, "field 'mTabGalleryTv'", TextView.class);
    target.mTabMuseumTv = Utils.findRequiredViewAsType(source, R.id.profile_tab_museum_tv, "field 'mTabMuseumTv'", TextView.class);
    target.mTabLove = Utils.findRequiredViewAsType(source, R.id.profile_tab_follow_tv, "field 'mTabLove'", TextView.class);
    target.mTabFans = Utils.findRequiredViewAsType(source, R.id.profile_tab_follower_tv, "field 'mTabFans'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.profile_indicator, "field 'mIndicator'", ButterUnderlinePageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'mIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.website, "field 'mWebsite' and method 'onClickWebsite'");
    target.mWebsite = Utils.castView(view, R.id.website, "field 'mWebsite'", TextView.class);
    view2131690754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickWebsite();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserIcons = Utils.findRequiredViewAsType(source, R.id.user_icons, "field 'mUserIcons'", IconContainer.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'mCover' and method 'onClickCover'");
    target.mCover = Utils.castView(view, R.id.cover, "field 'mCover'", ButterDraweeView.class);
    view2131690747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickCover();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    // mEditButton is a plain View, so no cast is needed and the field and the local are assigned
    // in one statement.
    target.mEditButton = view = Utils.findRequiredView(source, R.id.profile_edit_btn, "field 'mEditButton' and method 'onClickEdit'");
    view2131690758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickEdit();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.profile_title_bar, "field 'mTitleBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClickMore'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", RippleImageView.class);
    view2131690720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickMore();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mProfileView = Utils.findRequiredViewAsType(source, R.id.profile_scrollview, "field 'mProfileView'", ProfileView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.profile_left_top_icon, "field 'mLeftTopView' and method 'onClickLeftTopView'");
    target.mLeftTopView = Utils.castView(view, R.id.profile_left_top_icon, "field 'mLeftTopView'", RippleImageView.class);
    view2131690744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickLeftTopView();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The two tab containers and the following and followed views get listeners only; the fragment
    // has no field for them, so the numbered fields are the only references kept here.
    view = Utils.findRequiredView(source, R.id.profile_tab_gallery, "method 'onClickTabGallery'");
    view2131690745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickTabGallery();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tab_museum, "method 'onClickTabMuseum'");
    view2131690749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickTabMuseum();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.following, "method 'onClickFollowing'");
    view2131690751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickFollowing();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.followed, "method 'onClickFollowed'");
    view2131690750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickFollowed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // Resource values come from the root view's context after all views are bound; unbind leaves
    // them set because they hold no views.
    Context context = source.getContext();
    Resources resources = context.getResources();
    // The colors are resolved to ARGB ints once, here, and the fragment keeps them for later use.
    target.mLightColor = ContextCompat.getColor(context, R.color.white);
    target.mDarkColor = ContextCompat.getColor(context, R.color.middle_gray);
    // getDimensionPixelSize converts the dimension to whole pixels, rounding a fractional size to
    // an int.
    target.mCornerSize = resources.getDimensionPixelSize(R.dimen.card_radius_large);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so a repeated call throws above instead of running
    // the cleanup twice.
    this.target = null;

    // Clearing the fields releases the fragment's references to views from the layout being torn
    // down.
    target.mAppBar = null;
    target.mUserStats = null;
    target.mPortrait = null;
    target.mFollowText = null;
    target.mFollowStatusView = null;
    target.mFollowButton = null;
    target.mTabGalleryTv = null;
    target.mTabMuseumTv = null;
    target.mTabLove = null;
    target.mTabFans = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.mIntroduction = null;
    target.mWebsite = null;
    target.mUserIcons = null;
    target.mCover = null;
    target.mUserName = null;
    target.mEditButton = null;
    target.mTitleBar = null;
    target.mMore = null;
    target.mProfileView = null;
    target.mProgressBar = null;
    target.mLeftTopView = null;

    // Each anonymous listener holds the fragment as target, so detaching it stops the view from
    // keeping the fragment reachable; dropping the field then releases the view from this binding.
    view2131690757.setOnClickListener(null);
    view2131690757 = null;
    view2131690754.setOnClickListener(null);
    view2131690754 = null;
    view2131690747.setOnClickListener(null);
    view2131690747 = null;
    view2131690758.setOnClickListener(null);
    view2131690758 = null;
    view2131690720.setOnClickListener(null);
    view2131690720 = null;
    view2131690744.setOnClickListener(null);
    view2131690744 = null;
    view2131690745.setOnClickListener(null);
    view2131690745 = null;
    view2131690749.setOnClickListener(null);
    view2131690749 = null;
    view2131690751.setOnClickListener(null);
    view2131690751 = null;
    view2131690750.setOnClickListener(null);
    view2131690750 = null;
  }
}
