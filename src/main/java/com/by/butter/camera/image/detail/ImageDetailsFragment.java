/*
 * Shows the detail screen for one feed image and links it to a FeedDetailContract presenter in
 * both directions. Clicks, gestures, scroll-threshold changes and player events go to presenter
 * methods, and the presenter calls back into the View2 methods here to bind data, play video,
 * animate likes or open other screens. Calls share three pieces of state: lastPosterUrl stops the
 * same poster from reloading, playerController is built on the first bind of a feed with video,
 * and artworkSubscription is requested once and disposed in onDestroy. The listeners set in
 * onActivityCreated need the views bound in onCreateView, which the fragment lifecycle runs first.
 */
package com.by.butter.camera.image.detail;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.CommentListActivity;
import com.by.butter.camera.activity.FeedImageSavingActivity;
import com.by.butter.camera.entity.Interactable;
import com.by.butter.camera.entity.artwork.ArtworkTemplateInfo;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.user.list.UserListActivity;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.player.ExoPlayerController;
import com.by.butter.camera.widget.IconContainer;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.PromotionInfoView;
import com.by.butter.camera.widget.ScrollAwareLinearLayout;
import com.by.butter.camera.widget.artworkinfo.ArtworkInfoLayout;
import com.by.butter.camera.widget.feed.ImageInteractInfoView;
import com.by.butter.camera.widget.feed.InteractInfoView;
import com.by.butter.camera.widget.image.ImageFloatingLayout;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.butter.fragment.BasePresenterFragment;
import app.data.feed.FeedImageHelper;
import app.util.AndroidUtilsKt;
import app.util.ContextExtKt;
import app.feed.detail.FeedDetailContract;
import app.network.callback.ResponseCallback;
import app.remote.api.ArtworkApi;
import app.share.ImageSharingDialog;
import app.share.SystemShareHandler;
import app.upload.UploadException;
import app.launcher.icon.AndroidUtils;
import com.by.butter.camera.util.animation.AnimatorListeners;
import app.config.AppIntents;
import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import app.router.FragmentRouteKt;
import app.router.RouterKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import timber.log.Timber;

/**
 * The annotation marks the class for the performance-tracing library whose session calls wrap the
 * lifecycle methods below.
 */
@NBSInstrumented
public class ImageDetailsFragment extends BasePresenterFragment<FeedDetailContract.Presenter>
        implements FeedDetailContract.View2 {

    /**
     * Request code used when the comment list is opened for a result; onActivityResult reloads the
     * image only when this code comes back with RESULT_OK.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    @BindView(R.id.item_ding_rbtn)
    public View mDingButton;

    @BindView(R.id.item_like_view)
    public ImageView mLikeView;

    @BindView(R.id.item_locked_tag)
    public ImageView mLock;

    /**
     * Colour for the author name of non-members; bindImage chooses between this and mYellowColor.
     */
    @BindColor(R.color.gray)
    public int mGreyColor;

    @BindColor(R.color.textYellow_on_white)
    public int mYellowColor;

    @BindView(R.id.poster)
    public ButterDraweeView mPoster;

    @BindView(R.id.picture_details_portrait)
    public MembershipAvatar mAvatar;

    @BindView(R.id.picture_details_name)
    public TextView mScreenName;

    @BindView(R.id.item_star_view)
    public ImageView mStartView;

    @BindView(R.id.icons)
    public IconContainer icons;

    @BindView(R.id.poster_layout)
    public ViewGroup mDetailsContainer;

    @BindView(R.id.image_detail_root)
    public ScrollAwareLinearLayout mImageDetailRoot;

    /**
     * Receives long-press and double-tap gestures over the poster and plays the double-tap heart
     * animation; its poster view is cleared once a video player exists.
     */
    @BindView(R.id.image_floating_layout)
    public ImageFloatingLayout mFloatingLayout;

    @BindView(R.id.details_interact_info)
    public ImageInteractInfoView mImageInteractInfoView;

    @BindView(R.id.item_comment_view)
    public View mCommentView;

    @BindView(R.id.item_more_view)
    public View mMoreView;

    @BindView(R.id.details_shopwindow_view)
    public PromotionInfoView mPromotionInfoView;

    @BindView(R.id.picture_details_btn_follow)
    public ButterFollowButton mFollowButton;

    @BindView(R.id.artwork_info_layout)
    public ArtworkInfoLayout mArtworkInfoLayout;

    /**
     * Last URL handed to mPoster; bindImage skips setImageUri when the new URL matches, so
     * rebinding the same feed does not reload the picture.
     */
    public String lastPosterUrl;

    /**
     * Stays null until bindImage sees a feed with video, is created at most once per fragment, and
     * is released in onDestroy.
     */
    public ExoPlayerController playerController;

    /**
     * Passed to the sharing dialog in showImage; each callback forwards to exactly one presenter
     * method, e.g. onDeleting calls presenter.onClose and onReported calls presenter.onExit.
     */
    public ImageSharingDialog.ShareActionListener moreActionListener =
            new ImageSharingDialog.ShareActionListener() {
                @Override
                public void onDeleting() {
                    presenter.onClose();
                }

                @Override
                public void onSaveAllowed() {
                    presenter.onDeleteClick();
                }

                @Override
                public void onSaveBlocked() {
                    presenter.onCommentsClick();
                }

                @Override
                public void onVisibilityChanged() {
                    presenter.onReportClick();
                }

                @Override
                public void onReported() {
                    presenter.onExit();
                }

                @Override
                public void startIntent(Intent intent) {
                    // Uses the context saved in onAttach, so routing works only after the fragment
                    // has been attached.
                    RouterKt.route(context, intent);
                }
            };

    public FeedTypeListener feedTypeListener;

    /**
     * When true, showDetail plays as soon as the fragment is user-visible and ignores the
     * auto-play preference, the network type and the feed type.
     */
    public boolean playOnVisible;

    public Context context;

    /**
     * Handle of the template-info request, also used as a run-once flag: bindImage starts a
     * request only while this is null and never resets it.
     */
    public Disposable artworkSubscription;

    public void setPlayOnVisible(boolean playOnVisible) {
        this.playOnVisible = playOnVisible;
    }

    public void setFeedTypeListener(FeedTypeListener feedTypeListener) {
        this.feedTypeListener = feedTypeListener;
    }

    @Override
    public String getPageName() {
        return "PictureDetailsPage";
    }

    /**
     * Tracing start and end calls wrap super.onCreate so the library measures only the framework
     * work between them.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ImageDetailsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ImageDetailsFragment.class.getName());
    }

    @Override
    public void onStart() {

        NBSFragmentSession.getInstance().fragmentSessionStarted(ImageDetailsFragment.class.getName(), "com.by.butter.camera.image.detail.ImageDetailsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ImageDetailsFragment.class.getName(), "com.by.butter.camera.image.detail.ImageDetailsFragment");
    }

    public NBSTraceUnit traceUnit;

    /**
     * Notified with the feed type string on every bindImage that passes the alive check.
     */
    public interface FeedTypeListener {
        void onFeedTypeChanged(String type);
    }

    /**
     * Cached in onActivityCreated and used to size the floating layout; bindImage reads the
     * container width again on its own.
     */
    public int screenWidth;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onAttach has already run by this point, so context is non-null.
        screenWidth = ContextExtKt.screenWidth(context);
        // The root reports when mDetailsContainer crosses its scroll threshold; crossing asks the
        // presenter to play (auto mode) and uncrossing stops the video through hideLoading, but
        // only while the fragment is user-visible and a presenter exists.
        mImageDetailRoot.setListener(new ScrollAwareLinearLayout.ScrollListener() {
            @Override
            public View concernedView() {
                return mDetailsContainer;
            }

            @Override
            public void onThresholdCrossed(boolean crossed) {
                if (getUserVisibleHint() && presenter != null) {
                    if (crossed) {
                        presenter.onPlayClick(true);
                    } else {
                        hideLoading();
                    }
                }
            }
        });
        mFloatingLayout.setGestureListener(new ImageFloatingLayout.GestureListener() {
            @Override
            public void onLongPress() {
                if (presenter != null)
                    presenter.onShareClick();
            }

            @Override
            public void onSingleTap() {

            }

            // Writing false before toggling means a like made by double tap never triggers the
            // one-time double-tap hint toast in showLikeAnimation.
            @Override
            public void onDoubleTap() {
                AppPreferences.putBoolean("never_double_tap_like", false);
                if (presenter != null)
                    presenter.onLikeToggle();
            }
        });

        // The base class runs after both listeners are installed.
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code is ignored, so a cancelled comment list does not
        // reload the image.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DEFAULT_REQUEST_CODE) {
                if (presenter != null) {
                    presenter.loadImage();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use by the screen-width lookups, intents, preferences and the player.
        this.context = context;
    }

    @OnClick(R.id.picture_details_portrait)
    public void onAvatarClicked() {
        // These click handlers call presenter without a null check, so the presenter must be set
        // before the bound views can be clicked.
        presenter.onAuthorClick();
    }

    @OnClick(R.id.item_comment_view)
    public void onCommentsClicked() {
        // Same presenter call as onAllCommentsClick in the interact-info listener.
        presenter.onVisibilityChanged(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ImageDetailsFragment.class.getName(), "com.by.butter.camera.image.detail.ImageDetailsFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_picture_details, container, false);
        // Binding has to come before the view access on the next line and before the listener
        // setup in onActivityCreated.
        ButterKnife.bind(this, view);
        mDingButton.setBackgroundResource(R.drawable.photo_detail_ding);
        mPoster.setErrorCallback(new Function3<ButterDraweeView, String, Throwable, Unit>() {
            @Override
            public Unit invoke(ButterDraweeView view, String s, Throwable throwable) {
                if (throwable instanceof UploadException) {
                    view.setImageUri("res:///" + R.drawable.image_upload_failed);
                }
                return Unit.INSTANCE;
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(ImageDetailsFragment.class.getName(), "com.by.butter.camera.image.detail.ImageDetailsFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        // Disposing the request stops its onSuccess from touching views after destroy, and
        // releasing the player frees its resources.
        if (artworkSubscription != null) {
            artworkSubscription.dispose();
        }
        if (playerController != null) {
            playerController.releasePlayer();
        }
        super.onDestroy();
    }

    @OnClick(R.id.item_ding_rbtn)
    public void onDingClicked() {
        presenter.onCommentClick();
    }

    @OnClick(R.id.picture_details_btn_follow)
    public void onFollowClicked() {
        presenter.onDownloadClick();
    }

    @OnClick(R.id.image_detail_root)
    public void onGuestClicked() {
        presenter.onMoreClick();
    }

    @OnClick(R.id.item_like_view)
    public void onLikeClicked() {
        presenter.onLikeClick();
    }

    @OnClick(R.id.item_more_view)
    public void onMoreClicked() {
        presenter.onShareClick();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ImageDetailsFragment.class.getName(), this.isVisible());
        // The presenter pauses before super.onPause; in onResume it resumes after super.onResume.
        if (null != presenter) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ImageDetailsFragment.class.getName(), "com.by.butter.camera.image.detail.ImageDetailsFragment");
        super.onResume();
        if (null != presenter) {
            presenter.resume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(ImageDetailsFragment.class.getName(), "com.by.butter.camera.image.detail.ImageDetailsFragment");
    }

    @OnClick(R.id.item_star_view)
    public void onStarClicked() {
        presenter.onFavoriteClick();
    }

    @Override
    public void bindImage(FeedImage feedImage, boolean needGradient, boolean showLike) {

        // bindImage can be called many times for one fragment; when the activity is not alive
        // nothing is bound and none of the state below changes.
        if (!isActivityAlive()) {
            Timber.d("not update ui when fragment is not alive");
            return;
        }
        mAvatar.bindAuthor(feedImage.getAuthor());
        mScreenName.setText(feedImage.getAuthor().getName());

        int containerWidth = ContextExtKt.screenWidth(context);
        // The container fills the screen width and takes its height from the aspect ratio, e.g. a
        // width of 1080 and a ratio of 1.5 give a height of 720.
        int containerHeight = (int) (containerWidth / feedImage.getAspectRatio());

        ViewGroup.LayoutParams params = mDetailsContainer.getLayoutParams();
        params.width = containerWidth;
        params.height = containerHeight;
        mDetailsContainer.setLayoutParams(params);

        // Gives gestures a poster to act on; the player branch further down clears it again.
        mFloatingLayout.setPosterView(mPoster);

        if (feedImage.getAuthor().isMembership()) {
            // poster username: membership high light
            mScreenName.setTextColor(mYellowColor);
        } else {
            // poster username: grey
            mScreenName.setTextColor(mGreyColor);
        }
        // Passing null with false clears any icons left over from an earlier bind.
        if (feedImage.getAuthor().isShowUserIcon()) {
            icons.setIcons(feedImage.getAuthor().getIcons(), true);
        } else {
            icons.setIcons(null, false);
        }

        final String posterUrl = feedImage.getPictureSet().getStandardUrl();
        // The floating layout uses the same ratio, based on the cached screenWidth.
        mFloatingLayout.setLayoutSize(screenWidth, (int) (screenWidth / feedImage.getAspectRatio()));
        // With showLike false the button is always followable; with showLike true and needGradient
        // false it shows the inverse of isFollowed; with both true it keeps its current state.
        if (!showLike) {
            mFollowButton.setFollowable(true);
        } else {
            if (!needGradient) {
                mFollowButton.setFollowable(!feedImage.getAuthor().isFollowed());
            }
        }
        // TextUtils.equals tolerates nulls; a null URL never replaces the poster and never
        // overwrites lastPosterUrl.
        if (!TextUtils.equals(posterUrl, lastPosterUrl) && posterUrl != null) {
            mPoster.setImageUri(posterUrl);
            lastPosterUrl = posterUrl;
        }

        // Drawable level 1 selects the liked or favorited look and level 0 the plain one.
        mLikeView.setImageLevel(feedImage.isLiked() ? 1 : 0);
        mStartView.setImageLevel(feedImage.isFavorited() ? 1 : 0);

        showFeedCard(feedImage);

        //private indicator
        if (feedImage.isPublic()) {
            mLock.setVisibility(View.GONE);
        } else {
            mLock.setVisibility(View.VISIBLE);
        }

        mImageInteractInfoView.bindInteractable((Interactable) feedImage);

        // The player and its overlays are built only on the first bind of a feed with video; later
        // binds reuse them even if the feed type has changed.
        if (feedImage.hasVideo() && playerController == null) {
            playerController = new ExoPlayerController(context);
            playerController.setCoverView(mPoster);
            final ExoPlayerController.VideoTextureView videoView = playerController.setupPlayer();

            videoView.setAspectRatio(feedImage.getAspectRatio());
            // Index 0 puts the video view under the poster and the other children, sized to fill
            // the poster's area.
            mDetailsContainer.addView(videoView, 0, playerController.createFillParams(R.id.poster));
            // Only the "video" type loops; other video-bearing feeds, which get the live-photo
            // icon, play once.
            playerController.setLooping("video".equals(feedImage.getFeedType()));

            final View playView = playerController.createIndicatorView("video".equals(feedImage.getFeedType()) ? R.drawable.video_player : R.drawable.picture_btn_livephoto);
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    presenter.onPlayClick(false);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mDetailsContainer.addView(playView, playerController.createBottomRightParams(R.id.poster));
            // "video" feeds also get a sound indicator, whose click goes to presenter.onShowLikes,
            // plus a play-count view, and then call showDetail so auto-play can start at once.
            if ("video".equals(feedImage.getFeedType())) {
                final View soundView = playerController.createAudioIndicatorView();
                soundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        presenter.onShowLikes();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                mDetailsContainer.addView(soundView, playerController.createIndicatorParams(R.id.poster));
                final TextView countView = playerController.createPlayCountView();
                mDetailsContainer.addView(countView, playerController.createPlayCountParams(R.id.poster));
                showDetail(feedImage);
            }

            // Only two events matter: onReady and a buffered percentage of exactly 0 each call
            // presenter.onCopyLink; all other events are ignored.
            playerController.setPlaybackListener(new ExoPlayerController.PlaybackListener() {
                @Override
                public void onReady() {
                    if (presenter != null)
                        presenter.onCopyLink();
                }

                @Override
                public void onBufferedPercent(int percent) {
                    if (percent == 0) {
                        if (presenter != null)
                            presenter.onCopyLink();
                    }
                }

                @Override
                public void onBuffering() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onEnded() {

                }

                @Override
                public void onError(String s) {

                }
            });
        }

        // Covers a player built in this call or an earlier one: the play count is refreshed and
        // the floating layout loses its poster view.
        if (playerController != null) {
            playerController.setPlayCount(feedImage.getPlayCount());
            mFloatingLayout.setPosterView(null);
        }

        if (feedTypeListener != null) {
            feedTypeListener.onFeedTypeChanged(feedImage.getFeedType());
        }
        // Without promotion info the view keeps whatever it showed before.
        if (feedImage.getPromotionInfo() != null) {
            mPromotionInfoView.bindPromotionInfo(feedImage.getPromotionInfo());
        }


        // Fetched only when showLike is true, and only once; the network call runs on the io
        // scheduler and the result arrives on the main thread.
        if (artworkSubscription == null && showLike) {
            artworkSubscription = ArtworkApi.INSTANCE
                    .getTemplateInfo(feedImage.getManagedId(), feedImage.getContextId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseCallback<ArtworkTemplateInfo>() {
                        @Override
                        public void onSuccess(final ArtworkTemplateInfo artworkInfo) {
                            final Activity activity = getActivity();
                            // The result can arrive after the screen is gone, so views are touched
                            // only while the activity is neither finishing nor destroyed; the
                            // layout then fades from alpha 0 to 1 over the slow animation
                            // duration.
                            if (activity != null && !activity.isFinishing() &&
                                    !activity.isDestroyed()) {
                                mArtworkInfoLayout.setAlpha(0);
                                mArtworkInfoLayout.bind(artworkInfo, false);
                                final int duration = activity.getResources().getInteger(R.integer.default_anim_duration_slow);
                                mArtworkInfoLayout.animate().alpha(1f).setDuration(duration).start();
                            }
                        }
                    });
        }
    }

    @Override
    public void openAuthorPage(String id) {
        FragmentRouteKt.route(this, AppIntents.profileIntent(id));
    }

    @Override
    public void showDetail(FeedImage feedImage) {
        // Null or invalid feeds never play. In auto mode, with the preference at its default of
        // true on mobile data, autoPlay is false and nothing plays; on wifi, a "video" feed on a
        // visible fragment plays.
        if (feedImage != null && feedImage.isValid()) {
            if (playOnVisible) {
                if (getUserVisibleHint()) {
                    showVideo(feedImage);
                }
            } else {
                // plays when the preference is off or the device is on wifi
                final boolean autoPlay = !AppPreferences.getBoolean(context.getString(R.string
                        .preference_auto_play_video), true) || AndroidUtils
                        .isWifiConnected(context);
                final boolean needVideo = "video".equals(feedImage.getFeedType());
                if (autoPlay && getUserVisibleHint() && needVideo) {
                    showVideo(feedImage);
                }
            }
        }
    }

    @Override
    public void showDeleteDialog(FeedImage feedImage) {
        // Opens the saving screen with the "save_image" action and the image id; showSaveAction
        // does the same with "save_video".
        final Intent intent = new Intent(getActivity(), FeedImageSavingActivity.class);
        intent.setAction("save_image");
        intent.putExtra("imgid", feedImage.getManagedId());
        FragmentRouteKt.route(this, intent);
    }

    @Override
    public void showSaveAction(FeedImage feedImage) {
        final Intent intent = new Intent(getActivity(), FeedImageSavingActivity.class);
        intent.setAction("save_video");
        intent.putExtra("imgid", feedImage.getManagedId());
        FragmentRouteKt.route(this, intent);
    }

    @Override
    public void showVideo(@NonNull FeedImage feedImage) {
        // Does nothing when the feed never had video, because no player was built.
        if (playerController != null) {
            playerController.play(feedImage);
        }
    }

    @Override
    public void showFollowState(boolean isPersonalPage) {
        // true enables the gesture layer and every interactive control; false turns them off,
        // hides the artwork info and makes the root clickable, so a tap anywhere reaches
        // onGuestClicked and presenter.onMoreClick.
        mFloatingLayout.setEnabled(isPersonalPage);
        if (isPersonalPage) {

            mArtworkInfoLayout.setVisibility(View.VISIBLE);

            mImageDetailRoot.setClickable(false);

            mLikeView.setClickable(true);

            mStartView.setClickable(true);

            mCommentView.setClickable(true);

            mMoreView.setClickable(true);

            mFollowButton.setClickable(true);

            mAvatar.setEnableClick(true);

            mDingButton.setClickable(true);

            mImageInteractInfoView.setUriClickable(true);
            // Count taps open the like or favorite user lists through the presenter; comment taps
            // pass false for one comment and true for all comments.
            mImageInteractInfoView.setOnClickListener(new InteractInfoView.OnInteractListener() {
                @Override
                public void onLeftClick() {
                    presenter.onLikedCountClick();
                }

                @Override
                public void onRightClick() {
                    presenter.onFavoriteCountClick();
                }

                @Override
                public void onCommentsClick() {
                    presenter.onVisibilityChanged(false);
                }

                @Override
                public void onAllCommentsClick() {
                    presenter.onVisibilityChanged(true);
                }
            });
        } else {

            mArtworkInfoLayout.setVisibility(View.GONE);

            mImageDetailRoot.setClickable(true);

            mLikeView.setClickable(false);

            mStartView.setClickable(false);

            mCommentView.setClickable(false);

            mMoreView.setClickable(false);

            mFollowButton.setClickable(false);

            mAvatar.setEnableClick(false);

            mDingButton.setClickable(false);

            mImageInteractInfoView.setUriClickable(false);

            // The false branch clears these backgrounds, and the true branch never restores them.
            mLikeView.setBackground(null);
            mStartView.setBackground(null);
            mCommentView.setBackground(null);
            mMoreView.setBackground(null);
            mFollowButton.setBackground(null);
        }
    }

    @Override
    public boolean isActivityAlive() {
        return super.isActivityAlive();
    }

    @Override
    public void showFirstStoreTip() {
        ToastUtil.showTextRes(R.string.add_star_success_1);
    }

    @Override
    public void showUnlikeConfirm() {
        // Plays the double-tap animation with no end listener, so like-state syncing does not
        // follow it.
        mFloatingLayout.playDoubleClickAnimation(null);
    }

    @Override
    public void showLikeAnimation() {
        // The end listener re-enables the like view and syncs state once the animation finishes.
        mFloatingLayout.playDoubleClickAnimation(doubleTapEndListener);
        mLikeView.setImageLevel(1);
        // The preference defaults to true and is set to false here, so the hint toast appears at
        // most once unless something sets it back to true.
        if (AppPreferences.getBoolean("never_double_tap_like", true)) {
            AppPreferences.putBoolean("never_double_tap_like", false);
            ToastUtil.showTextRes(R.string.double_tap_hint_text);
        }
    }

    @Override
    public void showFavorited() {
        ToastUtil.showTextRes(R.string.add_star_success_2);
    }

    @Override
    public void showLikeTip() {
        if (playerController != null) {
            // Only affects feeds that have a player; without one this does nothing.
            playerController.resetVolume();
        }
    }

    @Override
    public void hideLoading() {
        if (playerController != null) {
            // Called from the scroll listener when the container leaves the threshold; does
            // nothing without a player.
            playerController.stopVideo();
        }
    }

    @Override
    public void showUnlikedState() {
        mLikeView.setEnabled(true);
    }

    @Override
    public void hideLikeAnimation() {
        mLikeView.setImageLevel(0);
    }

    @Override
    public void showLikedCount(String id, int likeCount, String contextId) {
        final Intent intent = new Intent(context, UserListActivity.class);
        // A "src" of 0 marks the likers list; showFavoriteCount sends 1 for favoriters, with the
        // same other extras.
        intent.putExtra("src", 0);
        intent.putExtra("imgid", id);
        intent.putExtra("image_context_id", contextId);
        intent.putExtra("count", likeCount);
        FragmentRouteKt.route(this, intent);
    }

    @Override
    public void showComments(FeedImage feedImage) {
        final Intent intent = AppIntents.uriStringIntent(feedImage.getDingUri());
        // uriStringIntent can return null, in which case nothing is started.
        if (intent != null) {
            AndroidUtilsKt.startActivitySafely(getActivity(), intent, true);
        }
    }

    @Override
    public void startDownload() {
        // Fades the follow button out; only once the fade ends is it hidden and the presenter
        // told, so the button cannot be seen reappearing while the follow is handled.
        final Integer duration = getResources().getInteger(R.integer.default_anim_duration_fast);

        mFollowButton.animate()
                .alpha(0)
                .setDuration(duration)
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mFollowButton.setVisibility(View.GONE);
                        if (null != presenter) {
                            presenter.onFollowClick();
                        }
                    }
                })
                .start();

    }

    @Override
    public void showFeedCard(FeedImage feedImage) {
        mImageInteractInfoView.bindImage(feedImage);
    }

    @Override
    public void showImageAnimated(final FeedImage feedImage, boolean open) {
        if (feedImage != null) {
            final Intent intent = new Intent(context, CommentListActivity.class);
            FeedImageHelper.INSTANCE.putImageExtra(intent, "origin_image", feedImage);
            intent.putExtra("is_open_keyboard", open);
            // Opened for a result with DEFAULT_REQUEST_CODE so a successful return reloads the
            // image in onActivityResult.
            FragmentRouteKt.routeForResult(this, intent, DEFAULT_REQUEST_CODE);
        }
    }

    @Override
    public void showFavoriteCount(String id, int favoriteCount, String contextId) {
        final Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra("src", 1);
        intent.putExtra("imgid", id);
        intent.putExtra("image_context_id", contextId);
        intent.putExtra("count", favoriteCount);
        FragmentRouteKt.route(this, intent);
    }

    @Override
    public void showImage(FeedImage feedImage) {
        ImageSharingDialog dialog;
        // Video feeds get the SystemShareHandler subclass; other types get the plain
        // ImageSharingDialog. A null feed type gets the plain dialog.
        if ("video".equals(feedImage.getFeedType())) {
            dialog = new SystemShareHandler();
        } else {
            dialog = new ImageSharingDialog();
        }
        // The dialog gets moreActionListener, so its callbacks reach the presenter through the
        // mapping defined above.
        dialog.init(getActivity(), feedImage, moreActionListener);
        dialog.show(getFragmentManager(), dialog.getTag());
    }

    @Override
    public void showMoreMenu() {
        // The sheet has a single action, and any click position opens the register screen.
        new ButterBottomSheetDialog.Builder(context)
                .setTitle(R.string.picture_detail_activity_interactive_with_them)
                .addAction(R.string.picture_detail_activity_register).setListener(new ButterBottomSheetDialog.ItemClickListener() {
            @Override
            public void onActionClick(int position) {
                FragmentRouteKt.route(ImageDetailsFragment.this, AppIntents.registerIntent(context));
            }
        }).build().show(getFragmentManager(), getTag());
    }

    @Override
    public void showUnfavorited() {
        ToastUtil.showTextRes(R.string.remove_star_success);
    }

    @Override
    public void close() {
        // getActivity is dereferenced only after the alive check passes.
        if (this.isActivityAlive()) {
            getActivity().finish();
        }
    }

    /**
     * Runs after the like animation started by showLikeAnimation: it re-enables the like view,
     * then asks the presenter to sync, with no null check on presenter.
     */
    public ImageFloatingLayout.AnimationEndListener doubleTapEndListener = new ImageFloatingLayout.AnimationEndListener() {
        @Override
        public void onLikeAnimationEnd() {
            showUnlikedState();
            presenter.syncLikeState();
        }
    };

    @Override
    public void showLikedState() {
        // Disabling the like view blocks repeat taps; showUnlikedState turns it back on.
        mLikeView.setEnabled(false);
    }
}
