/*
 * Shows a user's profile screen: a header with avatar, name, counts, bio, website and cover image
 * above a two-page pager of feed grids, one for the gallery and one for favorites, all driven by a
 * presenter through the ProfileContract view interface. The presenter arrives through accept and
 * is started at most once, either there if the activity is already created or later in onLazyLoad,
 * with presenterStarted as the shared guard. followStateChanged builds the pager, lists, scroll
 * listeners and feed bindings, and showUserHeader fills the header. While the header scrolls, the
 * app bar offset listener fades the title bar and tint overlay and switches light or dark styling.
 * Taps go to the presenter or open other activities, whose results come back through
 * onActivityResult.
 */
package com.by.butter.camera.user.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.ProfileSettingActivity;
import com.by.butter.camera.activity.SettingsActivity;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.ClientConfigKt;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.user.list.UserListActivity;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.ButterAppBar;
import com.by.butter.camera.widget.IconContainer;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.TrackedRecyclerView;
import com.by.butter.camera.widget.profile.ProfileView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.feed.adapter.FeedAdapter;
import app.feed.adapter.ViewListPagerAdapter;
import app.cache.CacheRealmManager;
import app.event.model.OnUploadedProfileBackgroundEvent;
import app.util.ContextExtKt;
import app.util.RecyclerViewExtKt;
import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.butter.fragment.LazyLoadFragment;
import app.share.ProfileShareHandler;
import app.ui.indicator.AnchorWidthStrategy;
import com.by.butter.camera.util.NetworkUtils;
import app.account.AccountManager;
import app.font.FontManager;
import app.config.AppIntents;
import app.scroll.LoadMoreListener;
import app.ui.statusbar.StatusBarTinter;
import app.context.wrap.ToastUtil;

import app.router.FragmentRouteKt;

import io.realm.RealmChangeListener;

import java.text.DecimalFormat;

import timber.log.Timber;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ProfileFragment extends LazyLoadFragment implements ProfileContract.ProfileView {

    private static final String TAG = "ProfileFragment";

    /**
     * Groups digits in threes using the default locale's grouping separator, so 1234567 becomes
     * "1,234,567" in an English locale; it is used only for the following and follower counts.
     */
    private static final DecimalFormat COUNT_FORMAT = new DecimalFormat("#,###,###");
    /**
     * onActivityResult matches on these request codes; 0 is used only by the gallery picker
     * launched from showCancelFollowingUser.
     */
    private static final int REQUEST_CODE_PICK_IMAGE =  0;
    /**
     * Both ProfileSettingActivity and SettingsActivity are started with this same code, so an OK
     * result from either one reloads the user.
     */
    private static final int REQUEST_CODE_EDIT_PROFILE = 1;

    /**
     * These indexes must match the order in which followStateChanged adds the two lists to the
     * pager adapter: gallery first, favorites second.
     */
    private static final int PAGE_GALLERY = 0;
    private static final int PAGE_MUSEUM = 1;

    @BindView(R.id.profile_portrait_iv)
    MembershipAvatar mPortrait;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.website)
    TextView mWebsite;
    @BindView(R.id.introduction)
    TextView mIntroduction;
    @BindView(R.id.user_icons)
    IconContainer mUserIcons;
    @BindView(R.id.user_stats)
    View mUserStats;
    @BindView(R.id.profile_tab_follower_tv)
    TextView mTabFans;
    @BindView(R.id.profile_tab_follow_tv)
    TextView mTabLove;
    @BindView(R.id.profile_tab_gallery_tv)
    TextView mTabGalleryTv;
    @BindView(R.id.profile_tab_museum_tv)
    TextView mTabMuseumTv;
    @BindView(R.id.profile_indicator)
    ButterUnderlinePageIndicator mIndicator;
    @BindView(R.id.profile_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.profile_scrollview)
    ProfileView mProfileView;
    @BindView(R.id.profile_follow_btn)
    ViewGroup mFollowButton;
    @BindView(R.id.profile_follow_text)
    TextView mFollowText;
    @BindView(R.id.profile_follow_icon)
    ImageView mFollowStatusView;
    @BindView(R.id.profile_edit_btn)
    View mEditButton;
    @BindView(R.id.profile_title_bar)
    ViewGroup mTitleBar;
    @BindView(R.id.cover)
    ButterDraweeView mCover;
    @BindView(R.id.profile_left_top_icon)
    RippleImageView mLeftTopView;
    @BindView(R.id.more)
    RippleImageView mMore;
    @BindView(R.id.progress_bar)
    MaterialProgressBar mProgressBar;
    @BindView(R.id.appbar)
    ButterAppBar mAppBar;

    /**
     * Used by applyTheme for the light style (text, progress tint and ripple), while mDarkColor
     * covers the dark style.
     */
    @BindColor(R.color.white)
    int mLightColor;

    @BindColor(R.color.middle_gray)
    int mDarkColor;

    /**
     * Added to the cover height in the app bar offset listener, so the cover runs that many pixels
     * past the height of the app bar minus the stats row.
     */
    @BindDimen(R.dimen.card_radius_large)
    int mCornerSize;

    /**
     * The first* fields serve the gallery page and the second* fields the favorites page;
     * followStateChanged creates all six, so they are null before it runs.
     */
    private FeedAdapter firstAdapter;
    private LoadMoreListener firstScrollListener;
    private TrackedRecyclerView firstRecyclerView;
    private FeedAdapter secondAdapter;
    private LoadMoreListener secondScrollListener;
    private TrackedRecyclerView secondRecyclerView;

    private int currentPage = PAGE_GALLERY;
    private ProfileContract.ProfilePresenter presenter;
    /**
     * Set by whichever of accept or onLazyLoad first calls presenter.start(), so the other one
     * skips the call.
     */
    private boolean presenterStarted;
    /**
     * Created lazily in onVisibleAndCreated; dispatchLazyLoad and applyTheme use it without a null
     * check, so it must exist before either runs.
     */
    private StatusBarTinter loadingDialog;
    /**
     * The tint view added in dispatchLazyLoad; until then setOverlayAlpha does nothing.
     */
    private View loadingView;
    /**
     * Starts true, so the first applyTheme(true, ...) returns early and leaves the views as
     * inflated.
     */
    private boolean lightMode = true;

    /**
     * Clears the gallery list background once the gallery feed has items; it does nothing if
     * followStateChanged has not yet created the list.
     */
    private void isLazyReady() {
        if (firstRecyclerView != null) {
            firstRecyclerView.setBackgroundResource(0);
        }
    }

    /**
     * Puts the placeholder drawable behind the gallery list, which is the only list this method
     * touches.
     */
    private void setRecyclerBackground() {
        if (firstRecyclerView != null) {
            firstRecyclerView.setBackgroundResource(R.drawable.mine_pic_0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the body, so the return must stay after
        // the end call.
        NBSFragmentSession.fragmentOnCreateViewBegin(ProfileFragment.class.getName(),
                "com.by.butter.camera.user.detail.ProfileFragment", container);
        Timber.d("onCreateView, activity: " + getActivity());
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        boolean isShowLoading = false;
        // Loading is marked visible right away only when the argument is present and true; missing
        // arguments or a missing key leave it false.
        if (bundle != null && bundle.containsKey("is_individual_activity")) {
            isShowLoading = bundle.getBoolean("is_individual_activity");
            Timber.d("has key: is_individual_activity, value is " + isShowLoading);
        }
        if (isShowLoading) {
            markVisible();
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(ProfileFragment.class.getName(),
                "com.by.butter.camera.user.detail.ProfileFragment");
        return view;
    }

    @Override
    public void onLazyLoad() {
        Timber.d("initLazy, activity: " + getActivity());
        super.onLazyLoad();
        dispatchLazyLoad();
        if (presenter != null && !presenterStarted) {
            presenter.start();
            presenterStarted = true;
        }
    }

    private void dispatchLazyLoad() {
        // Needs both the fragment view and loadingDialog to exist; the overlay is added fully
        // transparent and becomes visible only as the header scrolls up.
        loadingView = loadingDialog.addTintView((ViewGroup) getView().findViewById(R.id.main), false);
        setOverlayAlpha(0);
    }

    private void reloadProfile() {
        // Passes true, while the gallery load-more listener passes false.
        presenter.loadFeed(true);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
        // presenter stays null if accept never ran, so stop is skipped in that case.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void refresh() {
    }

    /**
     * @return 始终拦截 Tab 的重复点击
     */
    @Override
    public boolean shouldSkipNavigationTap() {
        if (mProfileView.getPositionToTop() != 0) {
            mProfileView.scrollToTop();
        } else {
            presenter.refresh();
        }
        return true;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onVisibleAndCreated() {
        // The tinter is built once, and the status bar style is the inverse of lightMode, the same
        // mapping applyTheme uses.
        if (loadingDialog == null) {
            loadingDialog = new StatusBarTinter(getActivity());
        }
        loadingDialog.setStatusBarStyle(!lightMode);
    }

    @Override
    public void loadingStatusChanged(boolean loading) {
        // Exactly one of the progress bar and the more button is visible at a time.
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void followStateChanged(@NonNull String id, boolean otherUser) {
        // The avatar is made non-viewable; on the user's own profile a tap instead opens the
        // membership web page, whose URL comes from the cached client config.
        mPortrait.setViewable(false);
        if (!otherUser) {
            mPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ClientConfig map = CacheRealmManager.findCached(ClientConfig.class);
                    Intent intent = AppIntents.webIntent(ClientConfigKt.getMembershipUrlFromProfile(map), true, false);
                    FragmentRouteKt.route(ProfileFragment.this, intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Two fresh lists are placed in the pager, and the offscreen limit is set to the page
        // count (two) so neither page is torn down when the user swipes between them.
        final ViewListPagerAdapter adapter = new ViewListPagerAdapter();
        firstRecyclerView = new TrackedRecyclerView(getContext());
        secondRecyclerView = new TrackedRecyclerView(getContext());
        adapter.addView(firstRecyclerView);
        adapter.addView(secondRecyclerView);
        mViewpager.setAdapter(adapter);
        mIndicator.setViewPager(mViewpager);
        mIndicator.setIndicatorStrategy(new AnchorWidthStrategy(mIndicator, adapter.getCount()));
        mViewpager.setOffscreenPageLimit(adapter.getCount());

        // Page 0 is the initial page, so the scroll container starts out coordinating the gallery
        // list.
        mProfileView.setCurrentRecyclerView(firstRecyclerView);

        // On another user's profile the follow button is shown and the scroll view gets a bottom
        // margin of one title bar height; on the user's own profile the margin is zero.
        final FrameLayout.LayoutParams scrollViewParams = (FrameLayout.LayoutParams) mProfileView.getLayoutParams();
        if (otherUser) {
            mFollowButton.setVisibility(View.VISIBLE);
            mEditButton.setVisibility(View.GONE);
            scrollViewParams.setMargins(0, 0, 0, ContextExtKt.getDimensionPixelSize(getActivity(), R.dimen.title_bar_height));
        } else {
            mFollowButton.setVisibility(View.GONE);
            mEditButton.setVisibility(View.VISIBLE);
            scrollViewParams.setMargins(0, 0, 0, 0);
        }
        mProfileView.setLayoutParams(scrollViewParams);

        // The app bar's Y is negative once scrolled up. Range = app bar height minus stats height.
        // Example: heights 600 and 100 give a range of 500; an offset of -250 gives ratio 0.5 and
        // c = (0.5 - 0.4) / 0.5 = 0.2. Below ratio 0.4 everything is transparent and light, from
        // 0.9 it is opaque and dark, and in between the theme stays as it was last set.
        mAppBar.setOnOffsetListener(() -> {
            float offset = mAppBar.getY();
            if (offset < 0) {
                // The cover moves up with the bar, and its height is set to the range plus
                // mCornerSize.
                mCover.setY(offset);
                if (mCover.getHeight() != mAppBar.getHeight() - mUserStats.getHeight()) {
                    ViewGroup.LayoutParams coverParams = mCover.getLayoutParams();
                    int basicHeight = mAppBar.getHeight() - mUserStats.getHeight();
                    coverParams.height = basicHeight + mCornerSize;
                    mCover.setLayoutParams(coverParams);
                }
                float ratio = -offset / (mAppBar.getHeight() - mUserStats.getHeight());
                if (ratio < 0.4) {
                    setTitleBarAlpha(0.0f);
                    setOverlayAlpha(0.0f);
                    applyTheme(true, otherUser);
                } else if (ratio < 0.9) {
                    float c = (ratio - 0.4f) / 0.5f;
                    setTitleBarAlpha(c);
                    setOverlayAlpha(c);
                } else {
                    setTitleBarAlpha(1.0f);
                    setOverlayAlpha(1.0f);
                    applyTheme(false, otherUser);
                }
            } else {
                // At a zero or positive offset the cover is pinned to the top and grows by the
                // offset: with range 500, offset 40 and corner size 16 its height is 556.
                mCover.setY(0.0f);
                applyTheme(true, otherUser);
                setOverlayAlpha(0.0f);
                setTitleBarAlpha(0.0f);
                ViewGroup.LayoutParams coverParams = mCover.getLayoutParams();
                int basicHeight = mAppBar.getHeight() - mUserStats.getHeight();
                coverParams.height = basicHeight + (int) offset + mCornerSize;
                mCover.setLayoutParams(coverParams);
            }
        });

        // onPrepareRefresh shows the progress bar first, and onRefresh then asks the presenter to
        // reload.
        mProfileView.setOnRefreshListener(new ProfileView.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onPrepareRefresh() {
                loadingStatusChanged(true);
            }
        });

        mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Only positions 0 and 1 switch the list the scroll container follows; any other
                // position only updates currentPage.
                currentPage = position;
                switch (currentPage) {
                    case PAGE_GALLERY:
                        mProfileView.setCurrentRecyclerView(firstRecyclerView);
                        break;
                    case PAGE_MUSEUM:
                        mProfileView.setCurrentRecyclerView(secondRecyclerView);
                        break;
                    default:
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        // Scrolling near the end of the gallery requests the next page; showFeedLoaded turns the
        // listener on or off and clears its loading flag.
        firstScrollListener = new LoadMoreListener(getActivity()) {
            @Override
            public void onLoadMore() {
                presenter.loadFeed(false);
            }
        };
        firstRecyclerView.addOnScrollListener(firstScrollListener);

        firstAdapter = new FeedAdapter(getActivity());
        firstAdapter.setSpanType(FeedAdapter.SpanType.DOUBLE);
        firstRecyclerView.setAdapter(firstAdapter);
        RecyclerViewExtKt.setWaterfall(firstRecyclerView);
        // Another user's gallery feed is keyed by their id, while the user's own uses the default
        // key; the top-left icon is set to the light variant that applyTheme(true, ...) also uses.
        String backgroundKey;
        if (otherUser) {
            backgroundKey = FeedKeys.buildOtherProfileKey(id);
            mLeftTopView.setImageResource(R.drawable.menu_btn_back_bright);
        } else {
            backgroundKey = FeedKeys.buildDefaultProfileKey();
            mLeftTopView.setImageResource(R.drawable.profile_btn_settings);
        }
        final FeedRequestContext galleryFeed = FeedRequestContext.getOrCreateDefault(backgroundKey);
        galleryFeed.addChangeListener(new RealmChangeListener<FeedRequestContext>() {
                    // 仅在首次拿到非空数据之前根据列表是否为空切换背景
                    boolean isFirst = true;
                    @Override
                    public void onChange(@NonNull FeedRequestContext list) {
                        // Once the feed context is no longer valid, every listener on it is
                        // removed, which also ends this one.
                        if (!list.isValid()) {
                            galleryFeed.removeAllChangeListeners();
                            return;
                        }
                        if (!isFirst) {
                            return;
                        }
                        if (list.getFeedImages().isEmpty()) {
                            setRecyclerBackground();
                        } else {
                            isFirst = false;
                            isLazyReady();
                        }
                    }
                });
        // The gallery adapter is bound to the same feed context that the listener above watches.
        firstAdapter.bindFeedList(galleryFeed);

        // Scrolling near the end of the favorites list calls
        // presenter.setPrivateFeedVisibility(false); showFollowingResult re-enables or disables
        // the listener.
        secondScrollListener = new LoadMoreListener(getActivity()) {
            @Override
            public void onLoadMore() {
                presenter.setPrivateFeedVisibility(false);
            }
        };
        secondRecyclerView.addOnScrollListener(secondScrollListener);
        secondAdapter = new FeedAdapter(getActivity());
        secondAdapter.setSpanType(FeedAdapter.SpanType.DOUBLE);
        secondRecyclerView.setAdapter(secondAdapter);
        RecyclerViewExtKt.setWaterfall(secondRecyclerView);

        // The favorites feed is keyed by the profile id for both the user's own profile and other
        // users' profiles.
        FeedRequestContext favoriteKey = FeedRequestContext.getOrCreateDefault(FeedKeys.buildFavoriteKey(id));
        // When binding reports no result, the placeholder background is applied through
        // setRecyclerBackground, which acts on the gallery list.
        boolean hasResult = secondAdapter.bindFeedList(favoriteKey);
        if (!hasResult) {
            setRecyclerBackground();
        }

        mTabGalleryTv.setTypeface(FontManager.getDefaultNumberTypeface());
        mTabMuseumTv.setTypeface(FontManager.getDefaultNumberTypeface());
        mTabLove.setTypeface(FontManager.getDefaultNumberTypeface());
        mTabFans.setTypeface(FontManager.getDefaultNumberTypeface());
        mWebsite.setTypeface(FontManager.getDefaultNumberTypeface());

        // Shows the cached favorites count until showUserHeader overwrites it with the user's
        // count.
        mTabMuseumTv.setText(String.valueOf(favoriteKey.getImageCount()));
    }

    @Override
    public void showFollowStatus(boolean show, boolean followed) {
        // Hidden means the edit button takes the follow button's place; otherwise the follow text
        // and icon reflect followed.
        if (!show) {
            mFollowButton.setVisibility(View.GONE);
            mEditButton.setVisibility(View.VISIBLE);
        } else {
            mFollowButton.setVisibility(View.VISIBLE);
            mEditButton.setVisibility(View.GONE);
            if (followed) {
                mFollowText.setText(R.string.following);
                mFollowStatusView.setImageResource(R.drawable.profile_btn_followed);
            } else {
                mFollowText.setText(R.string.follow);
                mFollowStatusView.setImageResource(R.drawable.profile_btn_follow_add);
            }
        }
    }

    @Override
    public void jumpToBackgroundChooser(@NonNull User user) {
        // Opens the user list with src 3, the followers count and the user id.
        Intent intent = new Intent(getActivity(), UserListActivity.class);
        intent.putExtra("src", 3);
        intent.putExtra("count", user.getFollowersCount());
        intent.putExtra("uid", user.getId());
        FragmentRouteKt.route(this, intent);
    }

    @Override
    public void jumpToUserDetail(@NonNull User user) {
        // Opens the user list with src 2, the following count and the user id.
        Intent intent = new Intent(getActivity(), UserListActivity.class);
        intent.putExtra("src", 2);
        intent.putExtra("count", user.getFollowingCount());
        intent.putExtra("uid", user.getId());
        FragmentRouteKt.route(this, intent);
    }

    @Override
    public void showMessageHint(String msg) {
        ToastUtil.showText(msg);
    }

    @Override
    public void showPrivateFeedStateRestoreFailedHint() {
        // Shows the loading footer on the gallery adapter.
        firstAdapter.showLoadingFooter();
    }

    @Override
    public void showFeedLoaded(boolean show) {
        // The footer is hidden before the listener state changes.
        firstAdapter.hideLoadingFooter();
        // show tells whether more pages follow; resetLoading clears the in-progress flag so that a
        // later scroll can trigger loading again.
        firstScrollListener.setEnabled(show);
        firstScrollListener.resetLoading();
    }

    @Override
    public void showFollowingResult(boolean show) {
        // Favorites counterpart of showFeedLoaded: hides the footer, sets whether more pages can
        // load, and clears the loading flag.
        secondAdapter.hideLoadingFooter();
        secondScrollListener.setEnabled(show);
        secondScrollListener.resetLoading();
    }

    @Override
    public void showFollowStateRestoreFailedHint() {
        // Shows the loading footer on the favorites adapter.
        secondAdapter.showLoadingFooter();
    }

    @Override
    public void showToast(int res) {
        ToastUtil.showTextRes(res);
    }

    @Override
    public void hidePrivateFeeds() {
        markVisible();
    }

    @Override
    public void showUserDeactivatedMessage() {
        // Closes the host activity rather than showing any text.
        getActivity().finish();
    }

    @Override
    public void showCancelFollowingUser() {
        // Launches the gallery picker; a picked image comes back under REQUEST_CODE_PICK_IMAGE and
        // is saved as the background.
        Intent intent = AppIntents.galleryPickIntent(getActivity(), false, true, false);
        FragmentRouteKt.routeForResult(this, intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void showPrivateFeedHint() {
        // The bottom sheet has a single confirm action, and the listener unfollows on any action
        // click without checking which.
        new ButterBottomSheetDialog.Builder(getContext())
                .setTitle(R.string.cancel_follow_title)
                .addAction(R.string.dialog_confirm)
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int which) {
                        presenter.unfollowUser();
                    }
                })
                .build()
                .show(getFragmentManager(), TAG);
    }

    @Override
    public void showFollowTipIfNot() {
        // Opens SettingsActivity for a result, so returning with OK reloads the user.
        FragmentRouteKt.routeForResult(this, new Intent(getActivity(), SettingsActivity.class), REQUEST_CODE_EDIT_PROFILE);
    }

    @Override
    public void jumpToSite(@NonNull String website) {
        FragmentRouteKt.route(this, AppIntents.webPageIntent(website));
    }


    @OnClick(R.id.cover)
    public void onClickCover() {
        presenter.followCheck();
    }

    @OnClick(R.id.profile_follow_btn)
    public void onClickFollow() {
        // With no network a toast is shown and the presenter is not called.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showTextRes(R.string.network_not_connected);
            return;
        }
        presenter.followUser();
    }

    @OnClick(R.id.following)
    public void onClickFollowing() {
        presenter.newDirectChat();
    }

    @OnClick(R.id.followed)
    public void onClickFollowed() {
        presenter.showMessageIfUserNotExists();
    }

    @OnClick(R.id.profile_left_top_icon)
    public void onClickLeftTopView() {
        presenter.changeFollowStatus();
    }

    @OnClick(R.id.profile_edit_btn)
    public void onClickEdit() {
        FragmentRouteKt.routeForResult(this, new Intent(getContext(), ProfileSettingActivity.class), REQUEST_CODE_EDIT_PROFILE);
    }

    @OnClick(R.id.profile_tab_gallery_tv)
    public void onClickTabGallery() {
        // Setting the indicator item fires onPageSelected, which switches the list the scroll
        // container follows.
        mIndicator.setCurrentItem(0);
    }

    @OnClick(R.id.profile_tab_museum_tv)
    public void onClickTabMuseum() {
        mIndicator.setCurrentItem(1);
    }

    @OnClick(R.id.more)
    public void onClickMore() {
        presenter.reloadUser();
    }

    @OnClick(R.id.website)
    public void onClickWebsite() {
        presenter.edit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnUploadedProfileBackgroundEvent event) {
        presenter.decreaseLoadingCount();
        if (event.isSuccess()) {
            presenter.loadUser();
        }
    }

    @Override
    public void accept(ProfileContract.ProfilePresenter presenter1) {
        Timber.d("set presenter, activity: " + getActivity());
        presenter = presenter1;
        if (!presenterStarted && isActivityCreated()) {
            presenter.start();
            presenterStarted = true;
        }
    }

    private void updateCover(User user) {
        // A null user or missing URL shows the bundled default drawable through a res: URI and
        // leaves the current-URI tag unchanged.
        if (user == null || user.getBackground().getStandardUrl() == null) {
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.profile_card_default_background))
                    .build();
            mCover.setImageURI(uri);
            return;
        }
        ImageRequest lowRequest = null;
        // The previously shown URI, kept in a view tag, serves as the low-resolution request, so
        // the old image stays up while the new one loads.
        final Object currentUri = mCover.getTag(R.id.tag_current_uri);
        if (currentUri != null && currentUri instanceof Uri) {
            lowRequest = ImageRequestBuilder.newBuilderWithSource(((Uri) currentUri))
                    .setResizeOptions(new ResizeOptions(
                            mCover.getWidth(),
                            mCover.getWidth()))
                    .build();
        }
        // The new image is requested as a screen-width square, and the old controller is passed in
        // so Fresco can reuse it.
        final int coverSize = ContextExtKt.screenWidth(getActivity());
        final Uri uri = Uri.parse(user.getBackground().getStandardUrl());
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(
                        coverSize,
                        coverSize))
                .build();
        final DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mCover.getController())
                .setLowResImageRequest(lowRequest)
                .setImageRequest(imageRequest)
                .build();
        mCover.setController(controller);
        mCover.setTag(R.id.tag_current_uri, uri);
    }

    @Override
    public void showUserHeader(@NonNull User user) {
        mPortrait.bindUser(user);
        // Artwork and favorite counts are clamped at zero, so -1 shows "0"; following and follower
        // counts use the grouped format.
        mTabGalleryTv.setText(String.valueOf(Math.max(user.getArtworksCount(), 0)));
        mTabMuseumTv.setText(String.valueOf(Math.max(user.getFavoritesCount(), 0)));
        mTabLove.setText(COUNT_FORMAT.format(user.getFollowingCount()));
        mTabFans.setText(COUNT_FORMAT.format(user.getFollowersCount()));

        // Compares the profile id with the logged-in user id; only the user's own profile makes
        // the icons open ProfileSettingActivity.
        final boolean isOtherUser = !TextUtils.equals(user.getId(), AccountManager.INSTANCE.getUid());
        mUserName.setText(user.getName());
        mUserIcons.setIcons(user.getIcons(), isOtherUser);
        if (!isOtherUser) {
            mUserIcons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    FragmentRouteKt.route(ProfileFragment.this, new Intent(getContext(), ProfileSettingActivity.class));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Posted to the cover's queue so it runs after the current work, when the cover may have a
        // measured width for the low-res resize.
        mCover.post(() -> updateCover(user));

        String intro = user.getBio();
        // An empty or null bio hides the view; the website below follows the same rule.
        if (!TextUtils.isEmpty(intro)) {
            mIntroduction.setVisibility(View.VISIBLE);
            mIntroduction.setText(intro);
        } else {
            mIntroduction.setVisibility(View.GONE);
        }

        String website = user.getWebsite();
        if (!TextUtils.isEmpty(website)) {
            mWebsite.setVisibility(View.VISIBLE);
            mWebsite.setText(website);
        } else {
            mWebsite.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFollowingUser(@NonNull User user) {
        // The share sheet's refresh callback reloads the gallery feed from the start.
        ProfileShareHandler handler = new ProfileShareHandler();
        handler.setup(getActivity(), user, new ProfileShareHandler.Callback() {
            @Override
            public void refresh() {
                reloadProfile();
            }
        });
        handler.show(getFragmentManager(), handler.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Timber.d("request code:" + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // The picked image's URI is passed on as a string, and only when both the intent
                // and its data are present.
                if (data != null && data.getData() != null) {
                    presenter.saveSelectedBackground(data.getData().toString());
                }
                break;
            case REQUEST_CODE_EDIT_PROFILE:
                presenter.loadUser();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until dispatchLazyLoad has created the overlay.
     */
    private void setOverlayAlpha(float alpha) {
        if (loadingView != null) {
            loadingView.setAlpha(alpha);
        }
    }

    /**
     * Keeps the yellow RGB and scales only the alpha: 0.2 gives (int)(255 * 0.2) = 51, and 1.0
     * gives 255.
     */
    private void setTitleBarAlpha(float alpha) {
        int basicColor = ContextCompat.getColor(getActivity(), R.color.yellow);
        int r = Color.red(basicColor);
        int g = Color.green(basicColor);
        int b = Color.blue(basicColor);
        basicColor = Color.argb((int) (255 * alpha), r, g, b);
        mTitleBar.setBackgroundColor(basicColor);
    }

    /**
     * 切换状态栏、用户名、左上角图标与更多按钮的明暗样式。
     *
     * @param mode    是否是明亮模式，即左上角以白色图标为主色
     * @param isOther 是否是他人主页
     */
    private void applyTheme(boolean mode, boolean isOther) {
        // Returns early when the mode is unchanged, so the calls repeated on every scroll offset
        // only change views at the switch points; loadingDialog must already exist.
        if (lightMode == mode) {
            return;
        }
        lightMode = mode;
        if (mode) {
            mUserName.setTextColor(mLightColor);
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(mLightColor));
            mMore.setRippleColor(mLightColor);
            // Light mode passes false to the status bar style and dark mode passes true, matching
            // onVisibleAndCreated.
            loadingDialog.setStatusBarStyle(false);
            if (isOther) {
                mLeftTopView.setImageResource(R.drawable.menu_btn_back_bright);
            } else {
                mLeftTopView.setImageResource(R.drawable.profile_btn_settings);
            }
        } else {
            mUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
            mMore.setRippleColor(mDarkColor);
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(mDarkColor));
            loadingDialog.setStatusBarStyle(true);
            if (isOther) {
                mLeftTopView.setImageResource(R.drawable.menu_btn_back);
            } else {
                mLeftTopView.setImageResource(R.drawable.profile_btn_settings_grey);
            }
        }
    }

    @Override
    public boolean isAlive() {
        // Delegates to the base class's activity-alive check.
        return super.isActivityAlive();
    }

    @Override
    public void onResume() {
        // Each lifecycle override brackets its super call with instrumentation session calls and
        // adds no other behavior.
        NBSFragmentSession.fragmentSessionResumeBegin(ProfileFragment.class.getName(),
                "com.by.butter.camera.user.detail.ProfileFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ProfileFragment.class.getName(),
                "com.by.butter.camera.user.detail.ProfileFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ProfileFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ProfileFragment.class.getName(),
                "com.by.butter.camera.user.detail.ProfileFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ProfileFragment.class.getName(),
                "com.by.butter.camera.user.detail.ProfileFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create phase is closed after it.
        NBSTraceEngine.startTracingInFragment(ProfileFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ProfileFragment.class.getName());
    }

    // tracer
    public NBSTraceUnit _nbs_trace;
}
