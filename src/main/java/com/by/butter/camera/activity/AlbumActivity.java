/*
 * Shows an album as a header above a set of swipeable feed tabs, each tab an AlbumFragment that
 * loads its own paged list. onCreate binds views and calls loadAlbum, which fetches the album by
 * the launch URI's id parameter on an io thread and hands it to bindAlbum on the main thread.
 * bindAlbum builds one fragment per tab, wires the header, camera button and pull-to-refresh, and
 * calls refreshFragments, which merges each tab's load Completable so the spinner stops after
 * every tab's first page arrives. The fragments list is shared state: the pager adapter, page
 * listener, sticky event handler and refresh all index into it by tab position. onPause re-fetches
 * the album just for its camera button URI, which openCamera then prefers.
 */
package com.by.butter.camera.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Album;
import com.by.butter.camera.widget.AlbumHeader;
import com.by.butter.camera.widget.TrackedRecyclerView;
import com.by.butter.camera.widget.activity.ButterAlbumScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.feed.adapter.FeedAdapter;
import app.feed.adapter.FragmentListPagerAdapter;
import app.activity.BaseActivity;
import app.event.EventBusUtils;
import app.event.model.NullableStringHolder;
import app.util.RecyclerViewExtKt;
import app.data.feed.FeedActions;
import app.data.feed.FeedKeys;
import app.data.feed.FeedLoadCallback;
import app.data.feed.FeedRequestContext;
import app.butter.fragment.BasePermissionFragment;
import app.network.callback.ResponseCallback;
import app.remote.api.AlbumApi;
import app.share.LinkShareHandler;
import app.ui.pager.ViewClickHelper;
import app.feed.zoom.OverlayManager;
import app.audio.PlayerManager;
import app.scroll.LoadMoreListener;
import app.config.AppIntents;
import app.config.UriMatcher;
import app.router.RouterKt;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 专辑页面
 */
@NBSInstrumented
public class AlbumActivity extends BaseActivity {

    public static final String ALBUM_KEY = "album";

    /**
     * Argument keys that setupViewPager writes into each tab's Bundle and AlbumFragment reads
     * back; ID_KEY is also the launch URI query parameter holding the album id.
     */
    public static final String ID_KEY = "id";

    public static final String API_KEY = "api";

    public static final String INDEX_KEY = "index";

    public static final String COLUMN_KEY = "col";

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.activity_detail_share_btn)
    public View mShare;

    @BindView(R.id.header)
    public AlbumHeader mHeader;

    @BindView(R.id.scroll)
    public ButterAlbumScrollView mScrollView;

    @BindView(R.id.menu_camera)
    public FloatingActionButton mCameraButton;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.error)
    public View mErrorView;

    /**
     * Null until loadAlbum succeeds; openCamera, setupViewPager and refreshCameraUri check for
     * that before using it.
     */
    public Album album;

    public NBSTraceUnit traceUnit;

    /**
     * One AlbumFragment per album tab in tab order, so a pager position, a tab index and a list
     * index are the same number.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Non-null while a camera URI refresh started by refreshCameraUri is pending; that method
     * starts no second refresh while it is set, and the success handler clears it.
     */
    public Disposable cameraUriDisposable = null;

    /**
     * Camera button URI fetched in onPause; when non-empty, openCamera uses it instead of the one
     * in the loaded album.
     */
    public String cameraUri = null;

    /**
     * Also bound to the title bar back button through the view binding.
     */
    @OnClick(R.id.title_bar_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing before the album loads or when it has no camera URI. Example: a butter URI with
     * path /ding and insert index 3 gets insert_source_id set to the key built from the album id
     * and 3.
     */
    private void openCamera() {
        if (album == null || TextUtils.isEmpty(album.getCameraButtonUri())) {
            return;
        }

        // The refreshed URI wins when present, so a camera target changed while the page was
        // paused applies on the next tap.
        Uri uri = Uri.parse(TextUtils.isEmpty(cameraUri) ? album.getCameraButtonUri() : cameraUri);
        // add insert source id if it is an app uri and is the ding uri
        if (UriMatcher.INSTANCE.isButterUri(uri) && TextUtils.equals(uri.getPath(), "/ding")
                && album.getInsertIndex() != -1) {
            // Built with the same FeedKeys.buildAlbumKey format as AlbumFragment.getPageKey, so
            // the id matches the inserting tab's page key.
            String key = FeedKeys.buildAlbumKey(getAlbumId(), album.getInsertIndex());
            uri = uri.buildUpon().appendQueryParameter("insert_source_id", key).build();
        }
        Intent intent = AppIntents.uriIntent(uri);
        // A route with no matching activity is only logged, leaving the user on this page.
        try {
            RouterKt.route(this, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String getAlbumId() {
        return getQueryParam(ID_KEY);
    }

    private String getAlbumTitle() {
        return getQueryParam("title");
    }

    /**
     * Returns null when the activity was started without a data URI or the parameter is absent.
     */
    private String getQueryParam(String key) {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    /**
     * The spinner starts here; on success it keeps running because refreshFragments, reached
     * through bindAlbum, stops it once the tabs load, while on failure it is stopped and the error
     * view shown.
     */
    private void loadAlbum() {
        mRefreshLayout.setRefreshing(true);
        AlbumApi.INSTANCE.getAlbum(getAlbumId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<Album>() {
                    @Override
                    public void onSuccess(Album data) {
                        // The response can arrive after the user has left, so nothing is bound
                        // once isAlive reports false.
                        if (!isAlive()) {
                            return;
                        }
                        bindAlbum(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isAlive()) {
                            return;
                        }
                        mRefreshLayout.setRefreshing(false);
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The order of steps matters: mHeader.bindAlbum receives the pager after setupViewPager has
     * given it its adapter, and refreshFragments needs the fragments list already filled.
     */
    private void bindAlbum(Album album) {
        this.album = album;
        if (this.album == null) {
            return;
        }

        setTitle(album.getTitle());

        // The share button is visible only when the album has at least one share entry.
        boolean shareVisible = album.getShareInfos().size() > 0;
        mShare.setVisibility(shareVisible ? View.VISIBLE : View.GONE);

        setupViewPager();

        mHeader.bindAlbum(album, mViewPager, getAlbumId());

        if (TextUtils.isEmpty(this.album.getCameraButtonUri())) {
            mCameraButton.hide();
        } else {
            mCameraButton.show();
            ViewClickHelper.INSTANCE.throttledClicksOf(mCameraButton)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View view) {
                            openCamera();
                        }
                    });
        }

        // Pull-to-refresh reloads the tabs' feeds, not the album, so the tab set and header stay
        // as first loaded.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFragments();
            }
        });
        // First load of every tab; completing it stops the spinner started in loadAlbum.
        refreshFragments();
    }

    /**
     * Each tab gets the album id, its own URI, its position and its column count as arguments.
     * With zero tabs no adapter or page listener is installed and the pager stays empty.
     */
    private void setupViewPager() {
        if (album == null) {
            return;
        }
        List<Album.Tab> tabs = album.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            Album.Tab tab = tabs.get(i);
            AlbumFragment fragment = new AlbumFragment();
            Bundle args = new Bundle();
            args.putString(ID_KEY, getAlbumId());
            args.putString(API_KEY, tab.getUri());
            args.putInt(INDEX_KEY, i);
            args.putInt(COLUMN_KEY, tab.getColumnCount());
            fragment.setArguments(args);

            fragments.add(fragment);
        }

        if (fragments.size() > 0) {
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // A tab switch stops any audio still playing and points the shared scroll view
                    // at the new tab's list, so header scrolling follows the visible page.
                    PlayerManager.INSTANCE.stopCurrent();
                    AlbumFragment fragment = (AlbumFragment) fragments.get(position);
                    bindScrollView(fragment);
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Pull to refresh is allowed only while the pager is idle, so a horizontal
                    // swipe is not taken as a refresh.
                    mRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            });

            // The album's selected index must be a valid position in fragments, because the posted
            // runnable below indexes the list with it directly.
            mViewPager.setCurrentItem(album.getSelectedTabIndex());

            // ViewPager does not fire onPageSelected when the item is already current, such as
            // index 0 on first layout, so the initial binding is done here; it is posted to give
            // the fragment time to create its view, and bindScrollView does nothing if mList is
            // still null.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    AlbumFragment fragment = (AlbumFragment) fragments.get(album.getSelectedTabIndex());
                    bindScrollView(fragment);
                }
            });
        }
    }

    private void bindScrollView(AlbumFragment fragment) {
        if (fragment == null) {
            return;
        }
        TrackedRecyclerView recyclerView = fragment.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        mScrollView.setRecyclerView(recyclerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AlbumActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        // The scroll view gets the header and pager before the album loads; the list to track
        // arrives later through bindScrollView.
        mScrollView.setHeader(mHeader);
        mScrollView.setPager(mViewPager);
        // The title from the launch URI shows at once and is replaced by the album's own title in
        // bindAlbum.
        setTitle(getAlbumTitle());
        // Ten pages on each side of the current one stay created, so an album with up to 11 tabs
        // keeps every page alive wherever the user is.
        mViewPager.setOffscreenPageLimit(10);
        loadAlbum();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each Completable starts its tab's refresh on subscription, and merge subscribes to all of
     * them at once, so tabs reload in parallel and onComplete fires after the last one; with zero
     * tabs the merge completes at once and the spinner stops.
     */
    private void refreshFragments() {
        List<Completable> observables = new ArrayList<>();
        for (Fragment fragment : fragments) {
            observables.add(((AlbumFragment) fragment).getLoadObservable());
        }
        // stop the refresh indicator once every tab has reloaded
        Completable.merge(observables)
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * album must already be loaded here, since its share entries are read without a null check.
     */
    @OnClick(R.id.activity_detail_share_btn)
    public void onShare() {
        LinkShareHandler handler = new LinkShareHandler();
        handler.setup(this, album.getShareInfos());
        handler.show(getSupportFragmentManager(), handler.getTag());
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AlbumActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AlbumActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The event bus and overlay are held only while resumed and released in onPause; the sticky
     * subscription still receives an event posted while the page was in the background once it is
     * registered again here.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AlbumActivity.class.getName());
        super.onResume();
        EventBusUtils.register(this);
        OverlayManager.attach(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The sticky event is removed first so it is handled once. Example: a value equal to the key
     * built from this album's id and index 2 scrolls tab 2 to the top and selects it; an empty
     * value or another album's key matches nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(NullableStringHolder value) {
        EventBusUtils.removeSticky(value);
        if (TextUtils.isEmpty(value.getValue())) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            AlbumFragment fragment = (AlbumFragment) fragments.get(i);
            if (TextUtils.equals(value.getValue(), fragment.getPageKey())) {
                fragment.scrollToTop();
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * The camera URI is re-fetched when the user leaves, so a changed camera target is ready when
     * they come back and tap the button.
     */
    @Override
    public void onPause() {
        refreshCameraUri();
        EventBusUtils.unregister(this);
        OverlayManager.reset();
        super.onPause();
    }

    private void refreshCameraUri() {
        Timber.d("begin refresh camera uri");
        // Skips when the album is not loaded, has no camera button, or a refresh is already in
        // flight.
        if (album == null
                || TextUtils.isEmpty(album.getCameraButtonUri())
                || cameraUriDisposable != null) {
            Timber.d("condition is bad and return");
            return;
        }

        cameraUriDisposable = AlbumApi.INSTANCE.getAlbum(getAlbumId(), null)
                .subscribeOn(Schedulers.io())
                .map(new Function<Album, String>() {
                    @Override
                    public String apply(Album album) {
                        return album == null ? null : album.getCameraButtonUri();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String uri) {
                        cameraUri = uri;
                        // Clearing the handle lets the next onPause start a new refresh.
                        cameraUriDisposable = null;
                        Timber.d("camera uri refreshed");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        Timber.d("camera uri refreshing failed");
                    }
                });
    }

    /**
     * Cancels a pending camera URI fetch so its callback does not write to a finishing activity.
     */
    @Override
    public void finish() {
        if (cameraUriDisposable != null && !cameraUriDisposable.isDisposed()) {
            cameraUriDisposable.dispose();
        }
        super.finish();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AlbumActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AlbumActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One tab's feed list; it reads its settings from the arguments set in setupViewPager and
     * loads pages through FeedActions.loadAlbum into the FeedRequestContext keyed by album id and
     * tab index.
     */
    @NBSInstrumented
    public static class AlbumFragment extends BasePermissionFragment {

        @BindView(R.id.list)
        public TrackedRecyclerView mList;

        @BindView(R.id.empty)
        public View mEmptyView;

        /**
         * Scroll listener that requests the next page; loadData enables it only while the last
         * response reported more pages.
         */
        public LoadMoreListener dataLoader;

        public FeedAdapter adapter;

        public NBSTraceUnit traceUnit;

        private String getAlbumId() {
            return getArguments().getString(ID_KEY);
        }

        private String getApiPath() {
            return getArguments().getString(API_KEY);
        }

        private int getTabIndex() {
            return getArguments().getInt(INDEX_KEY);
        }

        /**
         * A column count of 2 gives DOUBLE; 1, any other value, or a missing entry read as 0 gives
         * SINGLE.
         */
        private FeedAdapter.SpanType getColumnType() {
            int col = getArguments().getInt(COLUMN_KEY);
            switch (col) {
                case 1:
                    return FeedAdapter.SpanType.SINGLE;
                case 2:
                    return FeedAdapter.SpanType.DOUBLE;
                default:
                    return FeedAdapter.SpanType.SINGLE;
            }
        }

        public TrackedRecyclerView getRecyclerView() {
            return mList;
        }

        /**
         * Same key the activity compares sticky event values against and appends as
         * insert_source_id.
         */
        public String getPageKey() {
            return FeedKeys.buildAlbumKey(getAlbumId(), getTabIndex());
        }

        @Override
        public String getPageName() {
            return "AlbumPage";
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            final FeedAdapter.SpanType type = getColumnType();
            // The adapter shows the shared context for this album and tab key, which is where
            // FeedActions.loadAlbum puts the pages loadData requests.
            FeedRequestContext adapterContext = FeedRequestContext
                    .getOrCreateDefault(FeedKeys.buildAlbumKey(getAlbumId(), getTabIndex()));
            adapter = new FeedAdapter(getActivity());
            adapter.bindFeedList(adapterContext);
            adapter.setSpanType(type);
            // Load-more fetches the next page (isRefresh false) and passes no completion callback.
            dataLoader = new LoadMoreListener(getActivity()) {
                @Override
                public void onLoadMore() {
                    loadData(false, null);
                }
            };
            mList.addOnScrollListener(dataLoader);

            // Types with more than one span get the waterfall layout; the rest use a
            // GridLayoutManager with the type's span count.
            if (type.getSpanCount() > 1) {
                RecyclerViewExtKt.setWaterfall(mList);
            } else {
                GridLayoutManager manager = new GridLayoutManager(getActivity(), type.getSpanCount());
                mList.setLayoutManager(manager);
            }

            mList.setAdapter(adapter);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            NBSFragmentSession.fragmentOnCreateViewBegin("com.by.butter.camera.activity.AlbumActivity$AlbumFragment", "com.by.butter.camera.activity.AlbumActivity$AlbumFragment", container);
            View view = inflater.inflate(R.layout.fragment_album_list, container, false);
            ButterKnife.bind(this, view);
            NBSFragmentSession.fragmentOnCreateViewEnd("com.by.butter.camera.activity.AlbumActivity$AlbumFragment", "com.by.butter.camera.activity.AlbumActivity$AlbumFragment");
            return view;
        }

        public void scrollToTop() {
            mList.smoothScrollToPosition(0);
        }

        // refreshes this tab and completes once the first page has arrived
        public CompletableOnSubscribe loadSource = new CompletableOnSubscribe() {
            // Each subscription starts a new refresh of this tab, and the emitter is completed
            // only from loadData's refresh callback.
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                loadData(true, new Runnable() {
                    @Override
                    public void run() {
                        emitter.onComplete();
                    }
                });
            }
        };

        /**
         * All returned Completables share loadSource, so every subscription to any of them
         * triggers a fresh refresh.
         */
        public Completable getLoadObservable() {
            return Completable.create(loadSource);
        }

        /**
         * A refresh hides the loading footer because the list is being replaced, while a load-more
         * shows it until the next page arrives.
         */
        private void loadData(boolean isRefresh, final Runnable complete) {
            Timber.d("load data, refresh:" + isRefresh);

            if (isRefresh) {
                adapter.hideLoadingFooter();
            } else {
                adapter.showLoadingFooter();
            }

            FeedActions.loadAlbum(isRefresh, getAlbumId(), getTabIndex(), getApiPath(), true, new FeedLoadCallback() {
                @Override
                public void onLoaded(boolean hasMore, FeedRequestContext context) {
                    // The callback is dropped once the activity is gone, and then complete is not
                    // run either.
                    if (!isActivityAlive()) {
                        return;
                    }

                    adapter.hideLoadingFooter();
                    dataLoader.resetLoading();
                    // hasMore false turns off load-more, so scrolling to the end requests nothing
                    // until a later load reports more pages.
                    dataLoader.setEnabled(hasMore);

                    // The empty view shows when the context is null or has no images, as after a
                    // refresh that returned zero items.
                    if (context == null || context.getFeedImages().isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }

                    // Only refreshes run complete, so a load-more never finishes a pending
                    // refreshFragments merge.
                    if (isRefresh && complete != null) {
                        complete.run();
                    }
                }
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            NBSTraceEngine.startTracingInFragment(AlbumFragment.class.getName());
            super.onCreate(savedInstanceState);
            NBSFragmentSession.fragmentOnCreateEnd(AlbumFragment.class.getName());
        }

        @Override
        public void onPause() {
            NBSFragmentSession.getInstance().fragmentSessionPause(AlbumFragment.class.getName(), isVisible());
            super.onPause();
        }

        @Override
        public void onResume() {
            NBSFragmentSession.fragmentSessionResumeBegin(AlbumFragment.class.getName(), "com.by.butter.camera.activity.AlbumActivity$AlbumFragment");
            super.onResume();
            NBSFragmentSession.fragmentSessionResumeEnd(AlbumFragment.class.getName(), "com.by.butter.camera.activity.AlbumActivity$AlbumFragment");
        }

        @Override
        public void onStart() {
            NBSFragmentSession.getInstance().fragmentSessionStarted(AlbumFragment.class.getName(), "com.by.butter.camera.activity.AlbumActivity$AlbumFragment");
            super.onStart();
            NBSFragmentSession.fragmentStartEnd(AlbumFragment.class.getName(), "com.by.butter.camera.activity.AlbumActivity$AlbumFragment");
        }
    }

}
