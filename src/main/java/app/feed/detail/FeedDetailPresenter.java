/*
 * Drives one feed detail page: it holds the current FeedImage, pushes its state into the view and
 * turns view events into repository calls. loadImage, run from start, first binds whatever image
 * was passed in, then fetches a fresh copy by managed id, stores it through the repository on an
 * IO thread and rebinds the stored instance on the main thread. A change listener registered with
 * the repository keeps the view in step, and the token it returns is kept in subscription so that
 * stop, the fetch and the listener itself can detach it. Most handlers return early while image is
 * null, which includes the window between the fetch's first step and its onSuccess.
 */
package app.feed.detail;

import android.util.Pair;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.FeedImage;

import app.di.ConnectionChecker;
import app.di.FeedImageRepository;
import app.di.SettingsStore;
import app.di.UserOperations;
import app.di.UserRepository;
import app.network.callback.ResponseCallback;
import app.font.StringUtils;
import app.context.wrap.ToastUtil;
import app.analytics2.TrackingReporter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter stands for a single page in feed detail.
 */
public class FeedDetailPresenter implements FeedDetailContract.Presenter {

    @Inject
    public UserRepository userRepository;

    @Inject
    public FeedImageRepository feedManager;

    @Inject
    public ConnectionChecker permissionChecker;

    @Inject
    public SettingsStore preferences;

    public FeedDetailContract.View2 view;
    /**
     * May be null when constructed, and is set to null while a fetch replaces it; onSuccess
     * assigns the instance read back from the repository.
     */
    public FeedImage image;
    /**
     * Id used for the fetch; if it is empty, loadImage takes it from a valid image, and if it is
     * still empty no fetch happens.
     */
    public String managedId;
    /**
     * Used for the fetch only when image is null; otherwise the image's own context id is used.
     */
    public String contextId;
    /**
     * State chosen by the last toggleLike, which syncLikeState sends; nothing else resets it.
     */
    public boolean liked;
    /**
     * Token returned by addChangeListener and passed back on each removeChangeListener call; null
     * between the fetch's first step and onSuccess.
     */
    public Object subscription;

    public FeedDetailPresenter(FeedDetailContract.View2 view, FeedImage image, String managedId, String contextId) {
        this.view = view;
        this.image = image;
        this.managedId = managedId;
        this.contextId = contextId;
    }

    /**
     * True only for the feed types livephoto and video, and false when image is null.
     */
    private boolean isVideoOrLivePhoto() {
        return image != null && (
                "livephoto".equals(image.getFeedType())
                        || "video".equals(image.getFeedType())
        );
    }

    /**
     * Flips relative to the image's own isLiked, not the liked field, so repeated calls before the
     * image changes pick the same value. Only the unlike branch calls syncLikeState here. Assumes
     * image is non-null; callers check first.
     */
    private void toggleLike() {
        liked = !image.isLiked();

        if (liked) {
            view.showLikeAnimation();
            view.showLikedState();
        } else {
            view.showUnlikedState();
            view.hideLikeAnimation();
            syncLikeState();
        }
    }

    /**
     * Rebinds the whole image; the follow control is shown only when the author is not the current
     * user, so viewing your own post passes showFollow false.
     */
    private void updateFollowState() {
        if (image == null || image.getAuthor() == null) return;
        view.bindImage(image, !userRepository.isCurrentUser(image.getAuthor().getId()),
                userRepository.isLoggedIn());
        view.showDetail(image);
    }

    @Override
    public void onAuthorClick() {
        if (image == null || image.getAuthor() == null) return;
        view.openAuthorPage(image.getAuthor().getId());
    }

    @Override
    public void onFollowClick() {
        if (image == null || image.getAuthor() == null) return;
        // The request asks for the opposite of the author's current follow flag, and the
        // repository copy is flipped only in onSuccess, so a failed request leaves it as it was.
        final boolean following = image.getAuthor().isFollowed();
        userRepository.updateFollow(image.getAuthor().getId(), !following, new UserOperations.ActionCallback() {
            @Override
            public void onSuccess() {
                feedManager.setAuthorFollowed(image.getManagedId(), !following);
            }
        });
    }

    @Override
    public void onLikeClick() {
        if (image == null) return;
        toggleLike();
    }

    @Override
    public void onShareClick() {
        if (image == null) return;
        view.showImage(image);
    }

    @Override
    public void onFavoriteCountClick() {
        if (image == null) return;
        view.showFavoriteCount(image.getManagedId(), image.getFavoritedCount(), image.getContextId());
    }

    @Override
    public void onReportClick() {
        if (image == null) return;
        feedManager.toggleVisibilityAsync(image.getManagedId(), null);
    }

    /**
     * Uses the managedId field rather than the image, so it runs even without an image and reports
     * whatever id was passed in or resolved by loadImage.
     */
    @Override
    public void onCopyLink() {
        TrackingReporter.INSTANCE.reportCopyLink(managedId);
    }

    /**
     * Sends the liked field for the current image, then mirrors it into the repository in
     * onSuccess, reading image again at that time. Assumes image is non-null.
     */
    @Override
    public void syncLikeState() {
        String imageId = image.getManagedId();
        feedManager.setLikedAsync(imageId, liked, new UserOperations.ActionCallback() {
            @Override
            public void onSuccess() {
                feedManager.updateLike(image.getManagedId(), liked, image.getContextId());
            }
        });
    }

    @Override
    public void onCommentClick() {
        if (image == null) return;
        view.showComments(image);
    }

    @Override
    public void onFavoriteClick() {
        if (image == null) return;

        // The new state is the opposite of the image's current flag and is written before the view
        // is told.
        final boolean favored = !image.isFavorited();
        feedManager.setFavorited(image.getManagedId(), favored);

        // The flag defaults to true: the first favorite shows showFirstStoreTip and clears it, and
        // later favorites show showFavorited. Unfavoriting leaves the flag alone.
        boolean first = preferences.getSetting("is_first_store", true);
        if (!favored) {
            view.showUnfavorited();
        } else {
            if (first) {
                view.showFirstStoreTip();
                preferences.putSetting("is_first_store", false);
            } else {
                view.showFavorited();
            }
        }

        // Runs in every branch, after the view update, with the new state and the image's context
        // id.
        feedManager.updateFavorite(image.getManagedId(), favored, image.getContextId());
    }

    @Override
    public void pause() {
        // Only the loading indicator is touched; the change listener stays attached until stop.
        view.hideLoading();
    }

    @Override
    public void resume() {
        if (image == null) return;
        view.showDetail(image);
    }

    @Override
    public void onLikedCountClick() {
        if (image == null) return;
        view.showLikedCount(image.getManagedId(), image.getLikedCount(), image.getContextId());
    }

    @Override
    public void start() {
        // Lifecycle start just runs loadImage; stop is its counterpart that detaches the listener.
        loadImage();
    }

    @Override
    public void stop() {
        if (image == null) {
            return;
        }
        // Passes the saved token; while a fetch has cleared image, nothing is removed here.
        feedManager.removeChangeListener(image, subscription);
    }

    @Override
    public void onLikeToggle() {
        if (image == null) return;

        // Liking goes straight through toggleLike, while unliking only asks the view for
        // confirmation and toggles nothing yet.
        if (!image.isLiked()) {
            toggleLike();
        } else {
            view.showUnlikeConfirm();
        }
    }

    @Override
    public void onDownloadClick() {
        if (image == null) return;

        // When there is no connection the click is dropped without feedback.
        if (!permissionChecker.isConnected()) {
            return;
        }
        view.startDownload();
    }

    @Override
    public void onMoreClick() {
        view.showMoreMenu();
    }

    @Override
    public void onShowLikes() {
        view.showLikeTip();
    }

    @Override
    public void onDeleteClick() {
        if (image == null) return;
        view.showDeleteDialog(image);
    }

    @Override
    public void onCommentsClick() {
        if (image == null) return;
        view.showSaveAction(image);
    }

    @Override
    public void onExit() {
        releaseAndClose();
    }

    @Override
    public void onClose() {
        releaseAndClose();
    }

    /**
     * Shared by onExit and onClose: drops the image from the repository, then closes the page.
     * With a null image nothing happens, close included.
     */
    private void releaseAndClose() {
        if (image == null) {
            return;
        }
        feedManager.removeImage(image);

        if (view.isActivityAlive()) { // 仅在 Activity 仍未销毁时调用 close
            view.close();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (image == null) {
            return;
        }
        view.showImageAnimated(image, visible);
    }

    @Override
    public void onPlayClick(boolean ignoreUserSettings) {
        if (image == null || !image.isValid()) {
            return;
        }
        // The video is shown unless ignoreUserSettings is true and the type is livephoto: false
        // always shows, true with video shows, true with livephoto does nothing.
        if (!ignoreUserSettings || !"livephoto".equals(image.getFeedType())) {
            view.showVideo(image);
        }
    }

    @Override
    public void loadImage() {
        if (image != null) {
            // Binds the image passed in before any network call, so the page can show it while the
            // fetch runs.
            subscription = feedManager.addChangeListener(image, imageListener);
        }

        boolean hasLogin = userRepository.isLoggedIn();
        view.showFollowState(hasLogin);
        updateFollowState();

        if (StringUtils.isEmpty(managedId)
                && image != null && image.isValid()) {
            managedId = image.getManagedId();
        }
        if (StringUtils.isEmpty(managedId)) {
            return;
        }

        String contextId = image != null ? image.getContextId() : this.contextId;
        // The second argument is !hasLogin, so a guest fetch passes true.
        feedManager.fetchImage(managedId, !hasLogin, contextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<FeedImage, Pair<FeedImage, String>>() {
                    @Override
                    public Pair<FeedImage, String> apply(FeedImage feedImage) {
                        // On the main thread: detach from the old instance and clear image and
                        // subscription, so handlers ignore clicks until onSuccess. The schema
                        // payload travels beside the fetched object.
                        if (image != null) {
                            feedManager.removeChangeListener(image, subscription);
                        }
                        image = null;
                        subscription = null;
                        return new Pair<>(feedImage, feedImage.getSchemaPayload());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Pair<FeedImage, String>, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(Pair<FeedImage, String> feedImagePair) {
                        // On the IO thread the fetched image is stored, and the repository returns
                        // the managed id it is kept under.
                        String managedId = feedManager.updateImage(feedImagePair.first);
                        return new Pair<>(managedId, feedImagePair.second);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<Pair<String, String>>() {
                    @Override
                    public void onSuccess(Pair<String, String> response) {
                        // The instance read back by that id, not the fetched object, becomes
                        // image.
                        image = feedManager.getImage(response.first);
                        if (image == null) {
                            // Nothing stored under the id: show an error toast and close the page,
                            // without the isActivityAlive check used by releaseAndClose.
                            ToastUtil.showTextRes(R.string.error_value_empty);
                            view.close();
                        } else {
                            // Puts back the payload captured before storing, then reattaches the
                            // listener and rebinds.
                            image.setSchemaPayload(response.second);
                            subscription = feedManager.addChangeListener(image, imageListener);
                            updateFollowState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors go to ResponseCallback's own handling and are logged; if the
                        // failure came after the first map step, image stays null and later clicks
                        // are ignored.
                        super.onError(t);
                        t.printStackTrace();
                    }
                });
    }

    public UserOperations.Callback<FeedImage> imageListener = new UserOperations.Callback<FeedImage>() {
        @Override
        public void onResult(FeedImage feedImage) {
            // For an invalid image the listener is detached using the current image and token, not
            // the notified object.
            if (!feedImage.isValid()) {
                feedManager.removeChangeListener(image, subscription);
                return;
            }

            // Identity check: notifications about any other object are ignored, including all of
            // them while image is null.
            if (feedImage != image) {
                return;
            }

            if (view != null) {
                updateFollowState();
            }
        }
    };

}
