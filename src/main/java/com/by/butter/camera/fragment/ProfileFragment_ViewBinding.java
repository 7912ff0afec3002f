/*
 * Connects a ProfileFragment to its inflated layout and later releases it. The constructor looks
 * up each required view under source, stores most of them in the fragment's fields, and attaches
 * debounced click listeners that call the fragment's onClick methods. Views that get a listener
 * are also kept in private fields here, so unbind can null all 25 fragment fields, detach all 11
 * listeners and then clear target. The constructor is marked for the UI thread, and unbind may run
 * only once per binding.
 */
package com.by.butter.camera.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.edit.ButterAppBar;
import com.by.butter.camera.widget.profile.ProfileView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;

/**
 * Generic in T so subclasses of ProfileFragment bind through the same code; the fragment fields it
 * writes must be visible from this package.
 */
public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set first in the constructor and cleared last in unbind, and a
   * null value is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each of these private fields holds a view that received a click listener, so unbind can detach
   * it, including the tab and follow-count views for which the fragment keeps no field.
   */
  private View viewFollowButton;

  private View viewWebsite;

  private View viewCover;

  private View viewEditButton;

  private View viewMore;

  private View viewLeftTop;

  private View viewTabGallery;

  private View viewTabMuseum;

  private View viewFollowing;

  private View viewFollowed;

  private View viewSession;

  /**
   * Every lookup searches under source and throws if its id is absent, so the layout must contain
   * all of these ids.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when R.id.appbar is missing or is not a
    // ButterAppBar.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", ButterAppBar.class);
    view = Utils.findRequiredView(source, R.id.user_stats, "field 'mUserStats'");
    target.mUserStats = view;
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.profile_portrait_iv, "field 'mPortrait'", MembershipAvatar.class);
    // This view is both a field and a click target, so it is held untyped in view, stored in the
    // fragment and in viewFollowButton, and then given its listener.
    view = Utils.findRequiredView(source, R.id.profile_follow_btn, "field 'mFollowBtn' and method 'onClickFollow'");
    target.mFollowBtn = view;
    viewFollowButton = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable step it posts to the
    // main thread has run, so back-to-back clicks delivered in that gap reach onClickFollow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollow();
      }
    });
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.profile_follow_text, "field 'mFollowText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_follow_add_icon, "field 'mFollowAddView'");
    target.mFollowAddView = view;
    target.mFollowContainer = Utils.findRequiredViewAsType(source, R.id.profile_follow_container, "field 'mFollowContainer'", ViewGroup.class);
    target.mTabGalleryTv = Utils.findRequiredViewAsType(source, R.id.profile_tab_gallery_tv, "field 'mTabGalleryTv'", TextView.class);
    target.mTabMuseumTv = Utils.findRequiredViewAsType(source, R.id.profile_tab_museum_tv, "field 'mTabMuseumTv'", TextView.class);
    target.mTabLove = Utils.findRequiredViewAsType(source, R.id.profile_tab_follow_tv, "field 'mTabLove'", TextView.class);
    target.mTabFans = Utils.findRequiredViewAsType(source, R.id.profile_tab_follower_tv, "field 'mTabFans'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.profile_indicator, "field 'mIndicator'", ButterUnderlinePageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'mIntroduction'", TextView.class);
    // For rows that are typed fields and click targets at once, findRequiredView fetches the plain
    // View for the listener, and castView converts it to the field's type, throwing if
    // R.id.website is not a TextView.
    view = Utils.findRequiredView(source, R.id.website, "field 'mWebsite' and method 'onClickWebsite'");
    target.mWebsite = Utils.castView(view, R.id.website, "field 'mWebsite'", TextView.class);
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWebsite();
      }
    });
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ButterDraweeView.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'mCover' and method 'onClickCover'");
    target.mCover = Utils.castView(view, R.id.cover, "field 'mCover'", ButterDraweeView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCover();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_edit_btn, "field 'mEditButton' and method 'onClickEdit'");
    target.mEditButton = view;
    viewEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.profile_title_bar, "field 'mTitleBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClickMore'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", RippleImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    target.mProfileView = Utils.findRequiredViewAsType(source, R.id.profile_scrollview, "field 'mProfileView'", ProfileView.class);
    view = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = view;
    target.mSnapshotEntranceView = Utils.findRequiredViewAsType(source, R.id.snapshot_profile_entrance, "field 'mSnapshotEntranceView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profile_left_top_icon, "field 'mLeftTopView' and method 'onClickLeftTopView'");
    target.mLeftTopView = Utils.castView(view, R.id.profile_left_top_icon, "field 'mLeftTopView'", RippleImageView.class);
    viewLeftTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeftTopView();
      }
    });
    // From here on the views carry only a method binding: the fragment gets no field, and the
    // private field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.profile_tab_gallery, "method 'onClickTabGallery'");
    viewTabGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTabGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tab_museum, "method 'onClickTabMuseum'");
    viewTabMuseum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTabMuseum();
      }
    });
    view = Utils.findRequiredView(source, R.id.following, "method 'onClickFollowing'");
    viewFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.followed, "method 'onClickFollowed'");
    viewFollowed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowed();
      }
    });
    view = Utils.findRequiredView(source, R.id.session, "method 'onClickSession'");
    viewSession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSession();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references into the view tree, so the views can be
    // released while the fragment object lives on.
    target.mAppBar = null;
    target.mUserStats = null;
    target.mPortrait = null;
    target.mFollowBtn = null;
    target.mFollowText = null;
    target.mFollowAddView = null;
    target.mFollowContainer = null;
    target.mTabGalleryTv = null;
    target.mTabMuseumTv = null;
    target.mTabLove = null;
    target.mTabFans = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.mIntroduction = null;
    target.mWebsite = null;
    target.mUserIcon = null;
    target.mCover = null;
    target.mUserName = null;
    target.mEditButton = null;
    target.mTitleBar = null;
    target.mMore = null;
    target.mProfileView = null;
    target.mProgressBar = null;
    target.mSnapshotEntranceView = null;
    target.mLeftTopView = null;

    // Listeners are removed through the private fields, not the fragment fields, which were just
    // nulled and do not exist for the method-only views.
    viewFollowButton.setOnClickListener(null);
    viewFollowButton = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewEditButton.setOnClickListener(null);
    viewEditButton = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewLeftTop.setOnClickListener(null);
    viewLeftTop = null;
    viewTabGallery.setOnClickListener(null);
    viewTabGallery = null;
    viewTabMuseum.setOnClickListener(null);
    viewTabMuseum = null;
    viewFollowing.setOnClickListener(null);
    viewFollowing = null;
    viewFollowed.setOnClickListener(null);
    viewFollowed = null;
    viewSession.setOnClickListener(null);
    viewSession = null;

    // Cleared last so the check at the top catches any later call.
    this.target = null;
  }
}
