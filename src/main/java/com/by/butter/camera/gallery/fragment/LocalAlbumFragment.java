/*
 * Lets the user pick a photo or video from device albums or from an online feed, then hands it to
 * the edit or trim screen. onLazyLoad builds the loaders from the left and right options, sets up
 * the bucket header, the load-more listener and the footer, and starts loading once the storage
 * permission is granted. dispatchLazyLoad then fetches the buckets, adds the special entries and
 * selects one through switchAlbum, which picks a loader and fills the grid through loadMedia.
 * These steps share currentAlbum, refreshPending and the loaders, and refresh and onResume run the
 * bucket load again. Campaign configs feed an ad queue whose callbacks put a leading ad view into
 * the grid.
 */
package com.by.butter.camera.gallery.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.TrimActivity;
import app.ad.AdQueue;
import app.ad.AdViewCallback;
import app.ad.SplashAdItem;
import app.analytics.events.AnalyticsLogger;
import app.analytics.events.EditEvents;
import app.camera.media.MediaEntry;
import app.cache.CacheRealmManager;
import app.cache.RealmConsumer;
import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig;
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig;
import app.gallery.loader.AlbumMediaLoader;
import app.gallery.loader.FeedMediaLoader;
import app.gallery.loader.MediaLoader;
import com.by.butter.camera.gallery.media.MediaWrapper;
import com.by.butter.camera.permission.PermissionHintLayout;
import app.permission.PermissionUtils;
import com.by.butter.camera.permission.Permissions;
import app.util.AndroidUtilsKt;
import app.config.AppIntents;
import video.encode.MediaDurations;
import app.scroll.LoadMoreListener;
import app.context.wrap.ToastUtil;
import com.by.butter.camera.widget.BucketListLayout;
import com.by.butter.camera.widget.LoadingFooter;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.router.FragmentRouteKt;

import io.reactivex.Single;
import timber.log.Timber;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Permissions(
        value = "android.permission.READ_EXTERNAL_STORAGE",
        requestOnNeeded = true)
public class LocalAlbumFragment extends AlbumFragment implements AdViewCallback {

    /**
     * Queue of campaign ad schemas; showNextAd reports back through this fragment's AdViewCallback
     * methods.
     */
    public AdQueue refreshHelper = new AdQueue();
    /**
     * The ad item last handed to onLoaded; it is released in onFailed and in onDestroy, and is
     * null when none is held.
     */
    public SplashAdItem refreshDisposable;


    /**
     * The MediaLoader type: 0 means image only, 1 means video only, and 2 (the default) is kept
     * when the left option allows both or neither.
     */
    public int viewMode = 2;

    public BucketListLayout bucketList;

    @BindInt(R.integer.maximal_import_video_millis)
    public int mMaximalImportVideoMillis;
    @BindInt(R.integer.minimal_import_video_millis)
    public int mMinimalImportVideoMillis;
    @BindView(R.id.second_ad)
    public ButterDraweeView mSecondAdView;
    @BindView(R.id.permission_hint_layout)
    public PermissionHintLayout mPermissionLayout;
    @BindView(R.id.content_container)
    public ViewGroup mContentContainer;
    @BindDimen(R.dimen.loading_footer_height)
    public int mLoadingFooterHeight;

    /**
     * Set on every pause; onResume reloads buckets only when it is set, so the first resume does
     * not start a second load.
     */
    public boolean paused;
    public Object campaignSubscription;
    public Object adConfigSubscription;
    /**
     * Set by refresh and onResume, then cleared by the next switchAlbum into a local album; for a
     * specific album it triggers a cover refresh of the all-album bucket.
     */
    public boolean refreshPending;
    /**
     * Becomes true at the end of onLazyLoad; onResume reloads only after that, because the loaders
     * and the bucket list exist only from then on.
     */
    public boolean initialized;

    /**
     * Feeds the "online_album" bucket, including the load-more pages requested by scrollListener.
     */
    public FeedMediaLoader mediaLoader;
    /**
     * Loads the "all_album" list only to refresh that bucket's cover, so the selected album's
     * loader is not disturbed.
     */
    public AlbumMediaLoader allAlbumLoader;
    /**
     * Loads whichever local album is selected; switchAlbum sets its album id before each load.
     */
    public AlbumMediaLoader albumLoader;
    public LoadMoreListener scrollListener;
    public LoadingFooter loadingFooter;

    /**
     * Fetches device buckets asynchronously for the current viewMode; dispatchLazyLoad is its only
     * caller.
     */
    public app.camera.media.MediaLoader bucketProvider = new app.camera.media.MediaLoader();
    /**
     * Id of the selected bucket; "all_album", "camera_album" and "online_album" choose the
     * branches in switchAlbum, and any other value is a device album id.
     */
    public String currentAlbum = "all_album";
    /**
     * Non-null and not yet disposed while a clicked item is being checked; onMediaClicked ignores
     * clicks during that time.
     */
    public Disposable loadDisposable;

    public CameraAlbumListener cameraAlbumListener;

    public void setCameraAlbumListener(CameraAlbumListener cameraAlbumListener) {
        this.cameraAlbumListener = cameraAlbumListener;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        if (leftOption != null) {
            if (leftOption.isVideoAllowed() && !leftOption.isImageAllowed()) {
                viewMode = 1;
            } else if (!leftOption.isVideoAllowed() && leftOption.isImageAllowed()) {
                viewMode = 0;
            }
        }
        // The feed types to list: allowing only images yields image and livephoto, allowing only
        // video yields video. With no right option, or neither type allowed, the feed loader gets
        // an empty array.
        String[] types = {};
        if (rightOption != null) {
            if (rightOption.isImageAllowed() && rightOption.isVideoAllowed()) {
                types = new String[]{"image", "livephoto", "video"};
            } else if (rightOption.isVideoAllowed()) {
                types = new String[]{"video"};
            } else if (rightOption.isImageAllowed()) {
                types = new String[]{"image", "livephoto"};
            }
        }
        albumLoader = new AlbumMediaLoader(getActivity(), viewMode);
        allAlbumLoader = new AlbumMediaLoader(getActivity(), viewMode);
        mediaLoader = new FeedMediaLoader(getActivity(), types);

        // Subscribed before the permission check, so ads and the secondary banner can appear even
        // while the permission hint is showing.
        subscribeCampaignConfigs();

        mPermissionLayout.setOnClickSetting(() -> {
            PermissionUtils.INSTANCE.openSettings(LocalAlbumFragment.this, permissions);
            return Unit.INSTANCE;
        });

        // If the permission is already granted the buckets load at once; otherwise loading waits
        // for onPermissionGranted.
        if (PermissionUtils.INSTANCE.isGranted(getContext(), permissions)) {
            onPermissionGranted();
        } else {
            PermissionUtils.INSTANCE.request(this, permissions);
        }

        // Inflated without attaching and installed as the grid adapter's header; tapping a bucket
        // goes through switchAlbum.
        bucketList = (BucketListLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_buckets_list, mContentContainer, false);
        bucketList.setOnItemClickListener((position, bucket) -> {
            switchAlbum(bucket);
        });

        adapter.setHeaderView(bucketList);

        // Paging applies only to the online feed, so onLoadMore does nothing in other buckets;
        // after each load, loadMedia enables or disables this listener from the loader's
        // isEnabled.
        scrollListener = new LoadMoreListener(getContext()) {
            @Override
            public void onLoadMore() {
                if ("online_album".equals(currentAlbum)) {
                    loadingFooter.show();
                    loadMedia(mediaLoader, false);
                }
            }
        };
        // Inflated with no parent, so its layout params can be null until the adapter attaches it;
        // updateFooterHeight checks for that.
        loadingFooter = (LoadingFooter) LayoutInflater.from(getContext()).inflate(R.layout.loading_footer, null, false);
        adapter.setFooterView(loadingFooter);
        mGallery.addOnScrollListener(scrollListener);
        // Set last, so onResume reloads only once every loader and view above exists.
        initialized = true;
    }

    private void dispatchLazyLoad() {
        // Runs after the permission is granted and on each refresh; it rebuilds the bucket list
        // and selects an album again.
        bucketProvider.loadMediaAsync(getActivity(), viewMode, new app.camera.media.MediaLoader.MediaListCallback() {
            @Override
            public void onLoaded(List<MediaEntry> mediaEntries) {
                int noHeaderPosition = addSpecialBuckets(mediaEntries);
                // Returning here leaves the strip unchanged: with no device buckets and neither
                // gif nor video allowed, the list stays empty, so index 0 equals its size.
                if (noHeaderPosition < 0 || noHeaderPosition >= mediaEntries.size()) {
                    return;
                }

                // If an online bucket was added, its first feed page is fetched right away, so the
                // bucket gets a cover even when it is not selected.
                for (MediaEntry entry : mediaEntries) {
                    if ("online_album".equals(entry.id)) {
                        loadOnlineMedia();
                        break;
                    }
                }
                MediaEntry defaultSelectedAlbumEntry = null;

                // After a refresh, a device album or the online bucket chosen earlier is selected
                // again by id; "all_album", "camera_album" and any id that is no longer present
                // fall back to the default index.
                if (!("all_album".equals(currentAlbum) || "camera_album".equals(currentAlbum))) {
                    for (int i = 0; i < mediaEntries.size(); i++) {
                        MediaEntry bucketEntry = mediaEntries.get(i);
                        if (currentAlbum.equals(bucketEntry.id)) {
                            defaultSelectedAlbumEntry = bucketEntry;
                            noHeaderPosition = i;
                            break;
                        }
                    }
                }
                if (null == defaultSelectedAlbumEntry) {
                    defaultSelectedAlbumEntry = mediaEntries.get(noHeaderPosition);
                }
                // The header is updated before switching, so the highlighted position matches the
                // album that gets loaded.
                bucketList.updateBuckets(mediaEntries, noHeaderPosition);
                switchAlbum(defaultSelectedAlbumEntry);
            }
        });
    }

    /**
     * Shared by permission grant, refresh and resume; it hides the permission hint before the
     * buckets are rebuilt.
     */
    private void hidePermissionAndLoad() {
        mPermissionLayout.setVisibility(View.GONE);
        dispatchLazyLoad();
    }

    /**
     * Each callback below returns early once the activity is gone, since both results touch views
     * or start screens.
     */
    private void subscribeCampaignConfigs() {
        CacheRealmManager.clear(AlbumSecondaryCampaignConfig.class);
        CacheRealmManager.clear(CampaignSchemasConfig.class, 1);
        campaignSubscription = CacheRealmManager.findAllAsync(
                CampaignSchemasConfig.class,
                1,
                true, true,
                new RealmConsumer<CampaignSchemasConfig>() {
                    @Override
                    public void accept(CampaignSchemasConfig config) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        if (config == null) {
                            return;
                        }
                        // Schemas are appended to the ad queue and the next ad is requested; the
                        // result comes back through onLoaded, onViewReady and onFailed.
                        refreshHelper.addAll(config.getSchemas());
                        refreshHelper.showNextAd(getActivity(), LocalAlbumFragment.this);
                    }
                });
        adConfigSubscription = CacheRealmManager.findAllAsync(AlbumSecondaryCampaignConfig.class,
                true,
                true,
                new RealmConsumer<AlbumSecondaryCampaignConfig>() {
                    @Override
                    public void accept(AlbumSecondaryCampaignConfig config) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        // The banner is hidden while showCheckBox is set, and also when the config
                        // or its content is invalid.
                        if (showCheckBox || !config.isValid() || !config.isContentValid()) {
                            mSecondAdView.setVisibility(View.GONE);
                            return;
                        }
                        String backgroundImageUrl = config.getBackgroundImageUrl();
                        String actionUri = config.getActionUri();
                        mSecondAdView.setVisibility(View.VISIBLE);
                        mSecondAdView.setImageUri(backgroundImageUrl);
                        final Uri uri = Uri.parse(actionUri);
                        // A click logs the banner's image and action URI, then opens the parsed
                        // action URI.
                        mSecondAdView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                AnalyticsLogger.INSTANCE.trackAlbumSecondaryClicked(backgroundImageUrl, actionUri);
                                AndroidUtilsKt.startActivitySafely(getContext(), AppIntents.uriIntent(uri), false);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // Logged each time a valid config is delivered, separately from the click
                        // event.
                        AnalyticsLogger.INSTANCE.trackAlbumSecondaryPresent(backgroundImageUrl, actionUri);
                    }
                });
    }

    /**
     * Only sets the online bucket's cover and does not fill the grid: results go to showMediaList
     * with isLoadMoreOnlineAction false, so the first item becomes the cover, and an error clears
     * the cover with null.
     */
    private void loadOnlineMedia() {
        mediaLoader.load(new MediaLoader.Callback() {
            @Override
            public void onLoaded(@NotNull List<? extends MediaWrapper> m) {
                showMediaList(m, false);
            }

            @Override
            public void onError() {
                bucketList.selectOnlineAlbum(null);
            }
        });
    }

    private void switchAlbum(MediaEntry bucket) {
        // Stored first, so updateFooterHeight and the load-more listener see the new bucket.
        currentAlbum = bucket.id;
        // The camera bucket loads no media here; it only notifies the listener, if one is set.
        if ("camera_album".equals(currentAlbum)) {
            if (cameraAlbumListener != null) {
                cameraAlbumListener.onCameraAlbumSelected();
            }
        } else if ("online_album".equals(currentAlbum)) {
            // needsReload is off for this first load and switched on right after it, so later
            // loads through mediaLoader, such as load-more pages, run with it set.
            mediaLoader.setNeedsReload(false);
            albumLoader.cancel();
            loadMedia(mediaLoader, false);
            mediaLoader.setNeedsReload(true);
            updateFooterHeight();
        } else {
            albumLoader.setAlbumId(currentAlbum);
            // A pending refresh reloads the all-album list to update that bucket's cover. When
            // "all_album" itself is opened, loadMedia updates the cover from its own result, so
            // the separate all-album load is cancelled instead.
            if (!"all_album".equals(currentAlbum) && refreshPending) {
                refreshBucketThumbnails();
            } else {
                allAlbumLoader.cancel();
            }
            // Cleared even when no cover refresh ran, so one refresh causes at most one such
            // reload.
            refreshPending = false;
            loadMedia(albumLoader, false);
            updateFooterHeight();
        }
    }

    private void loadMedia(final MediaLoader loader, boolean scrollToTop) {
        // Both loader kinds share this callback; the instanceof checks decide which bucket cover
        // the result updates before the grid receives the list.
        loader.load(new MediaLoader.Callback() {
            @Override
            public void onLoaded(@NotNull List<? extends MediaWrapper> m) {
                if (loader instanceof FeedMediaLoader) {
                    showMediaList(m, true);
                } else if (loader instanceof AlbumMediaLoader) {
                    // For "all_album", the first item of the result becomes that bucket's cover.
                    if ("all_album".equals(((AlbumMediaLoader) loader).getAlbumId())) {
                        updateBucketThumbnail(m);
                    }
                }
                loadingFooter.hide();
                // Load-more stays on only while the loader reports isEnabled; onError below turns
                // it off.
                scrollListener.setEnabled(loader.isEnabled());
                scrollListener.resetLoading();
                adapter.setMedia(m);
                if (scrollToTop) {
                    mGallery.scrollToPosition(0);
                }
                // Recomputed after each load, because the footer height depends on
                // mediaLoader.isEnabled.
                updateFooterHeight();
            }

            @Override
            public void onError() {
                loadingFooter.hide();
                scrollListener.setEnabled(false);
                scrollListener.resetLoading();
            }
        });
    }

    private void showMediaList(@NotNull List<? extends MediaWrapper> m, boolean isLoadMoreOnlineAction) {
        if (m.size() > 0) {
            // A load-more page with a search keyword leaves the cover alone; otherwise the first
            // item's path becomes the online bucket's cover. An empty list changes nothing.
            if (!isLoadMoreOnlineAction || mediaLoader.getRequestKeyword() == null) {
                String coverPath = m.get(0).getPath();
                bucketList.selectOnlineAlbum(coverPath);
            }
        }
    }

    private void refreshBucketThumbnails() {
        // Only the all-album bucket's cover changes; the grid is not touched, and errors are
        // ignored.
        Timber.d("retrieve and update all bucket thumbnail");
        allAlbumLoader.load(new MediaLoader.Callback() {
            @Override
            public void onLoaded(@NotNull List<? extends MediaWrapper> m) {
                updateBucketThumbnail(m);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * An empty list keeps the current cover.
     */
    private void updateBucketThumbnail(@NotNull List<? extends MediaWrapper> m) {
        if (m.size() > 0) {
            String coverPath = m.get(0).getPath();
            bucketList.selectAllAlbum(coverPath);
        }
    }

    // Returns the index of the bucket selected by default.
    private int addSpecialBuckets(List<MediaEntry> mediaEntries) {
        // Example with 3 device buckets, allowVideo, allowGif and no checkbox: all goes to 0,
        // online to 1 and camera to 0, giving camera, all, online, b1, b2, b3, and 1 (the all
        // bucket) is returned.
        int size = mediaEntries.size();
        int noHeaderPosition = 0;
        int allBucketPosition;
        if (size > 0 && allowVideo) {
            mediaEntries.add(0, MediaEntry.createAllBucket(getContext()));
            allBucketPosition = 0;
        } else {
            // Without video, or with no device buckets, the device entries are dropped, and -1
            // puts the online bucket at index 0.
            mediaEntries.clear();
            allBucketPosition = -1;
        }
        if (allowGif) {
            mediaEntries.add(allBucketPosition + 1, MediaEntry.createOnlineBucket(getContext()));
        }
        if (allowVideo && !showCheckBox) {
            // The camera bucket goes first and shifts every other entry by one, so the default
            // index becomes 1.
            mediaEntries.add(0, MediaEntry.createCameraBucket(getContext()));
            noHeaderPosition = 1;
        }
        return noHeaderPosition;
    }

    private void updateFooterHeight() {
        if (loadingFooter == null || loadingFooter.getLayoutParams() == null)
            return;
        ViewGroup.LayoutParams lp = loadingFooter.getLayoutParams();
        // The height is reset to 0 each time and raised to mLoadingFooterHeight only in the online
        // bucket once mediaLoader is no longer enabled.
        lp.height = 0;
        if ("online_album".equals(currentAlbum) && !mediaLoader.isEnabled())
            lp.height += mLoadingFooterHeight;
        loadingFooter.setLayoutParams(lp);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mGallery;
    }

    /**
     * Wired by the view binding's debouncing listener on the title container.
     */
    @OnClick(R.id.title_container)
    public void onClickTitle() {
        scrollToTop();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_gallery_album;
    }

    @Override
    public void onMediaClicked(MediaWrapper media) {
        // A second tap while the first item is still being checked is ignored.
        if (loadDisposable != null && !loadDisposable.isDisposed())
            return;
        Single
                .just(media)
                .subscribeOn(Schedulers.io())
                .map(new Function<MediaWrapper, MediaWrapper>() {
                    @Override
                    public MediaWrapper apply(MediaWrapper media) {
                        // Type 1 is handled as video: the same value routes to TrimActivity below.
                        if (media.getType() == 1) {
                            long duration = media.getDuration();
                            // A duration of zero or less is read from the file instead; this runs
                            // on the io scheduler, off the main thread.
                            if (duration <= 0) {
                                duration = MediaDurations.getDuration(Uri.parse(media.getPath()), getActivity());
                            }
                            // Out-of-range durations throw with a localized message that onError
                            // shows as a toast; a duration exactly equal to either limit passes.
                            if (duration < mMinimalImportVideoMillis) {
                                throw new RuntimeException(getActivity().getString(R.string.video_too_short));
                            } else if (duration > mMaximalImportVideoMillis) {
                                throw new RuntimeException(getActivity().getString(R.string.video_too_long));
                            }
                        }
                        return media;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MediaWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored at subscription, so the guard above sees the pending work at
                        // once.
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(MediaWrapper m) {
                        // The container is disabled before routing, and the activity is finished
                        // right after it.
                        mContentContainer.setEnabled(false);
                        EditEvents.reportContentSourceAlbum();
                        Intent intent = AppIntents.editImageIntent(getActivity(), Uri.parse(m.getPath()));
                        // Extras from the hosting activity's intent are forwarded, so whatever its
                        // caller passed reaches the next screen.
                        Bundle bundle = null;
                        if (getActivity().getIntent() != null) {
                            bundle = getActivity().getIntent().getExtras();
                        }
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        if (m.getType() == 1) {
                            // A video keeps the edit intent's data and extras but goes to
                            // TrimActivity instead.
                            intent.setComponent(new ComponentName(getActivity(), TrimActivity.class));
                        }
                        FragmentRouteKt.route(LocalAlbumFragment.this, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showText(e.getMessage());
                        // Clearing the disposable lets the next tap start a new check.
                        loadDisposable.dispose();
                        loadDisposable = null;
                    }
                });
    }

    @Override
    public void refresh() {
        Timber.d("received refresh event");
        // Acts only when the fragment is resumed and visible; setUserVisibleHint calls this as
        // well, so a visibility change alone is enough once the fragment is resumed.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && isVisibleToUser()) {
            Timber.d("do refresh");
            AndroidUtilsKt.setLightNavigationBar(getActivity());
            if (hasPermissions()) {
                // Makes the next switchAlbum into a device album refresh the all-album cover as
                // well.
                refreshPending = true;
                hidePermissionAndLoad();
            }
        }
    }

    @Override
    public void onViewReady(@NotNull View adView) {
        if (!isActivityAlive()) {
            return;
        }
        // The ad view becomes the adapter's leading view, ahead of the media.
        adapter.setLeadingView(adView);
    }

    @Override
    public void onFailed() {
        // The failed item is released and dropped before the queue is asked for the next ad.
        if (refreshDisposable != null) {
            refreshDisposable.release();
            refreshDisposable = null;
        }
        refreshHelper.showNextAd(getActivity(), this);
    }

    @Override
    public void onLoaded(SplashAdItem disposable) {
        // Kept only so it can be released in onFailed or onDestroy.
        refreshDisposable = disposable;
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy runs.
        if (refreshDisposable != null) {
            refreshDisposable.release();
            refreshDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a real pause and once onLazyLoad has completed; refreshPending makes
        // the reload refresh the all-album cover too.
        if (hasPermissions() && initialized && paused) {
            Timber.d("resume and refresh bucket of %s", currentAlbum);
            refreshPending = true;
            hidePermissionAndLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refresh makes its own resumed and visible checks, so a hint of false does nothing.
        refresh();
    }

    @Override
    public String getPageName() {
        return LocalAlbumFragment.class.getSimpleName();
    }

    @Override
    public void onShowRationale(boolean permanently) {
        // Shows the hint whose settings action was wired in onLazyLoad to open the permission
        // settings.
        mPermissionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionGranted() {
        Timber.d("onPermissionRequestAllGranted");
        hidePermissionAndLoad();
    }

    /**
     * Implemented by the host to react to the camera bucket; switchAlbum calls it only when a
     * listener is set.
     */
    public interface CameraAlbumListener {

        void onCameraAlbumSelected();

    }
}
