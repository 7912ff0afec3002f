/*
 * Shows a user's profile screen: a collapsing header with cover, avatar, counts and follow or edit
 * controls, above a two-page pager of image grids (a gallery and a museum). The profile owner
 * comes from the "id" query parameter of the hosting activity's intent; when there is none, the
 * signed-in user's own data and URLs are used. onCreateView builds the pager, setupViews wires the
 * listeners and binds each grid to a cached UserRealmEntity, and onLazyLoad starts the user
 * request and both first-page loads. Every load goes through beginLoad and endLoad, which share
 * loadingCount and refreshing to drive the progress indicator and to block overlapping refreshes.
 * App bar offset changes drive the cover size, the title bar tint, the status bar overlay and the
 * icon colours.
 */
package com.by.butter.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.ProfileSettingActivity;
import com.by.butter.camera.activity.SettingsActivity;
import com.by.butter.camera.user.list.UserListActivity;
import com.by.butter.camera.adapter.GridSpanSizeLookup;
import com.by.butter.camera.adapter.ImageGridAdapter;
import com.by.butter.camera.adapter.ProfilePagerAdapter;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.ApiCallback;
import app.remote.api.UserApi;
import com.by.butter.camera.data.ProfileDataCallback;
import com.by.butter.camera.data.ProfileRepository;
import com.by.butter.camera.data.ProfileUrls;
import com.by.butter.camera.data.UserRealmEntity;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.eventbus.event.NavigationTapEvent;
import com.by.butter.camera.eventbus.event.UploadEvent;
import com.by.butter.camera.menu.MoreMenuDialog;
import com.by.butter.camera.service.SceneService;
import com.by.butter.camera.utils.AccessTokenProvider;
import com.by.butter.camera.utils.EndlessScrollListener;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.utils.Preferences;
import com.by.butter.camera.utils.ToastUtils;
import com.by.butter.camera.utils.Typefaces;
import com.by.butter.camera.utils.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.utils.statusbar.StatusBarHelper;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.TrackedRecyclerView;
import com.by.butter.camera.widget.decoration.SpacingItemDecoration;
import com.by.butter.camera.widget.edit.ButterAppBar;
import com.by.butter.camera.widget.profile.ProfileView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.realm.RealmChangeListener;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class ProfileFragment extends ButterBaseFragment {

    private static final String TAG = "ProfileFragment";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_EDIT_PROFILE = 1;

    /**
     * Page indices; they match the order in which onCreateView adds the gallery and museum lists
     * to the pager.
     */
    private static final int TAB_GALLERY = 0;
    private static final int TAB_MUSEUM = 1;

    /**
     * Groups digits for the love and fan counts, e.g. 1234567 becomes 1,234,567 where the locale's
     * grouping separator is a comma.
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("#,###,###");

    /**
     * Index of the selected pager page, updated by the indicator's page listener.
     */
    private int currentPage = TAB_GALLERY;
    /**
     * Whether the header uses white text and icons. It starts true, matching the white icons set
     * in setupViews, and lets setTopBarLight skip repeated work.
     */
    private boolean topBarLight = true;
    /**
     * Set by the first beginLoad and cleared when loadingCount falls back to zero; refreshIfIdle
     * ignores requests while it is set.
     */
    private boolean refreshing = false;

    private View overlayView;
    private TrackedRecyclerView galleryRecyclerView;
    private ImageGridAdapter galleryAdapter;
    private EndlessScrollListener galleryScrollListener;
    /**
     * Number of loads started by beginLoad and not yet matched by endLoad; an upload counts as one
     * until its UploadEvent arrives.
     */
    private int loadingCount;
    /**
     * Last user returned by fetchUserInfo. It stays null until the first successful response,
     * which the click handlers check before using it.
     */
    private UserEntity user;
    /**
     * Id taken from the intent's "id" query parameter; null when the activity was opened without
     * one.
     */
    private String userId;
    private TrackedRecyclerView museumRecyclerView;
    private ImageGridAdapter museumAdapter;
    private StatusBarHelper statusBarHelper;
    private int cardRadius;
    private Object placeholderTag;
    private EndlessScrollListener museumScrollListener;
    private boolean refreshPending;

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /**
     * Returns null; the two page lists live in the pager and are not exposed through this method.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onPageReselected() {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Reads the profile id from the launch intent, builds a pager holding one list per tab, and
     * hands the gallery list to the profile view as the first scroll target. A launch with an id
     * is marked standalone. The offscreen limit equals the page count, 2, so neither list is
     * dropped when switching tabs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, root);

        Uri intentData = getActivity().getIntent().getData();
        // An empty id parameter is ignored, so userId stays null and the own profile is shown.
        if (intentData != null && !TextUtils.isEmpty(intentData.getQueryParameter("id"))) {
            userId = intentData.getQueryParameter("id");
        }
        if (userId != null) {
            markStandalone();
        }

        ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter();

        galleryRecyclerView = new TrackedRecyclerView(getContext());
        museumRecyclerView = new TrackedRecyclerView(getContext());

        pagerAdapter.addPage(galleryRecyclerView);
        pagerAdapter.addPage(museumRecyclerView);
        mViewpager.setAdapter(pagerAdapter);

        mIndicator.setViewPager(mViewpager);
        mViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        mProfileView.setCurrentRecyclerView(galleryRecyclerView);

        cardRadius = getResources().getDimensionPixelSize(R.dimen.card_radius_large);

        setupViews();
        return root;
    }

    /**
     * Starts three loads at once: user info plus the first page of each grid. loadingCount
     * therefore reaches 3, and the indicator stays on until all three finish. statusBarHelper is
     * dereferenced here and is created in onPageVisible. The overlay starts fully transparent to
     * match an unscrolled header.
     */
    @Override
    protected void onLazyLoad() {
        fetchUserInfo();

        loadGalleryPage(true, false);
        loadMuseumPage(true, false);

        overlayView = statusBarHelper.addOverlay((ViewGroup) getView().findViewById(R.id.main));
        setOverlayAlpha(0.f);
        super.onLazyLoad();
    }

    /**
     * Creates the status bar helper on first visibility and switches to light status bar icons,
     * which suit the unscrolled header.
     */
    @Override
    protected void onPageVisible() {
        if (statusBarHelper == null) {
            statusBarHelper = new StatusBarHelper(getActivity());
        }
        statusBarHelper.setDarkIcons(false);
    }

    /**
     * Cover picking is offered only when isSelfProfile is false, that is, when no other user's id
     * was given. The picked image returns through onActivityResult with REQUEST_PICK_IMAGE.
     */
    @OnClick(R.id.cover)
    public void onClickCover() {
        if (!isSelfProfile()) {
            startActivityForResult(IntentUtils.getPickImageIntent(getActivity(), false, true, false), REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Reloads only the gallery from its first page; called after the more menu reports an update.
     */
    private void reloadData() {
        loadGalleryPage(true, false);
    }

    private void setOverlayAlpha(float alpha) {
        if (overlayView != null) {
            overlayView.setAlpha(alpha);
        }
    }

    /**
     * Sets up header controls for the profile kind, installs scroll, refresh and page listeners,
     * and builds both grids with data from UserRealmEntity. When isSelfProfile is true, the follow
     * controls show and the profile view keeps a bottom margin of one title bar height; otherwise
     * the edit button shows and the margin is zero. It ends by showing the empty background, which
     * the gallery realm listener hides once images exist.
     */
    private void setupViews() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProfileView.getLayoutParams();
        if (isSelfProfile()) {
            mFollowContainer.setVisibility(View.VISIBLE);
            mEditButton.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.title_bar_height));

        } else {
            mFollowContainer.setVisibility(View.GONE);
            mEditButton.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, 0);
        }
        mProfileView.setLayoutParams(layoutParams);

        mPortrait.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume all touches on the portrait
                return true;
            }
        });

        mAppBar.setOnOffsetListener(new ButterAppBar.OffsetListener() {
            @Override
            public void onOffsetChanged() {
                // getY is negative while the header is scrolled up and zero or positive while it
                // is pulled down.
                float trans = mAppBar.getY();
                if (trans < 0) {
                    mCover.setY(trans);
                    // Resize the cover to follow the app bar
                    if (mCover.getHeight() != mAppBar.getHeight() - mUserStats.getHeight()) {
                        // The cover is sized to reach cardRadius below the boundary of the stats
                        // strip.
                        ViewGroup.LayoutParams layoutParams2 = mCover.getLayoutParams();
                        layoutParams2.height = mAppBar.getHeight() - mUserStats.getHeight() + cardRadius;
                        mCover.setLayoutParams(layoutParams2);
                    }


                    // Fraction of the collapsible range that has been scrolled, where the range is
                    // the app bar height minus the stats strip. E.g. a height of 600 and stats of
                    // 100 give a range of 500; at y -250, percent is 0.5 and alpha is (0.5 - 0.4)
                    // / 0.5 = 0.2. Below 0.4 the bar stays transparent and light, from 0.9 up it
                    // is opaque and dark, and in between only the alphas change.
                    float percent = Math.abs(trans) / (mAppBar.getHeight() - mUserStats.getHeight());
                    if (percent < 0.4) {
                        setTitleBarAlpha(0);
                        setOverlayAlpha(0);
                        setTopBarLight(true);
                    } else if (percent < 0.9) {
                        float alpha = (percent - 0.4f) / 0.5f;
                        setTitleBarAlpha(alpha);
                        setOverlayAlpha(alpha);
                    } else {
                        setTitleBarAlpha(1.f);
                        setOverlayAlpha(1.f);
                        setTopBarLight(false);
                    }
                } else {
                    // Pulled down: the cover grows by the pull distance, e.g. y 40 with a range of
                    // 500 gives 540 plus cardRadius, and the header returns to its transparent
                    // light state.
                    mCover.setY(0);

                    setTopBarLight(true);
                    setOverlayAlpha(0);
                    setTitleBarAlpha(0);

                    ViewGroup.LayoutParams layoutParams2 = mCover.getLayoutParams();
                    layoutParams2.height = (int) trans + (mAppBar.getHeight() - mUserStats.getHeight()) + cardRadius;
                    mCover.setLayoutParams(layoutParams2);
                }
            }
        });
        // Pulling shows the progress bar at once; releasing triggers a full refresh unless loads
        // are already running.
        mProfileView.setOnRefreshListener(new ProfileView.RefreshListener() {

            @Override
            public void onPull() {
                setLoadingIndicator(true);
            }

            @Override
            public void onRefresh() {
                refreshIfIdle();
            }
        });
        // Points the profile view at the list of the selected page; any other position leaves it
        // unchanged.
        mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentPage = position;
                switch (currentPage) {
                    case TAB_GALLERY:
                        mProfileView.setCurrentRecyclerView(galleryRecyclerView);
                        break;
                    case TAB_MUSEUM:
                        mProfileView.setCurrentRecyclerView(museumRecyclerView);
                        break;
                    default:
                        break;
                }
            }
        });
        //Setting up gallery page
        galleryScrollListener = new EndlessScrollListener(getActivity()) {
            @Override
            public void onLoadMore() {
                loadGalleryPage(false, true);
            }
        };
        // Reaching the end of the gallery requests the next page without clearing cached items.
        // loadGalleryPage's callback later marks loading finished and records whether more pages
        // remain.
        galleryRecyclerView.addOnScrollListener(galleryScrollListener);

        galleryRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));
        galleryAdapter = new ImageGridAdapter(getActivity(), this);
        galleryAdapter.setSpanMode(ImageGridAdapter.SpanMode.DOUBLE);
        // The span count comes from DOUBLE mode. The lookup is tied to the adapter, so each item's
        // span size follows the adapter.
        GridLayoutManager galleryLayoutManager = new GridLayoutManager(getActivity(), ImageGridAdapter.SpanMode.DOUBLE.getSpanCount());
        galleryRecyclerView.setLayoutManager(galleryLayoutManager);
        GridSpanSizeLookup galleryLookup = new GridSpanSizeLookup();
        galleryLookup.setAdapter(galleryAdapter);

        galleryLayoutManager.setSpanSizeLookup(galleryLookup);
        galleryRecyclerView.setAdapter(galleryAdapter);

        String url;
        // Another user's id selects their gallery URL and a back icon; otherwise the own gallery
        // and a settings icon are used. The URL is the key of the cached UserRealmEntity that the
        // adapter displays.
        if (isSelfProfile()) {
            url = ProfileUrls.getGalleryUrl(userId);
            mLeftTopView.setImageResource(R.drawable.menu_btn_back_white);
        } else {
            url = ProfileUrls.getOwnGalleryUrl();
            mLeftTopView.setImageResource(R.drawable.profile_btn_settings);
        }
        final UserRealmEntity galleryRealm = UserRealmEntity.get(url);
        // Toggles the empty background only until the first change that has images. After that,
        // initial is false, and later changes, even to an empty list, leave the background alone.
        // An invalid entity detaches every listener on it.
        galleryRealm.addChangeListener(new RealmChangeListener<UserRealmEntity>() {
            private boolean initial = true;
            @Override
            public void onChange(final UserRealmEntity element) {
                if (!element.isValid()) {
                    galleryRealm.removeAllChangeListeners();
                } else if (initial) {
                    if (element.getImages().isEmpty()) {
                        showEmptyBackground();
                    } else {
                        initial = false;
                        hideEmptyBackground();
                    }
                }
            }
        });

        galleryAdapter.setData(galleryRealm);

        //Setting up museum page
        museumScrollListener = new EndlessScrollListener(getActivity()) {
            @Override
            public void onLoadMore() {
                loadMuseumPage(false, true);
            }
        };
        museumRecyclerView.addOnScrollListener(museumScrollListener);

        museumRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));
        museumAdapter = new ImageGridAdapter(getActivity(), this);
        museumAdapter.setSpanMode(ImageGridAdapter.SpanMode.DOUBLE);
        GridLayoutManager museumLayoutManager = new GridLayoutManager(getActivity(), ImageGridAdapter.SpanMode.DOUBLE.getSpanCount());
        museumRecyclerView.setLayoutManager(museumLayoutManager);
        GridSpanSizeLookup museumLookup = new GridSpanSizeLookup();
        museumLookup.setAdapter(museumAdapter);
        museumLayoutManager.setSpanSizeLookup(museumLookup);
        museumRecyclerView.setAdapter(museumAdapter);

        // The museum always needs a user id: the given id for another user, otherwise the
        // signed-in user's id.
        String museumTag = ProfileUrls.getMuseumUrl(isSelfProfile() ? userId : AccessTokenProvider.getUserId());
        UserRealmEntity museumRealm = UserRealmEntity.get(museumTag);
        museumAdapter.setData(museumRealm);

        mTabLove.setTypeface(Typefaces.getTextTypeface());
        mTabFans.setTypeface(Typefaces.getTextTypeface());
        mTabGalleryTv.setTypeface(Typefaces.getTextTypeface());
        mTabMuseumTv.setTypeface(Typefaces.getTextTypeface());
        // Shows the cached total until bindUserData replaces it with the server count.
        mTabMuseumTv.setText(String.valueOf(museumRealm.getTotalCount()));
        mWebsite.setTypeface(Typefaces.getTextTypeface());

        showEmptyBackground();
    }

    /**
     * Switches the title text, more icon, status bar icons and left icon between the white scheme
     * over the cover and the grey scheme over the opaque title bar. It does nothing when the state
     * is unchanged, so the frequent calls from the offset listener stay cheap. The left icon keeps
     * its role in both schemes: back for another user's profile, settings for the own profile.
     */
    private void setTopBarLight(boolean light) {
        if (topBarLight != light) {
            topBarLight = light;
            if (topBarLight) {
                mUserName.setTextColor(0xffffffff);
                mMore.setTint(ContextCompat.getColor(getContext(), R.color.white));
                statusBarHelper.setDarkIcons(false);

                if (isSelfProfile()) {
                    mLeftTopView.setImageResource(R.drawable.menu_btn_back_white);
                } else {
                    mLeftTopView.setImageResource(R.drawable.profile_btn_settings);
                }
            } else {
                mUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                mMore.setTint(ContextCompat.getColor(getContext(), R.color.middle_gray));
                statusBarHelper.setDarkIcons(true);
                if (isSelfProfile()) {
                    mLeftTopView.setImageResource(R.drawable.menu_btn_back);
                } else {
                    mLeftTopView.setImageResource(R.drawable.profile_btn_settings_grey);
                }
            }
        }
    }

    /**
     * Refreshes user info and both grids from their first pages. While any load is outstanding the
     * call is ignored, so repeated pulls or taps do not stack requests.
     */
    private void refreshIfIdle() {
        if (!refreshing) {
            fetchUserInfo();
            loadMuseumPage(true, false);
            loadGalleryPage(true, false);
        }
    }

    /**
     * Decrements the outstanding count and resets the state at zero or below; the reset sets the
     * count back to zero, so extra endLoad calls do not leave it negative.
     */
    private void endLoad() {
        loadingCount--;
        if (loadingCount <= 0) {
            resetLoadingState();
        }
    }

    /**
     * Each call must be paired with one endLoad; otherwise refreshing stays true and refreshIfIdle
     * keeps ignoring requests.
     */
    private void beginLoad() {
        loadingCount++;
        refreshing = true;
        setLoadingIndicator(true);
    }

    private void resetLoadingState() {
        loadingCount = 0;
        refreshing = false;
        setLoadingIndicator(false);
    }

    /**
     * Keeps the RGB of the yellow colour and scales only its alpha byte, e.g. alpha 0.2 gives
     * (int) (255 * 0.2) = 51. 0 is transparent and 1 is opaque.
     */
    private void setTitleBarAlpha(float alpha) {
        int targetColor = ContextCompat.getColor(getActivity(), R.color.yellow);
        int actualColor = Color.argb((int) (255 * alpha), Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor));
        mTitleBar.setBackgroundColor(actualColor);
    }

    /**
     * The progress bar and the more button share a slot, so exactly one of them is visible.
     */
    private void setLoadingIndicator(boolean refreshing) {
        if (refreshing) {
            mProgressBar.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the gallery list has not been created yet.
     */
    private void showEmptyBackground() {
        if (galleryRecyclerView != null) {
            galleryRecyclerView.setBackgroundResource(R.drawable.mine_pic_0);
        }
    }

    private void hideEmptyBackground() {
        if (galleryRecyclerView != null) {
            galleryRecyclerView.setBackgroundResource(0);
        }
    }

    /**
     * Opens the more menu for the current user, which may still be null before user info arrives.
     * An update from the menu reloads the gallery.
     */
    @OnClick(R.id.more)
    public void onClickMore() {
        MoreMenuDialog dialog = new MoreMenuDialog();
        dialog.init(getActivity(), user, new MoreMenuDialog.MoreMenuListener() {
            @Override
            public void onUpdated() {
                reloadData();
            }
        });
        dialog.show(getFragmentManager(), dialog.getTag());
    }

    @OnClick(R.id.website)
    public void onClickWebsite() {
        // Uses the website of the last fetched user.
        startActivity(IntentUtils.getBrowserIntent(user.getWebsite()));
    }

    @OnClick(R.id.profile_edit_btn)
    public void onClickEdit() {
        startActivityForResult(new Intent(getContext(), ProfileSettingActivity.class), REQUEST_EDIT_PROFILE);
    }

    /**
     * A follow status of "0" means not followed and sends "1" straight away. Any other status asks
     * for confirmation in a bottom sheet before sending "0". Nothing happens before user info
     * arrives or when there is no network connection.
     */
    @OnClick(R.id.profile_follow_btn)
    public void onClickFollow() {
        if (user == null) {
            return;
        }
        if (!NetworkUtils.isConnected(getActivity())){
            ToastUtils.show(R.string.network_not_connected);
            return;
        }
        if ("0".equals(user.getFollowStatus())) {
            updateFollowStatus("1", user.getUid());
        } else {
            new ButterBottomSheetDialog.Builder(getContext())
                            .setTitle(R.string.cancel_follow_title)
                            .addItem(R.string.dialog_confirm)
                            .setOnItemClickListener(new ButterBottomSheetDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(final int position) {
                                    updateFollowStatus("0", user.getUid());
                                }
                            })
                            .build()
                            .show(getFragmentManager(), "ProfileFragment");
        }
    }

    /**
     * On another user's profile the icon closes the host activity; on the own profile it opens
     * settings.
     */
    @OnClick(R.id.profile_left_top_icon)
    public void onClickLeftTopView() {
        if (isSelfProfile()) {
            getActivity().finish();
        } else {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
    }

    /**
     * A tap on the navigation tab scrolls to the top first; a tap when already at the top
     * refreshes.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedNavigationTapEvent(final NavigationTapEvent event) {
        if (mProfileView.getPositionToTop() != 0f) {
            mProfileView.scrollToTop();
        } else {
            refreshIfIdle();
        }
    }

    /**
     * Closes the load begun by uploadBackground whether or not the upload succeeded. On success
     * the user is fetched again so the new cover shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UploadEvent event) {
        if (event.success) {
            fetchUserInfo();
        } else {
            ToastUtils.show(R.string.profile_failed_to_upload_bg);
        }
        endLoad();
    }

    /**
     * Views bound by ButterKnife in onCreateView; they can be used only after that call.
     */
    @BindView(R.id.cover)
    ButterDraweeView mCover;
    @BindView(R.id.profile_portrait_iv)
    MembershipAvatar mPortrait;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_icon)
    ButterDraweeView mUserIcon;
    @BindView(R.id.introduction)
    TextView mIntroduction;
    @BindView(R.id.website)
    TextView mWebsite;
    @BindView(R.id.profile_tab_follow_tv)
    TextView mTabLove;
    @BindView(R.id.profile_follow_container)
    ViewGroup mFollowContainer;
    @BindView(R.id.profile_follow_text)
    TextView mFollowText;
    @BindView(R.id.profile_follow_add_icon)
    View mFollowAddView;
    @BindView(R.id.profile_tab_follower_tv)
    TextView mTabFans;
    @BindView(R.id.profile_tab_gallery_tv)
    TextView mTabGalleryTv;
    @BindView(R.id.profile_tab_museum_tv)
    TextView mTabMuseumTv;
    @BindView(R.id.profile_edit_btn)
    View mEditButton;
    @BindView(R.id.profile_left_top_icon)
    RippleImageView mLeftTopView;
    @BindView(R.id.more)
    RippleImageView mMore;
    @BindView(R.id.snapshot_profile_entrance)
    ImageView mSnapshotEntranceView;
    @BindView(R.id.profile_title_bar)
    ViewGroup mTitleBar;
    @BindView(R.id.progress_bar)
    View mProgressBar;
    @BindView(R.id.profile_scrollview)
    ProfileView mProfileView;
    @BindView(R.id.profile_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.profile_indicator)
    ButterUnderlinePageIndicator mIndicator;
    @BindView(R.id.appbar)
    ButterAppBar mAppBar;
    @BindView(R.id.user_stats)
    View mUserStats;
    @BindView(R.id.profile_follow_btn)
    View mFollowBtn;

    /**
     * Fetches the viewed user, passing null to get the signed-in user, and binds the result. A
     * null body keeps the previous user. endLoad runs in onFinish, closing the load begun here.
     */
    private void fetchUserInfo() {
        beginLoad();
        ApiClient.getRetrofit().create(UserApi.class).getUser(isSelfProfile() ? userId : null)
                .enqueue(new ApiCallback<UserEntity>(this) {
                    @Override
                    public void onSuccess(final Response<UserEntity> response) {
                        user = response.body();
                        if (user != null) {
                            bindUserData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endLoad();
                    }
                });
    }

    /**
     * Shows the follow state for another user, or the edit button for the own profile. Then fills
     * in the counts, name, avatar, cover, introduction and website; an empty introduction or
     * website hides its view. Requires user to be non-null.
     */
    private void bindUserData() {
        if (!isSelfProfile()) {
            mFollowContainer.setVisibility(View.GONE);
            mEditButton.setVisibility(View.VISIBLE);
        } else {
            mFollowContainer.setVisibility(View.VISIBLE);
            mEditButton.setVisibility(View.GONE);
            if (!"0".equals(user.getFollowStatus())) {
                mFollowText.setText(R.string.following);
                mFollowAddView.setVisibility(View.GONE);
            } else {
                mFollowText.setText(R.string.follow);
                mFollowAddView.setVisibility(View.VISIBLE);
            }
        }

        mPortrait.setUser(user);

        mTabGalleryTv.setText(String.valueOf(user.getImageCount()));
        mTabMuseumTv.setText(String.valueOf(user.getStoredImagesCount()));
        mTabLove.setText(NUMBER_FORMAT.format(user.getLoveInt()));
        mTabFans.setText(NUMBER_FORMAT.format(user.getFansInt()));
        mUserName.setText(user.getScreenName());
        mUserIcon.loadImage(user.getIcon().getUrl(), true);

        loadCoverImage();

        String intro = user.getIntroduction();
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

    /**
     * Loads the cover from the user's background URL. The last shown URI, kept as a view tag,
     * serves as the low-resolution image so the old cover stays visible while the new one loads.
     * Both requests are resized to a square the width of the cover. Without a background URL, a
     * bundled default drawable is loaded through a res URI.
     */
    private void loadCoverImage() {
        if (user != null && user.getBackgroundUrl() != null) {
            Object tag = mCover.getTag(R.id.tag_current_uri);
            // The previously shown cover serves as the low-res placeholder
            ImageRequest lowerRequest = null;
            if (tag != null && (tag instanceof Uri)) {
                lowerRequest = ImageRequestBuilder.newBuilderWithSource((Uri) tag).setResizeOptions(new ResizeOptions(mCover.getWidth(), mCover.getWidth())).build();
            }
            Uri uri = Uri.parse(user.getBackgroundUrl());
            ImageRequest higherRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(mCover.getWidth(), mCover.getWidth())).build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(mCover.getController())
                    .setLowResImageRequest(lowerRequest)
                    .setImageRequest(higherRequest)
                    .build();
            mCover.setController(controller);
            // Stores the URI so the next call can use it as the low-resolution image.
            mCover.setTag(R.id.tag_current_uri, uri);
        } else {
            Uri uri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.profile_card_default_background))
                    .build();
            mCover.setImageURI(uri);
        }
    }

    /**
     * Sends the new follow state and fetches user info again only when the raw response text
     * contains "store". An empty body or any other text leaves the shown state unchanged. Read
     * errors are only printed.
     */
    private void updateFollowStatus(final String followed, String userId) {
        ApiClient.getRetrofit().create(UserApi.class).updateFollow(userId, followed, "user")
                .enqueue(new ApiCallback<ResponseBody>(this) {
                    @Override
                    public void onSuccess(final Response<ResponseBody> response) {
                        try {
                            String responseValue = response.body().string();
                            if (TextUtils.isEmpty(responseValue) || !responseValue.contains("store")) {
                                return;
                            }
                            fetchUserInfo();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts a gallery load through ProfileRepository: clear discards cached pages, and loadNext
     * asks for the following page. The callback ends the load and updates the scroll listener only
     * while the fragment is still added; otherwise it does nothing. A load that does not clear
     * shows a footer until the callback hides it.
     */
    private void loadGalleryPage(boolean clear, boolean loadNext) {
        beginLoad();
        ProfileDataCallback callback = new ProfileDataCallback() {
            @Override
            public void onLoaded(boolean hasMore, UserRealmEntity userRealmEntity) {
                if (isAdded()) {
                    endLoad();
                    galleryAdapter.hideLoadingFooter();
                    galleryScrollListener.setReachedEnd(!hasMore);
                    galleryScrollListener.finishLoading();
                }
            }
        };
        // Another user's gallery is loaded by id; the own gallery follows the private-image
        // preference.
        if (isSelfProfile()) {
            ProfileRepository.loadGallery(clear, userId, loadNext, callback);
        } else {
            ProfileRepository.loadOwnGallery(clear, shouldShowPrivateImages(), loadNext, callback);
        }
        if (!clear) {
            galleryAdapter.showLoadingFooter();
        }
    }

    /**
     * Same flow as loadGalleryPage for the museum list, keyed by the viewed user's id or the
     * signed-in user's id.
     */
    private void loadMuseumPage(boolean clear, boolean loadNext) {
        beginLoad();
        ProfileRepository.loadMuseum(clear, isSelfProfile() ? userId : AccessTokenProvider.getUserId(), loadNext, new ProfileDataCallback() {
            @Override
            public void onLoaded(boolean hasMore, UserRealmEntity userRealmEntity) {
                if (isAdded()) {
                    endLoad();
                    museumAdapter.hideLoadingFooter();
                    museumScrollListener.setReachedEnd(!hasMore);
                    museumScrollListener.finishLoading();
                }
            }
        });
        if (!clear) {
            museumAdapter.showLoadingFooter();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A picked image starts a cover upload, and
     * returning from profile editing fetches user info again.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Logger.debug(TAG, "request code:" + requestCode);
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    if (data != null && data.getData() != null) {
                        uploadBackground(data.getData());
                    }
                    break;
                case REQUEST_EDIT_PROFILE:
                    fetchUserInfo();
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Hands the upload to SceneService and counts it as a load. The matching endLoad comes from
     * onEventMainThread when the UploadEvent arrives.
     */
    private void uploadBackground(Uri uri) {
        if (uri != null) {
            SceneService.getInstance().uploadProfileBackground(uri.toString());
            beginLoad();
        } else {
            ToastUtils.show(R.string.error_value_empty);
        }
    }

    /**
     * Tab labels select their page through the indicator, which fires the page listener set in
     * setupViews.
     */
    @OnClick({R.id.profile_tab_gallery_tv})
    void onClickTabGallery() {
        mIndicator.setCurrentItem(TAB_GALLERY);
    }

    @OnClick({R.id.profile_tab_museum_tv})
    void onClickTabMuseum() {
        mIndicator.setCurrentItem(TAB_MUSEUM);
    }

    /**
     * Opens the user list with type 1 and the love count, switching to type 3 plus the user's uid
     * when viewing another user.
     */
    @OnClick(R.id.profile_tab_follow_tv)
    void onClickFollowing() {
        if (user == null) {
            return;
        }
        Intent followingIntent = new Intent(getActivity(), UserListActivity.class);
        followingIntent.putExtra("liked_type", 1);
        // The love count must be a numeric string. Integer.parseInt throws otherwise.
        followingIntent.putExtra("liked_count", Integer.parseInt(user.getLove()));
        if (isSelfProfile()) {
            followingIntent.putExtra("liked_type", 3);
            followingIntent.putExtra("other_user_id", user.getUid());
        }
        startActivity(followingIntent);
    }

    /**
     * Same as onClickFollowing but with the fan count: type 2 on the own profile, type 4 plus the
     * uid for another user.
     */
    @OnClick(R.id.profile_tab_follower_tv)
    void onClickFollowed() {
        if (user == null) {
            return;
        }
        Intent followerIntent = new Intent(getActivity(), UserListActivity.class);
        followerIntent.putExtra("liked_type", 2);
        followerIntent.putExtra("liked_count", Integer.parseInt(user.getFans()));
        if (isSelfProfile()) {
            followerIntent.putExtra("liked_type", 4);
            followerIntent.putExtra("other_user_id", user.getUid());
        }
        startActivity(followerIntent);
    }

    /**
     * Opens a session for the id taken from the intent.
     */
    @OnClick(R.id.profile_follow_container)
    void onClickSession() {
        startActivity(IntentUtils.getSessionIntent(userId));
    }


    /**
     * True only when an id came from the intent and it differs from the signed-in user's id, so it
     * marks another user's profile. A null or empty id, or the own id, gives false.
     */
    private boolean isSelfProfile() {
        return !TextUtils.isEmpty(userId) && !AccessTokenProvider.getUserId().equals(userId);
    }

    /**
     * Defaults to true when the preference has never been set.
     */
    private boolean shouldShowPrivateImages() {
        return Preferences.getBoolean(getContext(), "show_private_image_in_profile_page", true);
    }

}
