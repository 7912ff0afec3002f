package com.by.butter.camera.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.FindFriendsActivity;
import com.by.butter.camera.adapter.AdapterSpanLookup;
import com.by.butter.camera.adapter.SquareAdapter;
import com.by.butter.camera.entity.UnreadMessageCountEntity;
import org.greenrobot.eventbus.EventBus;
import com.by.butter.camera.eventbus.event.ScrollStateEvent;
import com.by.butter.camera.feed.PictureList;
import com.by.butter.camera.feed.PictureListCallback;
import com.by.butter.camera.feed.PictureRepository;
import com.by.butter.camera.feed.RealmQueries;
import com.by.butter.camera.activity.MessageListActivity;
import app.cache.RealmHandlerThread.RealmCallback;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.search.SearchKeyword;
import com.by.butter.camera.search.activity.SearchActivity;
import com.by.butter.camera.util.scroll.EndlessScrollListener;
import com.by.butter.camera.util.page.ProductPageHelper;
import com.by.butter.camera.util.text.StringHelper;
import com.by.butter.camera.widget.decoration.SpacingItemDecoration;
import com.by.butter.camera.widget.message.MessageButton;

public class MainSquareFragment extends BaseFragment{

    @BindView(R.id.sr_layout)
    SwipeRefreshLayout mSrLayout;

    @BindView(R.id.square_picture_pull_refresh_list)
    RecyclerView mPicRecyclerView;


    @BindView(R.id.btn_bar_message)
    MessageButton mBtnBarMessage;

    @BindView(R.id.search_edit)
    LinearLayout mSearchEdit;

    @BindView(R.id.search_title)
    TextView mSearchTitle;

    @BindView(R.id.square_top_bar)
    View mTopBar;

    private SquareAdapter mAdapter;

    private EndlessScrollListener mLoadMoreListener;

    private Object mSearchSubscription;

    private Object mUnreadCountSubscription;

    private ProductPageHelper mProductPageHelper;

    private static final String TAG = "MainSquareFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_main_square_list, container, false);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    protected void onActivityCreated() {
        super.onActivityCreated();
        // Paging callback: loadPictures(false) clears the adapter before fetching, and onScrolled
        // reports scroll direction.
        mLoadMoreListener = new EndlessScrollListener(getActivity()) {

            @Override
            public void onLoadMore() {
                loadPictures(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy <= 0 means scrolling up or not moving; the event is posted before the base
                // class handles the scroll.
                EventBus.post(new ScrollStateEvent(dy<=0));
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        mPicRecyclerView.addOnScrollListener(mLoadMoreListener);
        PictureList pictureList = PictureList.from(RealmQueries.getInstance());
        mAdapter = new SquareAdapter(getActivity());
        mAdapter.setLayoutMode(SquareAdapter.LayoutMode.DOUBLE);
        mPicRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));
        mAdapter.setPictureList(pictureList);
        // Two columns; the span lookup lets adapter items take one or both columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        AdapterSpanLookup lookup = new AdapterSpanLookup();
        lookup.setAdapter(mAdapter);
        layoutManager.setSpanSizeLookup(lookup);
        mPicRecyclerView.setLayoutManager(layoutManager);
        mPicRecyclerView.setAdapter(mAdapter);
        mSrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Loads once on creation; onFragmentVisible loads again only when no refresh is already
        // running.
        refreshData();
    }

    @Override
    protected void onShown() {
        // The helper is created lazily on first show and reused afterwards.
        if (mProductPageHelper == null) {
            mProductPageHelper = new ProductPageHelper(getActivity());
        }
        mProductPageHelper.refresh(true);
    }

    public void refreshData() {
        // Posted because setRefreshing called before the layout is measured may not show the
        // spinner.
        mSrLayout.post(new Runnable() {
            @Override
            public void run() {
                mSrLayout.setRefreshing(true);
            }
        });
        loadPictures(true);
        subscribeUnreadCount();
        subscribeSearchTitle();
    }

    private void subscribeSearchTitle() {
        // Dropping the previous SearchKeyword subscription first keeps repeated refreshes from
        // stacking callbacks.
        RealmHelper.unsubscribe(SearchKeyword.class);
        mSearchSubscription = RealmHelper.subscribe(SearchKeyword.class, new RealmCallback<SearchKeyword>() {
            @Override
            public void onResult(SearchKeyword data) {
                // Results can arrive after the fragment is gone; views are touched only while it
                // is active.
                if (isActive()) {
                    String keyword = data.getKeyword();
                    // An empty keyword leaves the existing search title as it is.
                    if (!StringHelper.isEmpty(keyword)) {
                        mSearchTitle.setText(keyword);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_bar_find_friends_root)
    void onClickFindFriends() {
        startActivity(new Intent(getActivity(), FindFriendsActivity.class));
    }

    @OnClick(R.id.search_edit)
    void onClickSearchBar() {
        startActivity(new Intent(getActivity(), SearchActivity.class));

    }

    @OnClick(R.id.btn_bar_message_root)
    void onClickMessage() {
        startActivity(new Intent(getActivity(), MessageListActivity.class));
    }

    @Override
    public String getPageName() {
        return "SquarePage";
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mPicRecyclerView;
    }

    @Override
    public void onFragmentVisible() {
        // Skips the reload if a swipe refresh is already in progress, so two loads never overlap.
        if (!mSrLayout.isRefreshing()) {
            refreshData();
        }
    }

    private void loadPictures(boolean forceUpdate) {
        // A paging load clears the adapter before fetching; a forced refresh keeps the current
        // items until data arrives.
        if (!forceUpdate) {
            mAdapter.clear();
        }
        PictureRepository.fetch(forceUpdate, true, new PictureListCallback() {
            @Override
            public void onResult(boolean isFromRemote, PictureList data) {
                if (isActive()) {
                    // More pages are allowed only when this result did not come from the remote
                    // source.
                    mLoadMoreListener.setHasMore(!isFromRemote);
                    mAdapter.onDataLoaded();
                    mLoadMoreListener.reset();
                    mSrLayout.setRefreshing(false);
                }
            }
        });
    }

    private void subscribeUnreadCount() {
        // Same unsubscribe-then-subscribe rule as the search title, so only one unread-count
        // callback is live.
        RealmHelper.unsubscribe(UnreadMessageCountEntity.class);
        mUnreadCountSubscription = RealmHelper.subscribe(UnreadMessageCountEntity.class, new RealmCallback<UnreadMessageCountEntity>() {
            @Override
            public void onResult(UnreadMessageCountEntity data) {
                // Unlike the search callback there is no isActive check here, so this runs even
                // after the fragment stops being active.
                mBtnBarMessage.setMessageCount(data.getCount());
            }
        });
    }

}
