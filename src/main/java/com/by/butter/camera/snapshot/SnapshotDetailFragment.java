/*
 * Plays a snapshot's items one after another in an embedded video player, and shows the author,
 * time, like view and a publish, retry or uploading indicator for the current item. A presenter
 * drives it. presenter.start() runs once the views are bound, and the presenter then calls
 * showSnapshot, which wires the listeners and creates the ExoPlayerController, and playItem, which
 * plays one item and binds its cover, time and upload stage. Player callbacks go back to the
 * presenter, so a finished item triggers playNext unless an open dialog or a non-normal
 * uploadState keeps it looping. Upload changes arrive through a Realm change listener on the
 * item's UploadInfo, which moves uploadState among the normal, uploading and failed modes.
 */
package com.by.butter.camera.snapshot;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.PlayableObject;
import com.by.butter.camera.entity.feed.UploadInfo;
import com.by.butter.camera.eventbus.EventBusUtil;
import com.by.butter.camera.fragment.BaseFragment;
import com.by.butter.camera.snapshot.event.SnapshotPlayStateEvent;
import com.by.butter.camera.snapshot.model.Snapshot;
import com.by.butter.camera.snapshot.model.SnapshotItem;
import com.by.butter.camera.snapshot.widget.CoachTextView;
import com.by.butter.camera.snapshot.widget.SnapshotLikeView;
import com.by.butter.camera.snapshot.widget.StoryProgressBar;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.anim.AnimatorUtils;
import com.by.butter.camera.util.content.PreferenceUtil;
import com.by.butter.camera.util.content.UriIntentFactory;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.file.StoragePaths;
import com.by.butter.camera.util.player.ExoPlayerController;
import com.by.butter.camera.util.time.DateFormatter;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implements the detail view contract. setPresenter must be called before a(LayoutInflater, ...),
 * because that method calls presenter.start() directly.
 */
public class SnapshotDetailFragment extends BaseFragment implements View.OnClickListener,
    SnapshotDetailContract.DetailView {

  @BindView(R.id.video_container)
  ViewGroup mContainer;
  @BindView(R.id.snapshot_progress_bar)
  StoryProgressBar mProgressBar;
  @BindView(R.id.snapshot_cache_image)
  ButterDraweeView mCacheImage;
  @BindView(R.id.snapshot_avatar)
  ButterDraweeView mAvatar;
  @BindView(R.id.snapshot_user_name)
  TextView mNameView;
  @BindView(R.id.snapshot_time)
  TextView mTimeView;
  @BindView(R.id.snapshot_like_view)
  SnapshotLikeView mLikeView;
  @BindView(R.id.snapshot_close)
  View mCloseView;
  @BindView(R.id.snapshot_more)
  View mMoreView;
  @BindView(R.id.snapshot_publish)
  View mPublishView;
  @BindView(R.id.snapshot_loading_view)
  View mLoadingView;
  @BindView(R.id.snapshot_retry_view)
  View mRetryView;
  @BindView(R.id.snapshot_uploading_view)
  TextView mUploadingView;
  @BindView(R.id.snapshot_publish_layout)
  View mPublishAndLoadingLayout;
  @BindView(R.id.coach_publish)
  CoachTextView mCoachPublish;

  private static final String TAG = "SnapshotDetailFragment";

  /**
   * Modes held in uploadState. Normal shows the publish layout and the heart, failed shows the
   * retry view, and uploading shows the uploading text.
   */
  private static final int MODE_NORMAL = 0;
  private static final int MODE_FAILED = 1;
  private static final int MODE_UPLOADING = 2;

  @Retention(RetentionPolicy.SOURCE)
  public @interface UiMode {
  }

  private SnapshotDetailContract.Presenter presenter;
  private ExoPlayerController videoController;
  /**
   * Infinite alpha pulse on the loading view. Each buffering callback replaces it, and Q() cancels
   * it.
   */
  private ValueAnimator loadingAnimator;
  private Context context;
  /**
   * Like state passed to showSnapshot. It decides whether publish fades in on ready, and
   * updateLikeState ORs it with the item's own like state.
   */
  private boolean liked;
  /**
   * Set once the more dialog is shown and cleared on an item click or on cancel. While it is set,
   * onCompletion replays the current item.
   */
  private boolean dialogShowing;
  private int itemIndex;
  /**
   * Item currently played and its position, both set by playItem and reused for replays.
   */
  private SnapshotItem snapshotItem;
  private int uploadState = MODE_NORMAL;
  /**
   * Set once a positive upload percentage has been shown, so that a later showUploading(-1) keeps
   * the percentage text. showRetry and showPublish clear it.
   */
  private boolean uploadProgressShown;

  @Override
  public void setPresenter(SnapshotDetailContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  protected String getPageName() {
    return TAG;
  }

  @Override
  public void a(Context context) {
    super.a(context);
    // The stored context is used for inflation, the player and resource lookups, so it must be set
    // before the inflation method below runs.
    this.context = context;
  }

  @Override
  public View a(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View root = layoutInflater.inflate(R.layout.fragment_snapshot_detail, container, false);
    ButterKnife.bind(this, root);
    // Runs after ButterKnife.bind, so the view fields are assigned before the presenter calls back
    // into showSnapshot or playItem.
    presenter.start();
    return root;
  }

  @Override
  public void O() {
    super.O();

    // Restarts the current item only if playItem has set one and its Realm object is still valid.
    if (snapshotItem != null && snapshotItem.isValid()) {
      videoController.play(snapshotItem);
    }
  }

  @Override
  public void P() {
    // The presenter is stopped before the superclass call.
    presenter.stop();
    super.P();
  }

  @Override
  public void Q() {
    super.Q();

    // Both the player and the pulse may be null: the player if showSnapshot never reached
    // initVideo, the pulse if buffering never happened.
    if (videoController != null) {
      videoController.release();
    }
    if (loadingAnimator != null) {
      loadingAnimator.cancel();
    }
  }

  @Override
  public void h(boolean isVisibleToUser) {
    super.h(isVisibleToUser);
    presenter.setUserVisible(isVisibleToUser);
    // When hidden, the progress bar is reset. The null check covers calls that come before the
    // views are bound.
    if (mProgressBar != null && !isVisibleToUser) {
      mProgressBar.reset();
    }
  }

  @Override
  public void showSnapshot(Snapshot snapshot, boolean likeState) {
    // An invalid or empty snapshot returns before initVideo, so no player is created.
    if (!snapshot.isValid() || snapshot.getItems().size() == 0) {
      return;
    }
    liked = likeState;
    mLikeView.setClickOnce(liked);
    mAvatar.setImageURI(snapshot.getUser().getAvatar().getLowUrl());
    mAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.openUserProfile();
      }
    });
    mNameView.setText(snapshot.getUser().getName());
    // One progress segment per item. For example, three items give three segments, and playItem
    // selects one by index.
    mProgressBar.setSplitCount(snapshot.getItems().size());

    mCloseView.setOnClickListener(this);
    mMoreView.setOnClickListener(this);
    // This replaces the debouncing listener set by the view binding, so from here on publish taps
    // go through onClick.
    mPublishView.setOnClickListener(this);
    mLikeView.setOnClickListener(this);
    mLikeView.setCallback(new SnapshotLikeView.Callback() {
      @Override
      public void onOpenDynamicList() {
        SnapshotDetailFragment.this.openDynamicList();
      }

      @Override
      public void onLike() {
        presenter.like();
      }

      @Override
      public void onNext() {
        presenter.playNext();
      }
    });
    mRetryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        retryUpload();
      }
    });

    // Creates the player on the first call only.
    initVideo();
  }

  @Override
  public void openDynamicListFromUrl(String url) {
    // The entity id parsed from the URL is forwarded to the dynamic list activity.
    startDynamicListActivity(UriIntentFactory.parseEntityId(url));
  }

  private void initVideo() {
    // The guard keeps a single controller, and a single player view in the container, across
    // repeated showSnapshot calls.
    if (videoController == null) {
      Logger.debug(TAG, "initVideo");
      videoController = new ExoPlayerController(context);
      videoController.setLooping(false);
      videoController.setMuted(false);
      videoController.setCoverView(mCacheImage);
      videoController.setListener(new ExoPlayerController.Listener() {
        @Override
        public void onProgress(int percent) {
          mProgressBar.setProgress(percent);
        }

        @Override
        public void onBuffering() {
          Logger.debug(TAG, "onBuffering");
          // Buffering shows the pulsing loader and fades publish out.
          setLoading(true);
          updatePublishVisibility(false);
        }

        @Override
        public void onReady() {
          Logger.debug(TAG, "onReady");
          setLoading(false);
          // Publish fades back in on ready only when liked is true.
          if (liked) {
            updatePublishVisibility(true);
          }
        }

        @Override
        public void onCompletion() {
          // Replay the current item while a dialog is open or an upload is pending.
          if ((dialogShowing || uploadState != MODE_NORMAL) && snapshotItem != null && snapshotItem.isValid()) {
            playItem(snapshotItem, itemIndex);
          } else {
            // Otherwise playback stops and the presenter picks the next item.
            stopVideo();
            presenter.playNext();
          }
        }

        @Override
        public void onError(String error) {
          Logger.debug(TAG, "on error: " + error);
        }

        @Override
        public void onBufferingUpdate(int position) {

        }
      });

      ExoPlayerController.VideoView playerView = videoController.getVideoView();
      playerView.setScaleMode(1);
      // Index 0 places the player view before the container's other children, so they are drawn
      // over it.
      mContainer.addView(playerView, 0);
    }
  }

  private void setLoading(boolean animate) {
    mLoadingView.setVisibility(View.VISIBLE);
    if (animate) {
      // Each call ends the previous infinite animator before creating a new one. The last one is
      // ended on ready.
      if (loadingAnimator != null) {
        loadingAnimator.end();
      }
      // Seven keyframes over 2000 ms give about 333 ms per step: fade in to 1, dip to 0.8 and
      // back, then fade to 0, repeating from the start.
      loadingAnimator = ObjectAnimator.ofFloat(mLoadingView, "alpha", 0f, 1f, 0.9f, 0.8f, 0.9f, 1f, 0f);
      loadingAnimator.setDuration(2000);
      loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
      loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
      loadingAnimator.start();
    } else {
      // Ending the pulse stops its infinite repeats. The view then fades to 0 and becomes GONE
      // only when that fade finishes.
      if (loadingAnimator != null && loadingAnimator.isStarted()) {
        loadingAnimator.end();
      }
      mLoadingView.animate()
          .alpha(0f)
          .setDuration(context.getResources().getInteger(R.integer.default_anim_duration))
          .setListener(new AnimatorUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
              mLoadingView.setVisibility(View.GONE);
            }
          })
          .start();
    }
  }

  private void updatePublishVisibility(final boolean visible) {
    // VISIBLE is set first so a fade-in can be seen. GONE is applied only after a fade-out
    // completes.
    mPublishView.setVisibility(View.VISIBLE);
    mPublishView.animate().alpha(visible ? 1f : 0f)
        .setDuration(context.getResources().getInteger(R.integer.default_anim_duration))
        .setListener(new AnimatorUtils.SimpleAnimatorListener() {
          @Override
          public void onAnimationEnd(Animator animation) {
            if (!visible) {
              mPublishView.setVisibility(View.GONE);
            } else {
              mPublishView.setVisibility(View.VISIBLE);
            }
          }
        }).start();

    // The flag, which defaults to true, is cleared before the coach mark is posted, so the mark
    // appears on at most one fade-in per stored preference.
    if (visible && PreferenceUtil.getBoolean(context, "is_first_view_snapshot_detail", true)) {
      PreferenceUtil.putBoolean(context, "is_first_view_snapshot_detail", false);
      // Posting defers the measurement until after the pending layout, so the publish view's
      // screen position and width are set.
      mPublishView.post(new Runnable() {
        @Override
        public void run() {
          showCoachMark();
        }
      });
    }
  }

  private void showCoachMark() {
    if (E_()) {
      final int[] location = new int[2];
      mPublishView.getLocationOnScreen(location);
      // The arrow points at the publish view's horizontal center. For example, a view at x 600
      // with width 120 gives a margin of 660.
      int margin = location[0] + mPublishView.getWidth() / 2;
      mCoachPublish.setArrowLeftMargin(margin);
      mCoachPublish.setVisibility(View.VISIBLE);
      // Height is read after the coach view is visible and laid out. For example, a top of 1700
      // and a height of 90 give a translation of 1600, which is 10 px above the publish view.
      mCoachPublish.post(new Runnable() {
        @Override
        public void run() {
          mCoachPublish.setTranslationY(location[1] - mCoachPublish.getHeight() - 10);
          mCoachPublish.show(true, true);
        }
      });
    }
  }

  @Override
  @OnClick(R.id.snapshot_publish)
  public void clickPublish() {
    presenter.publish();
  }

  @Override
  public void openDynamicList() {
    presenter.openDynamicList();
  }

  @Override
  public void startDynamicListActivity(String name) {
    // t() serves as the intent's context and also starts the activity. The id travels under the
    // snapshot_entity_id extra that SnapshotDynamicListActivity reads.
    Intent intent = new Intent(t(), SnapshotDynamicListActivity.class);
    intent.putExtra("snapshot_entity_id", name);
    t().startActivity(intent);
  }

  @Override
  public void showMoreDialog(final Snapshot snapshot, final boolean owned, final int index) {
    String deleteText;
    // Owners see the cancel text while uploading and the delete text otherwise. Everyone else sees
    // report.
    if (owned) {
      switch (uploadState) {
        case MODE_UPLOADING:
          deleteText = context.getString(R.string.snapshot_uploading_cancel_text);
          break;
        default:
          deleteText = context.getString(R.string.delete);
          break;
      }
    } else {
      deleteText = context.getString(R.string.report);
    }

    new ButterBottomSheetDialog.Builder(t()).addItem(deleteText, true).setCallback(new ButterBottomSheetDialog.Callback() {
      @Override
      public void onItemClick(int which) {
        dialogShowing = false;
        if (!owned) {
          presenter.report(which);
        } else {
          // The action is chosen from uploadState at click time, not when the dialog was built,
          // and which is passed through unchanged.
          switch (uploadState) {
            case MODE_UPLOADING:
              presenter.cancelUpload(which);
              break;
            default:
              presenter.delete(which);
              break;
          }
        }
      }

      @Override
      public void onCancel() {
        super.onCancel();
        dialogShowing = false;
      }
    }).build().a(w(), n());
    // Set after the dialog is built and shown, so onCompletion loops the current item until the
    // dialog closes.
    dialogShowing = true;
  }

  @Override
  public void pauseStory() {
    // Play state is broadcast on the event bus instead of being applied to the player here.
    EventBusUtil.post(new SnapshotPlayStateEvent(false));
  }

  @Override
  public void resumeStory() {
    EventBusUtil.post(new SnapshotPlayStateEvent(true));
  }

  @Override
  public void playItem(SnapshotItem snapshotItem, int position) {
    this.snapshotItem = snapshotItem;
    // Item and index are stored before playback so that onCompletion and O() can replay them.
    this.itemIndex =  position;

    Logger.debug(TAG, "next Video,index:" + position + ",url:" + snapshotItem.getVideo().getUrl());
    Logger.debug(TAG, "raw video url" + snapshotItem.getRawVideoUrl());
    if (mProgressBar != null) {
      mProgressBar.setSelectedIndex(position);
    }
    if (videoController != null) {
      // Stopping first ends the previous item. Without a controller, nothing plays and the cover,
      // time and upload stage stay unbound.
      videoController.stop();
      videoController.play(snapshotItem);
      bindSnapshot(snapshotItem);
    }
  }

  private boolean hasCachedVideo(PlayableObject snapshot) {
    // An empty URL counts as not cached.
    if (TextUtils.isEmpty(snapshot.getVideo().getUrl())) {
      return false;
    }
    // The cache file name comes from the URL's hashCode. For example, a hash of -123 maps to
    // video_-123, so URLs with equal hashes share one name.
    File file = StoragePaths.getCacheFile("video_" + snapshot.getVideo().getUrl().hashCode());
    if (file.exists()) {
      return true;
    }
    return false;
  }

  private void bindSnapshot(SnapshotItem snapshot) {
    // Without a cached file, the high-resolution image stays fully opaque as the cover. With one,
    // the cover is hidden at once.
    if (!hasCachedVideo(snapshot)) {
      mCacheImage.setImageURI(snapshot.getImage().getHighUrl());
      mCacheImage.setAlpha(1f);
    } else {
      mCacheImage.setAlpha(0f);
    }
    String displayTime = DateFormatter.formatTime(DateFormatter.toDate(snapshot.getCreatedTime()), context);
    mTimeView.setText(displayTime);

    // 判断当前所处阶段
    UploadInfo info = snapshot.getFailedUploadInfo();
    // A failed upload takes precedence over an uploading one, and info then holds whichever was
    // found.
    if (info != null) {
      showRetry();
    } else {
      info = snapshot.getUploadingInfo();
      if (info != null) {
        showUploading(-1);
      }
    }
    if (info != null) {
      // The listener is attached to the found info every time an item is bound, and it drives
      // updateUploadState. With no info, normal mode is restored.
      info.addChangeListener(uploadInfoListener);
    } else {
      showPublish();
    }
  }

  @Override
  public void updateLikeState(SnapshotItem snapshot) {
    if (snapshot.isValid() && mLikeView != null) {
      // A like on the whole snapshot keeps the heart liked even when the item itself is not liked.
      final boolean liked = this.liked || snapshot.isLiked();
      mLikeView.setLiked(liked);
    }
  }

  @Override
  public void stopVideo() {
    if (videoController != null) {
      videoController.stop();
    }
  }

  @Override
  public void finishActivity() {
    t().finish();
  }

  @Override
  public void retryUpload() {
    presenter.retryUpload();
  }

  @Override
  public void showUploading(int progress) {
    // -1 carries no percentage. It is ignored once a percentage is on screen, so the number is not
    // replaced by the generic text.
    if (progress == -1 && uploadProgressShown) {
      return;
    }

    // For example, 37 sets the flag and shows the formatted percentage, while 0 shows the generic
    // text and leaves the flag clear.
    if (progress > 0) {
      uploadProgressShown = true;
    }
    uploadState = MODE_UPLOADING;
    mUploadingView.setVisibility(View.VISIBLE);
    mRetryView.setVisibility(View.GONE);
    mPublishAndLoadingLayout.setVisibility(View.GONE);
    mLikeView.setHeartVisible(false);

    if (progress > 0) {
      mUploadingView.setText(String.format(b(R.string.snapshot_uploading_text_progress), progress));
    } else {
      mUploadingView.setText(b(R.string.snapshot_uploading_text));
    }
  }

  @Override
  public void showRetry() {
    // Failed mode shows only retry and clears the progress flag, so the next upload starts from
    // the generic text.
    uploadState = MODE_FAILED;
    mUploadingView.setVisibility(View.GONE);
    mRetryView.setVisibility(View.VISIBLE);
    mPublishAndLoadingLayout.setVisibility(View.GONE);
    mLikeView.setHeartVisible(false);
    uploadProgressShown = false;
  }

  @Override
  public void showPublish() {
    uploadState = MODE_NORMAL;
    mUploadingView.setVisibility(View.GONE);
    mRetryView.setVisibility(View.GONE);
    mPublishAndLoadingLayout.setVisibility(View.VISIBLE);
    mLikeView.setHeartVisible(true);
    uploadProgressShown = false;
  }

  @Override
  public void showPublishResult(boolean success, String message) {
    if (success) {
      // Success shows the given message or the default text. Failure appends any message to the
      // failure text.
      ToastUtils.show(message == null ? b(R.string.snapshot_publish_ok) : message);
    } else {
      ToastUtils.show(b(R.string.snapshot_publish_failed) + (message == null ? "" : message));
    }
  }

  @Override
  public void hideCoachMark() {
    mCoachPublish.hide();
  }

  @Override
  public void onClick(View v) {
    // Publish taps land here once showSnapshot has replaced the binding's listener. A plain click
    // on the like view calls playNext.
    switch (v.getId()) {
      case R.id.snapshot_close:
        presenter.close();
        break;

      case R.id.snapshot_more:
        presenter.showMoreOptions();
        break;

      case R.id.snapshot_publish:
        presenter.publish();
        break;

      case R.id.snapshot_like_view:
        presenter.playNext();
        break;
      default:
        break;
    }
  }

  private RealmChangeListener<UploadInfo> uploadInfoListener = new RealmChangeListener<UploadInfo>() {

    @Override
    public void onChange(UploadInfo info) {
      Logger.debug(TAG, "received upload info changed");
      // An object that is no longer valid has all its listeners removed. Otherwise the UI updates
      // only when A() and E_() both return true.
      if (!RealmObject.isValid(info)) {
        RealmObject.removeAllChangeListeners(info);
      } else {
        if (A() && E_()) {
          updateUploadState(info);
        }
      }
    }
  };

  private void updateUploadState(UploadInfo info) {
    Logger.debug(TAG, "updateUploadState");
    // Updates apply only to the item on screen, matched by comparing its id as a string with the
    // info's snapshot id.
    if (snapshotItem != null && snapshotItem.isValid() && String.valueOf(snapshotItem.getId()).equals(info.getSnapshotId())) {
      switch (info.getState()) {
        case 0:
          // State 0 shows a percentage, so progress 0.456 truncates to 45. State 1 restores
          // publish, state 2 shows retry, and any other state is ignored.
          showUploading((int) (info.getProgress() * 100.0));
          break;
        case 1:
          showPublish();
          break;
        case 2:
          showRetry();
          break;
        default:
          break;
      }
    }
  }
}
