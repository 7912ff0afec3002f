/*
 * Shows paged user search results for the current keyword, or a panel of alternative keywords when
 * none are found. onCreateView wires a list with a user adapter, a loading footer, a scroll
 * listener and a divider decoration, then hides both views. onQueryChanged resets pageToken, hides
 * the content and calls loadUsers, and the scroll listener calls loadUsers for each further page.
 * A null pageToken makes the response replace the list and any other value makes it append.
 * Responses sent for an older keyword are ignored.
 */
package com.by.butter.camera.search.fragment;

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
import com.by.butter.camera.api.model.ApiResult;
import app.remote.api.SearchApi;
import com.by.butter.camera.entity.user.UserSchema;
import com.by.butter.camera.search.widget.AlternativesView;
import com.by.butter.camera.util.scroll.EndlessScrollListener;
import com.by.butter.camera.widget.LoadingFooter;
import app.feed.decoration.DividerDecoration;

import io.reactivex.f.f;

import java.util.List;

public class SearchUserFragment extends SearchFragment {

  @BindView(R.id.list)
  RecyclerView mUserList;
  @BindView(R.id.alt_view)
  AlternativesView mAltView;

  /**
   * Next-page token from the last response; null means the next result starts a fresh list.
   */
  private String pageToken;

  private SquareUserListAdapter userAdapter;
  private LoadingFooter loadingFooter;
  private EndlessScrollListener scrollListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_user, container, false);
    ButterKnife.bind(this, view);

    scrollListener = new EndlessScrollListener(t()) {
      @Override
      public void onLoadMore() {
        loadUsers();
      }
    };

    userAdapter = new SquareUserListAdapter(t());

    loadingFooter = (LoadingFooter) LayoutInflater.from(t())
            .inflate(R.layout.loading_footer, new FrameLayout(t()), false);
    userAdapter.addFooter(loadingFooter);

    mUserList.setLayoutManager(new LinearLayoutManager(t(), LinearLayoutManager.VERTICAL, false));
    mUserList.setAdapter(userAdapter);
    mUserList.a(scrollListener);
    // filterItem is asked about each item position. It answers true only when the adapter holds a
    // UserSchema there whose artwork list has exactly three entries, so a user with two artworks
    // gets false.
    mUserList.a(new DividerDecoration(i_()) {
      @Override
      public boolean filterItem(Canvas c, View parent, int itemPos) {
        if (userAdapter != null) {
          UserSchema user = (UserSchema) userAdapter.getItem(itemPos);

          // Users shown with a full row of three artworks
          if (user != null && user.getArtworks() != null && user.getArtworks().size() == 3) {
            return true;
          }
        }

        return false;
      }
    });

    mAltView.setListener(new AlternativesView.KeywordListener() {
      @Override
      public void onKeywordClick(String keyword) {
        search(keyword);
      }
    });

    hideContent();
    return view;
  }

  @Override
  public void onQueryChanged(String query) {
    pageToken = null;
    // Hiding both views here means a new query shows neither the list nor the alternatives until
    // its response arrives.
    hideContent();
    setLoading(true);
    loadUsers();
  }

  private void loadUsers() {
    // A null or empty keyword sends no request, so the views stay as onQueryChanged left them.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }

    final String query = keyword;

    cancelRequest();

    disposable = SearchApi.service.searchUsers(keyword, pageToken)
            .b(io.reactivex.j.b_2.b())
            .a(io.reactivex.android.b.a_2.a())
            .c(new f<ApiResult<UserSchema>>() {
              @Override
              public void onSuccess(ApiResult<UserSchema> userApiResult) {
                // A response for a keyword that is no longer current is dropped
                if (isKeywordChanged(query)) {
                  return;
                }

                List<UserSchema> users = userApiResult.getItems();
                if (pageToken == null) {
                  userAdapter.setData(users);
                } else {
                  userAdapter.appendData(users);
                }

                // An empty page, even one that follows full pages, tells the scroll listener there
                // is no more data.
                scrollListener.setNoMoreData(users.isEmpty());

                // The adapter's total count decides, so alternatives appear only when no page has
                // returned any user.
                if (userAdapter.getDataCount() == 0) {
                  showAlternatives();
                } else {
                  showUserList();
                }

                // Without paging in the response, the token keeps its previous value.
                if (userApiResult.getPaging() != null) {
                  pageToken = userApiResult.getPaging().getNextToken();
                }

                if (isKeywordChanged(query)) {
                  return;
                }

                loadingFooter.hideLoading();

                scrollListener.onLoadFinished();
                setLoading(false);
              }

              @Override
              public void onError(Throwable error) {
                // A failure resets the footer, scroll listener and loading state but leaves the
                // list untouched.
                loadingFooter.hideLoading();
                scrollListener.onLoadFinished();
                setLoading(false);
              }
            });

    // This runs right after the request is set up, before its response. The footer spinner is
    // shown only for follow-up pages, while the first page relies on setLoading.
    if (pageToken != null) {
      loadingFooter.showLoading();
    }
  }

  @Override
  public String getPageName() {
    return "UserPage";
  }

  private void hideContent() {
    mAltView.setVisibility(View.GONE);
    mUserList.setVisibility(View.GONE);
  }

  private void showUserList() {
    mAltView.setVisibility(View.GONE);
    mUserList.setVisibility(View.VISIBLE);
  }

  private void showAlternatives() {
    mAltView.setVisibility(View.VISIBLE);
    mUserList.setVisibility(View.GONE);
  }
}
