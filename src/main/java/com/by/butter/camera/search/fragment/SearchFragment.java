/*
 * Base for search pages: it keeps the last query, a pull-to-refresh indicator, a pending request
 * and an optional callback. search stores the query before calling the subclass's performSearch.
 * Because of that order, isQueryChanged can later tell whether a result belongs to an older query.
 */
package com.by.butter.camera.search.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import butterknife.BindInt;
import butterknife.BindView;

import com.by.butter.camera.R;
import com.by.butter.camera.fragment.BaseFragment;

import io.reactivex.disposables.Disposable;

public abstract class SearchFragment extends BaseFragment {
    @BindInt(R.integer.loading_disable_delay_millis)
    int mLoadingDisableDelay;
    @BindView(R.id.loading)
    protected SwipeRefreshLayout mLoading;
    protected String query;
    protected Disposable disposable;
    protected SearchCallback callback;

    public void search(String query) {
        this.query = query;
        performSearch(query);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null stored query and a null argument count
     * as unchanged.
     */
    protected boolean isQueryChanged(String query) {
        return !TextUtils.equals(this.query, query);
    }

    protected void setLoading(boolean refreshing) {
        if (refreshing) {
            mLoading.setRefreshing(true);
        } else {
            // Turning the indicator on is immediate. Turning it off waits mLoadingDisableDelay ms
            // and then happens only if E_() returns true.
            mLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (E_()) {
                        mLoading.setRefreshing(false);
                    }
                }
            }, mLoadingDisableDelay);
        }
    }

    public abstract void performSearch(String query);

    public void onQueryChanged(String query) {

    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when no callback has been set.
     */
    protected void notifyCallback(String query) {
        if (callback != null) {
            callback.onQuery(query);
        }
    }

    @Override
    public void x_() {
        cancelRequest();
        super.x_();
    }

    protected void cancelRequest() {
        if (disposable != null) disposable.dispose();
    }


    public interface SearchCallback {
        void onQuery(String query);
    }
}
