/*
 * Searches users for the query held by the base SearchFragment and shows them in a paged list, or
 * in an alternatives view when nothing is found. startSearch resets the paging state, then
 * requestSearch fetches one page on an IO thread and applies it on the main thread. Reaching the
 * end of the list makes the load-more controller call the same method for the next page.
 * nextCursor is the shared paging state between these calls. Picking an alternative query hands it
 * to dispatchSearch.
 */
package com.by.butter.camera.search;

import android.graphics.Canvas;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.SquareUserListAdapter;
import com.by.butter.camera.api.model.ApiResponse;
import com.by.butter.camera.api.service.SearchService;
import com.by.butter.camera.entity.user.UserSchema;
import com.by.butter.camera.utils.LoadMoreController;
import com.by.butter.camera.widget.LoadingFooter;
import com.by.butter.camera.widget.decoration.ListItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Search User Fragment
 */
public class SearchUserFragment extends SearchFragment {

    @BindView(R.id.list)
    RecyclerView mUserList;
    @BindView(R.id.alt_view)
    AlternativesView mAltView;

    private SquareUserListAdapter adapter;

    private LoadMoreController loadMoreListener;
    /**
     * Cursor for the next page; null means the next response replaces the list instead of
     * extending it.
     */
    private String nextCursor;
    private LoadingFooter loadingFooter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_search_user, container, false);
        // Binding must come first, because the setup below dereferences mUserList and mAltView.
        ButterKnife.bind(this, v);

        // Load-more triggers reuse requestSearch, which reads nextCursor, so they fetch the page
        // after the last one applied.
        loadMoreListener = new LoadMoreController(t()) {
            @Override
            public void onLoadMore() {
                requestSearch();
            }
        };

        adapter = new SquareUserListAdapter(t());
        // Passing a throwaway FrameLayout with attach set to false gives the footer layout params
        // from its XML without attaching it anywhere.
        loadingFooter = (LoadingFooter) LayoutInflater.from(t()).inflate(R.layout.loading_footer, new FrameLayout(t()), false);
        adapter.addFooterView(loadingFooter);

        mUserList.setLayoutManager(new LinearLayoutManager(t(), LinearLayoutManager.VERTICAL, false));
        mUserList.setAdapter(adapter);
        mUserList.a(loadMoreListener);
        mUserList.a(new ListItemDecoration(i_()){
            @Override
            public boolean shouldDecorate(Canvas canvas, View child, int position) {
                // Rows are decorated only when the adapter yields a user with exactly three
                // artworks; a null adapter, user or artwork list means no decoration.
                UserSchema user = null;
                if (adapter != null) {
                    user = (UserSchema) adapter.getItem(position);
                }
                return user != null && user.getArtworks() != null && user.getArtworks().size() == 3;
            }
        });

        mAltView.setListener(new AlternativesView.AlternativeListener() {
            @Override
            public void onAlternativeSelected(String newQuery) {
                dispatchSearch(newQuery);
            }
        });

        // Both result views stay hidden until a first response picks one of them.
        hideResults();

        return v;
    }

    private void requestSearch() {
        // An empty query sends no request.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // The query is captured here, so each callback checks isQueryChanged against the query
        // this request was made for, and a late answer to an older query leaves the newer results
        // alone.
        final String query = this.query;
        // Any earlier request goes to cancelSubscription first, since the field is about to be
        // overwritten with the new one.
        cancelSubscription();
        subscription = SearchService.instance
                .searchUsers(query, nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw, so each emitted item is cast to the user response
                        // type here.
                        ApiResponse<UserSchema> response = (ApiResponse<UserSchema>) o;

                        handleResponse(response);
                    }

                    @Override
                    public void onCompleted() {
                        // Footer, load-more and loading flag are reset only for the current query,
                        // so a stale request that finishes doesn't clear the loading state of the
                        // search that replaced it.
                        if (!isQueryChanged(query)) {
                            loadingFooter.hide();
                            loadMoreListener.reset();

                            setLoading(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors clear the loading flag and, for the current query, the footer and
                        // load-more state; the cursor stays, so the next load-more retries the same page.
                        if (!isQueryChanged(query)) {
                            loadingFooter.hide();
                            loadMoreListener.reset();
                        }
                        setLoading(false);
                    }

                    public void handleResponse(ApiResponse<UserSchema> response) {
                        if (!isQueryChanged(query)) {
                            List<UserSchema> users = response.getData();
                            // A null cursor marks the first page: right after startSearch the
                            // response replaces the list; once a response has set a cursor, say
                            // c1, the next load-more page is appended.
                            if (nextCursor == null) {
                                adapter.setData(users);
                            } else {
                                adapter.appendData(users);
                            }
                            // An empty page is what stops further load-more calls; any non-empty
                            // page leaves loading more enabled.
                            loadMoreListener.setNoMore(users.isEmpty());
                            // The alternatives view replaces the list only when the adapter
                            // reports no items after the update.
                            if (adapter.getItemCount() == 0) {
                                showAltView();
                            } else {
                                showList();
                            }

                            // Without paging info the cursor keeps its previous value.
                            if (response.getPaging() != null) {
                                nextCursor = response.getPaging().getNextCursor();
                            }
                        }
                    }
                });

        // The footer appears only for follow-up pages; for the first page, setLoading(true) in
        // startSearch covers the wait.
        if (nextCursor != null) {
            loadingFooter.show();
        }
    }

    @Override
    public void startSearch(String query) {
        // Order matters: cursor cleared, views hidden and the loading flag set before the first
        // page is requested.
        nextCursor = null;
        hideResults();

        setLoading(true);
        requestSearch();
    }

    @Override
    public String getPageName() {
        return "UserPage";
    }

    private void hideResults() {
        mAltView.setVisibility(View.GONE);
        mUserList.setVisibility(View.GONE);
    }

    private void showList() {
        mAltView.setVisibility(View.GONE);
        mUserList.setVisibility(View.VISIBLE);
    }

    private void showAltView() {
        mAltView.setVisibility(View.VISIBLE);
        mUserList.setVisibility(View.GONE);
    }
}
