/*
 * Image search page with three exclusive states: a recommendation panel, a two-column result grid
 * and an alternatives view. performSearch runs a PictureRepository load and a search API call
 * together and ORs their results: true shows the grid, false shows alternatives. The search
 * response also fills header views (see-also text, a recommendation list and a divider) placed
 * above the pictures. Each async result is checked with isQueryChanged against the query captured
 * when it started, and is dropped if the query has changed since. Hot words and alternative
 * keywords go out through notifyCallback rather than being searched here.
 */
package com.by.butter.camera.search.fragment;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.AdapterSpanLookup;
import com.by.butter.camera.adapter.SquareAdapter;
import app.network.callback.CompletableCallback;
import app.remote.api.SearchApi;
import com.by.butter.camera.picture.PictureList;
import com.by.butter.camera.picture.PictureListCallback;
import com.by.butter.camera.picture.PictureRepository;
import com.by.butter.camera.picture.RealmQueries;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.search.SearchResponse;
import com.by.butter.camera.search.SearchResultAdapter;
import com.by.butter.camera.search.widget.AlternativesView;
import com.by.butter.camera.search.widget.SearchRecommendationView;
import com.by.butter.camera.search.widget.SearchSeparatorView;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.util.scroll.EndlessScrollListener;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.decoration.SpacingItemDecoration;

import io.reactivex.ak;
import io.reactivex.am;
import io.reactivex.ao;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.ct;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SearchImageFragment extends SearchFragment {

    @BindView(R.id.alt_view)
    AlternativesView mAltView;
    @BindView(R.id.list)
    RecyclerView mImagesList;
    @BindView(R.id.search_recommendation)
    SearchRecommendationView mSearchRecommendationView;
    private SquareAdapter adapter;
    private EndlessScrollListener scrollListener;
    private RecyclerView recommendList;
    /**
     * Handle of the combined search in performSearch, kept apart from the base class's disposable.
     */
    private Disposable searchDisposable;
    private SearchResultAdapter recommendAdapter;
    /**
     * seeAlsoView, recommendList and divider are built once in onCreateView and reused as grid
     * headers for every search whose response has see-also visible.
     */
    private HyperlinkTextView seeAlsoView;
    private View divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_image, container, false);
        ButterKnife.bind(this, view);

        final ct realm = RealmHelper.getInstance();
        PictureList pictureList = PictureList.of(RealmQueries.getQueries());
        // Empties the list before the adapter gets it, so the grid opens with no pictures left
        // over from an earlier search.
        realm.h();
        pictureList.getPictures().clear();
        realm.i();

        // Reaching the end of the grid triggers loadMore for the current query.
        scrollListener = new EndlessScrollListener(t()) {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        };
        mImagesList.a(scrollListener);

        adapter = new SquareAdapter(t());
        adapter.setLayoutMode(SquareAdapter.LayoutMode.DOUBLE);
        adapter.setShowFooter(false);
        // Two columns; span sizes come from an AdapterSpanLookup that is given this adapter.
        final GridLayoutManager manager = new GridLayoutManager(t(), 2);
        AdapterSpanLookup spanLookup = new AdapterSpanLookup();
        spanLookup.setAdapter(adapter);
        manager.a(spanLookup);

        mImagesList.a(new SpacingItemDecoration(t()));
        mImagesList.setLayoutManager(manager);
        mImagesList.setAdapter(adapter);
        adapter.setPictureList(pictureList);

        seeAlsoView = (HyperlinkTextView) LayoutInflater.from(i_())
                .inflate(R.layout.search_image_see_also, mImagesList, false);
        divider = new SearchSeparatorView(i_());
        // The divider spans the full width and is 8 dp tall, converted to pixels for this context.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ArgbColors.dpToPx(i_(), 8.0F));
        divider.setBackgroundColor(ContextCompat.c(i_(), R.color.bg_gray));
        divider.setLayoutParams(params);
        recommendList = new RecyclerView(i_());
        recommendList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recommendAdapter = new SearchResultAdapter(i_());
        recommendList.setLayoutManager(new LinearLayoutManager(i_()));
        recommendList.setAdapter(recommendAdapter);
        // Tapping a hot word only reports it through the callback; this fragment does not search
        // it directly.
        mSearchRecommendationView.setOnHotWordClickListener(new SearchRecommendationView.HotWordClickListener() {
            @Override
            public void onHotWordClick(String query) {
                notifyCallback(query);
            }
        });

        // The page opens in the recommendation state.
        showRecommendations();

        mAltView.setListener(new AlternativesView.KeywordListener() {
            @Override
            public void onKeywordClick(@Nullable String keyword) {
                notifyCallback(keyword);
            }
        });

        return view;
    }

    @Override
    public void y_() {
        super.y_();
        mSearchRecommendationView.hide();
    }

    @Override
    public void performSearch(final String query) {
        // Both pending requests are dropped first so an older search cannot finish into this one.
        cancelRequest();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }

        mSearchRecommendationView.setQuery(query);
        // The combiner ORs the two results, so a non-empty picture load or a visible see-also each
        // counts as a hit. For example, no pictures (false) with see-also shown (true) still gives
        // true, and the grid is shown with only its headers.
        searchDisposable = requestImages(true, false)
                .a(searchImages(query), new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean reqResult, Boolean searchResult) throws Exception {
                        return reqResult || searchResult;
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .c(new io.reactivex.f.f<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasResult) {
                        if (hasResult) {
                            showResults();
                        } else {
                            showAlternatives();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the page stays in its previous state.
                        e.printStackTrace();
                    }
                });
    }

    private ak<Boolean> searchImages(final String query) {
        // An empty stored query gives false at once, without calling the API.
        return TextUtils.isEmpty(this.query) ? ak.a(false) : SearchApi.service.search(query)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .h(new Function<SearchResponse, Boolean>() {
                    @Override
                    public Boolean apply(SearchResponse searchResponse) throws Exception {
                        // A response for a superseded query changes nothing and reports no hit.
                        if (isQueryChanged(query)) {
                            return false;
                        }

                        recommendAdapter.setData(searchResponse.getRecommendations());

                        seeAlsoView.setText(searchResponse.getSeeAlsoText());

                        // Old items are cleared on every response. The three headers go in only
                        // when see-also is visible, in this order: text, recommendation list,
                        // divider.
                        adapter.clearItems();
                        boolean seeAlso = searchResponse.isSeeAlsoVisible();
                        if (seeAlso) {
                            adapter.addHeaderView(seeAlsoView);
                            adapter.addHeaderView(recommendList);
                            adapter.addHeaderView(divider);
                        }
                        adapter.f();

                        // The result depends only on see-also visibility, not on whether any
                        // recommendations came back.
                        return seeAlso;
                    }
                });
    }

    /**
     * Only completion is observed here. The Boolean result is dropped, and errors go to
     * CompletableCallback.
     */
    private void loadMore() {
        requestImages(false, true)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .i()
                .a(new CompletableCallback());

    }

    private ak<Boolean> requestImages(final boolean isRefresh, final boolean isLoadMore) {
        // With no query there is nothing to load: the result is false and no indicator is shown.
        if (TextUtils.isEmpty(this.query)) {
            return ak.a(false);
        }
        // isRefresh picks the indicator: the swipe spinner for a refresh, the footer spinner
        // otherwise. isLoadMore is only passed on to PictureRepository.
        if (!isRefresh) {
            adapter.showFooterLoading();
        } else {
            setLoading(true);
        }

        // Captured now so the callback can tell whether a newer search has replaced it.
        final String query = this.query;

        return ak.a(new ao<Boolean>() {
            @Override
            public void a(final am<Boolean> emitter) throws Exception {
                PictureRepository.load(isRefresh, query, isLoadMore, new PictureListCallback() {
                    @Override
                    public void onLoaded(boolean fail, PictureList pictureList) {
                        // If E_() is false or the query has changed, false is emitted and all UI
                        // updates are skipped; the emit itself is skipped when the emitter is
                        // already disposed.
                        if (!E_() || isQueryChanged(query)) {
                            if (!emitter.isDisposed()) emitter.a(false);
                            return;
                        }

                        // hasMore is the inverse of fail, and the scroll listener is reset either
                        // way.
                        scrollListener.setHasMore(!fail);
                        scrollListener.reset();
                        adapter.hideFooterLoading();
                        setLoading(false);

                        if (isRefresh) {
                            mImagesList.d(0);
                        }

                        // True only for a non-null list with at least one picture; a null or empty
                        // list counts as no hit.
                        if (pictureList != null && pictureList.getPictures().size() > 0) {
                            emitter.a(true);
                        } else {
                            emitter.a(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onQueryChanged(String query) {
        // Only an emptied query switches back to recommendations; other changes wait for
        // performSearch.
        if (TextUtils.isEmpty(query)) {
            showRecommendations();
        }
    }

    /**
     * Leaves the loaded adapter data in place, unlike the other two states, which clear it.
     */
    private void showResults() {
        mImagesList.setVisibility(View.VISIBLE);
        mAltView.setVisibility(View.GONE);
        mSearchRecommendationView.setVisibility(View.GONE);
        mSearchRecommendationView.hide();
    }

    private void showRecommendations() {
        mImagesList.setVisibility(View.GONE);
        mAltView.setVisibility(View.GONE);
        mSearchRecommendationView.setVisibility(View.VISIBLE);

        // Drops the old recommendations and grid items so they do not reappear when results are
        // next shown.
        recommendAdapter.setData((List) null);
        adapter.clearItems();
        adapter.f();

        mSearchRecommendationView.show();
    }

    /**
     * Does the same data reset as showRecommendations, but with the alternatives view shown
     * instead.
     */
    private void showAlternatives() {
        mImagesList.setVisibility(View.GONE);
        mAltView.setVisibility(View.VISIBLE);
        mSearchRecommendationView.setVisibility(View.GONE);
        mSearchRecommendationView.hide();

        recommendAdapter.setData((List) null);
        adapter.clearItems();
        adapter.f();
    }

    @Override
    public String getPageName() {
        return "SearchImageFragment";
    }
}
