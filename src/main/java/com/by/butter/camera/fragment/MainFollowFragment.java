/*
 * Hosts two feed lists in a ViewPager and keeps a row of tab views and an unread dot in step with
 * it. onCreateView builds the pager from the PAGES classes, so a page index means the same page in
 * PAGES, mTabs and the adapter; tab taps and swipes both end in updateTabs. Outside calls to
 * scroll, refresh or get the list go through getCurrentPage to whichever page the adapter reports
 * as current. Each page loads its feed by key through FeedActions, and a loading flag lets only
 * one request per page run at a time.
 */
package com.by.butter.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.by.butter.camera.R;

import app.analytics.events.FollowEvents;
import app.butter.fragment.BasePermissionFragment;
import app.butter.fragment.FragmentClassPagerAdapter;
import app.butter.fragment.LazyLoadFragment;
import app.butter.fragment.RecyclerHost;
import app.data.feed.FeedActions;
import app.data.feed.FeedKeys;
import app.data.feed.FeedLoadCallback;
import app.data.feed.FeedRequestContext;
import app.feed.adapter.FeedAdapter;
import app.scroll.LoadMoreListener;

/**
 * The first tab of the main screen: the recommended feed (page 0) and the timeline of followed
 * users (page 1), with a tab for each and a dot on the timeline tab for unread messages.
 */
public class MainFollowFragment extends BasePermissionFragment implements RecyclerHost {

    /**
     * Indexes into PAGES and mTabs; selectPage accepts only these two values.
     */
    public static final int PAGE_RECOMMENDATION = 0;
    public static final int PAGE_TIMELINE = 1;

    /**
     * The order here fixes the order of pages in the pager, and it must match the order of the tab
     * views built in onCreateView.
     */
    @SuppressWarnings("unchecked")
    public static final Class<? extends FeedBaseFragment>[] PAGES = new Class[]{
            RecommendationFragment.class, TimelineFragment.class};

    public ViewPager mViewPager;
    /**
     * Entry i is the tab for page i, so the order must match PAGES.
     */
    public View[] mTabs;
    public View mDot;
    public FragmentClassPagerAdapter pagerAdapter;

    /**
     * Kept while the view is not there yet, so a dot set early still shows.
     */
    public boolean dotVisible;

    @Override
    public String getPageName() {
        return "MainFollowFragment";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_follow, container, false);
        mViewPager = view.findViewById(R.id.pager);
        // Recommendation tab first and follow tab second, matching indexes 0 and 1 of PAGES.
        mTabs = new View[]{view.findViewById(R.id.tab_recommendation), view.findViewById(R.id.tab_follow)};
        mDot = view.findViewById(R.id.message_dot);

        // The child fragment manager makes the pages children of this fragment, so they share its
        // lifecycle.
        pagerAdapter = new FragmentClassPagerAdapter(getChildFragmentManager(), PAGES);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps the tab selection right when the user swipes instead of tapping.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // index is a final copy of i for the listener; a tap logs the index, then selectPage moves
        // the pager, and onPageSelected above marks the tab.
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowEvents.INSTANCE.reportFollowClick(index);
                    selectPage(index);
                }
            });
        }
        // ViewPager does not call onPageSelected for the page it starts on, so the tabs are synced
        // once here.
        updateTabs(mViewPager.getCurrentItem());
        // Reapplies the stored flag to the dot view just found.
        setDotVisible(dotVisible);
        return view;
    }

    public void updateTabs(int selected) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == selected);
        }
    }

    /**
     * Ignored before onCreateView has set up the pager, and for indexes outside PAGES such as -1
     * or 2.
     */
    public void selectPage(int index) {
        if (mViewPager != null && index >= 0 && index < PAGES.length) {
            mViewPager.setCurrentItem(index);
        }
    }

    public void setDotVisible(boolean visible) {
        dotVisible = visible;
        // mDot is null until onCreateView runs.
        if (mDot != null) {
            mDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null before onCreateView creates the adapter, or when the adapter's current fragment is not
     * a feed page.
     */
    @Nullable
    public FeedBaseFragment getCurrentPage() {
        if (pagerAdapter == null) {
            return null;
        }
        Fragment fragment = pagerAdapter.getCurrentFragment();
        return fragment instanceof FeedBaseFragment ? (FeedBaseFragment) fragment : null;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        FeedBaseFragment page = getCurrentPage();
        return page == null ? null : page.getRecyclerView();
    }

    @Override
    public void scrollToTop() {
        // Like refresh below, this does nothing while no page is current.
        FeedBaseFragment page = getCurrentPage();
        if (page != null) {
            page.scrollToTop();
        }
    }

    @Override
    public void refresh() {
        FeedBaseFragment page = getCurrentPage();
        if (page != null) {
            page.refresh();
        }
    }

    /**
     * One feed page: a pull-to-refresh list of the feed stored under {@link #getFeedKey()},
     * loaded when the page first shows and extended when scrolled near its end.
     */
    public abstract static class FeedBaseFragment extends LazyLoadFragment {

        public SwipeRefreshLayout mRefreshLayout;
        public RecyclerView mList;
        public FeedAdapter adapter;
        public LoadMoreListener scrollListener;
        /**
         * True from the start of a request until its callback runs; while it is true, any further
         * load call, refresh or load-more, returns at once.
         */
        public boolean loading;

        /**
         * The same key is used to bind the adapter to a feed context and to load into the feed, so
         * both calls must get the same value.
         */
        public abstract String getFeedKey();

        @Override
        public String getPageName() {
            // Each page reports its own simple class name, for example RecommendationFragment.
            return getClass().getSimpleName();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_images_list, container, false);
            mRefreshLayout = view.findViewById(R.id.sr_layout);
            mList = view.findViewById(R.id.images_list);

            // The listener decides when the end is near; calls that arrive while a request runs
            // are dropped by the loading flag in load.
            scrollListener = new LoadMoreListener(getContext()) {
                @Override
                public void onLoadMore() {
                    load(false);
                }
            };
            mList.addOnScrollListener(scrollListener);
            // One full-width card per item (the adapter's default single span), with its like,
            // favourite and dislike controls.
            adapter = new FeedAdapter(getContext());
            mList.setAdapter(adapter);
            mList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Binds the list to the default request context for this key, created on first use.
            adapter.bindFeedList(FeedRequestContext.getOrCreateDefault(getFeedKey()));

            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    load(true);
                }
            });
            return view;
        }

        @Override
        public void onLazyLoad() {
            super.onLazyLoad();
            // refresh turns on the spinner before loading from the first page.
            refresh();
        }

        @Override
        public void refresh() {
            // mRefreshLayout is null before onCreateView, and the load still starts without the
            // spinner.
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
            load(true);
        }

        public void load(final boolean refresh) {
            if (loading) {
                return;
            }
            loading = true;
            // A refresh already shows the pull spinner, so the footer appears only for load-more.
            if (!refresh) {
                adapter.showLoadingFooter();
            }
            FeedActions.loadByKey(getFeedKey(), refresh, true, true, new FeedLoadCallback() {
                @Override
                public void onLoaded(boolean hasMore, FeedRequestContext requestContext) {
                    // Cleared before the view check, so a request that finishes after the view is
                    // destroyed does not block later loads.
                    loading = false;
                    // Skips the list and spinner updates when the view was destroyed while the
                    // request ran.
                    if (getView() == null) {
                        return;
                    }
                    // The loaders answer false once the feed has no further page.
                    scrollListener.setEnabled(hasMore);
                    adapter.hideLoadingFooter();
                    // Lets the scroll listener fire again for the next page.
                    scrollListener.resetLoading();
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }

        @Nullable
        @Override
        public RecyclerView getRecyclerView() {
            return mList;
        }
    }

    /**
     * Page 0 of PAGES, the recommended feed.
     */
    public static class RecommendationFragment extends FeedBaseFragment {
        @Override
        public String getFeedKey() {
            return FeedKeys.getRecommendationKey();
        }
    }

    /**
     * Page 1 of PAGES, the feed stored under the follow key.
     */
    public static class TimelineFragment extends FeedBaseFragment {
        @Override
        public String getFeedKey() {
            return FeedKeys.getFollowKey();
        }
    }
}
