/*
 * Shared base for the search tabs. The activity calls search, which records the keyword as query
 * and hands it to the subclass's startSearch. onQueryChanged receives each edit but does nothing
 * here. Subclasses keep their running request in subscription, which cancelSubscription stops and
 * clears, and they call dispatchSearch to ask the host to search for a keyword.
 */
package com.by.butter.camera.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import butterknife.BindInt;
import butterknife.BindView;

import com.by.butter.camera.R;
import com.by.butter.camera.fragment.ButterBaseFragment;

import rx.Subscription;

/**
 * The base fragment for all the fragments in search page.
 */

abstract public class SearchFragment extends ButterBaseFragment {

    @BindView(R.id.loading)
    protected SwipeRefreshLayout mLoading;

    @BindInt(R.integer.loading_disable_delay_millis)
    int mLoadingDisableDelay;

    protected String query;

    protected Subscription subscription;

    protected SearchFragment.OnSearchListener searchListener;

    public void search(String keyword) {
        this.query = keyword;
        startSearch(keyword);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so before any search a null query is not a
     * change from null.
     */
    protected boolean isQueryChanged(String newQuery) {
        return !TextUtils.equals(query, newQuery);
    }

    protected void setLoading(boolean loading) {
        if (loading) {
            mLoading.setRefreshing(true);
        } else {
            // Hiding the spinner waits mLoadingDisableDelay milliseconds and is skipped if isAlive
            // is false by then.
            mLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAlive()) {
                        mLoading.setRefreshing(false);
                    }
                }
            }, mLoadingDisableDelay);

        }
    }

    abstract public void startSearch(String keyword);

    public void onQueryChanged(String query) {
    }

    public void setOnSearchListener(SearchFragment.OnSearchListener listener) {
        searchListener = listener;
    }

    protected void dispatchSearch(String keyword) {
        // Without a listener the request is dropped.
        if (searchListener != null) {
            searchListener.onSearchRequested(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any running request before the view is torn down.
        cancelSubscription();
        super.onDestroyView();
    }

    protected void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public interface OnSearchListener {
        void onSearchRequested(String keyword);
    }
}
