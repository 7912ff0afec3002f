/*
 * Shows paged tag search results for the current keyword in a list, or a panel of alternative
 * keywords when nothing is found. onCreateView builds the list with its adapter, loading footer
 * and scroll listener, then hides both views. onQueryChanged and the scroll listener both call
 * loadTags, and they share pageToken: a null token makes the next response replace the list, and
 * any other value makes it append. Each response is checked against the keyword it was sent for
 * before it touches the views.
 */
package com.by.butter.camera.search.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.api.RequestCallback2;
import com.by.butter.camera.api.model.ApiResult;
import app.remote.api.SearchApi;
import com.by.butter.camera.entity.TagSearchResult;
import com.by.butter.camera.search.SearchResultAdapter;
import com.by.butter.camera.search.widget.AlternativesView;
import com.by.butter.camera.util.scroll.EndlessScrollListener;
import com.by.butter.camera.widget.LoadingFooter;
import app.feed.decoration.DividerDecoration;

import java.util.List;

public class SearchTagFragment extends SearchFragment {

  @BindView(R.id.list)
  RecyclerView mList;
  @BindView(R.id.alt_view)
  AlternativesView mAltView;

  private SearchResultAdapter resultAdapter;
  private LoadingFooter loadingFooter;
  private EndlessScrollListener scrollListener;

  /**
   * Next-page token taken from the last response's paging; it is null after each query change
   * until a response with paging arrives.
   */
  private String pageToken;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_search_tag, container, false);

    ButterKnife.bind(this, contentView);

    // Each request for more rows calls loadTags with whatever pageToken the last response left.
    scrollListener = new EndlessScrollListener(i_()) {
      @Override
      public void onLoadMore() {
        loadTags();
      }
    };

    resultAdapter = new SearchResultAdapter(i_());

    mList.setAdapter(resultAdapter);
    mList.setLayoutManager(new LinearLayoutManager(i_()));
    mList.a(scrollListener);
    mList.a(new DividerDecoration(i_()));

    // The footer is inflated against a throwaway FrameLayout so it gets layout params without
    // being attached, then handed to the adapter.
    loadingFooter = (LoadingFooter) LayoutInflater.from(t())
            .inflate(R.layout.loading_footer, new FrameLayout(t()), false);
    resultAdapter.addFooter(loadingFooter);

    mAltView.setListener(new AlternativesView.KeywordListener() {
      @Override
      public void onKeywordClick(String keyword) {
        search(keyword);
      }
    });

    // Neither the list nor the alternatives is visible until the first response chooses one.
    hideContent();

    return contentView;
  }

  @Override
  public void onQueryChanged(@Nullable String query) {
    // Clearing the token first makes the coming response replace the old results instead of
    // appending to them.
    pageToken = null;
    setLoading(true);
    loadTags();
  }

  private void loadTags() {
    // The keyword is captured now so that, when the response arrives, it can be compared with the
    // keyword current at that time.
    final String query = keyword;

    cancelRequest();

    disposable = SearchApi.service.searchTags(query, pageToken)
            .b(io.reactivex.j.b_2.b())
            .a(io.reactivex.android.b.a_2.a())
            .c(new RequestCallback2<TagSearchResult>() {
              @Override
              public void onSuccess(ApiResult<TagSearchResult> tagSearchResultApiResult) {
                handleResult(tagSearchResultApiResult);
              }

              @Override
              public void onError(Throwable error) {
                // On failure the scroll listener and loading state are reset as after a success,
                // while the list is left as it was.
                super.onError(error);
                scrollListener.onLoadFinished();
                setLoading(false);
              }

              public void handleResult(ApiResult<TagSearchResult> result) {
                // A response for a keyword that is no longer current is dropped
                if (isKeywordChanged(query))
                  return;

                List<TagSearchResult> list = result.getItems();
                if (pageToken == null) {
                  resultAdapter.setData(list);
                } else {
                  resultAdapter.appendData(list);
                }

                // Only this page's size counts here: for example, a third page with 0 tags after
                // two full ones tells the scroll listener there is no more data.
                scrollListener.setNoMoreData(list.isEmpty());

                // The adapter's total decides, so an empty later page keeps earlier results on
                // screen, and alternatives appear only when no page returned any tag.
                if (resultAdapter.getDataCount() == 0) {
                  showAlternatives();
                } else {
                  showResults();
                }

                // A response without paging leaves the token at its previous value.
                if (result.getPaging() != null) {
                  pageToken = result.getPaging().getNextToken();
                }

                if (isKeywordChanged(query))
                  return;

                loadingFooter.hideLoading();

                scrollListener.onLoadFinished();
                setLoading(false);
              }
            });
  }

  @Override
  protected String getPageName() {
    return "SearchTopicFragment";
  }

  private void hideContent() {
    mAltView.setVisibility(View.GONE);
    mList.setVisibility(View.GONE);
  }

  private void showAlternatives() {
    mAltView.setVisibility(View.VISIBLE);
    mList.setVisibility(View.GONE);
  }

  private void showResults() {
    mAltView.setVisibility(View.GONE);
    mList.setVisibility(View.VISIBLE);
  }
}
