/*
 * Runs a search screen that first shows hot keywords and then shows results in two pager tabs,
 * pictures at index 0 and users at index 1. Pressing search in the edit box hides the keyboard and
 * shows searchProgressBar. search then swaps hotLayout for resultLayout and passes the keyword to
 * both fragments. Each fragment requests its results page by page into its own list and calls
 * hideSearchProgress when a response or failure arrives. loadHotSearches fills three
 * CustomHotViews from one response: hotView on the start screen, plus two copies that serve as the
 * empty views of the result lists. Back steps from the results to the hot keywords before it
 * closes the activity.
 */
package com.by.butter.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.MessagePagerAdapter;
import com.by.butter.camera.adapter.PictureResultAdapter;
import com.by.butter.camera.adapter.SearchHotAdapter;
import com.by.butter.camera.adapter.UserResultAdapter;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.SearchImageService;
import com.by.butter.camera.entity.SearchHotEntity;
import com.by.butter.camera.entity.SearchImageEntity;
import com.by.butter.camera.entity.User_SquareEntity;
import com.by.butter.camera.fragment.BaseFragment;
import com.by.butter.camera.util.EmptyViewHost;
import com.by.butter.camera.util.EndlessScrollListener;
import com.by.butter.camera.util.ViewFinder;
import com.by.butter.camera.widget.CustomHotView;
import com.by.butter.camera.widget.LoadingFooter;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener, EmptyViewHost {
    @ViewInject(R.id.search_bar_back)
    private ImageButton backButton;

    @ViewInject(R.id.search_progressbar)
    private ProgressBar searchProgressBar;

    /**
     * Holds the result tabs. search shows it and hides hotLayout, and onBackPressed does the
     * reverse, so only one of the two is visible at a time.
     */
    @ViewInject(R.id.result_layout)
    private ViewGroup resultLayout;

    //Tab按钮
    @ViewInject(R.id.tab_picture)
    private TextView pictureTab;
    @ViewInject(R.id.tab_user)
    private TextView userTab;

    //ViewPager的指示器
    @ViewInject(R.id.indicator)
    UnderlinePageIndicator indicator;

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    //热搜关键词页面
    @ViewInject(R.id.hot_layout)
    private ViewGroup hotLayout;
    @ViewInject(R.id.tv_hint_text)
    private TextView hintText;
    @ViewInject(R.id.hotView)
    CustomHotView hotView;

    @ViewInject(R.id.search_edit)
    EditText searchEdit;

    @ViewInject(R.id.search_edit_remove_btn)
    ImageButton removeButton;

    /**
     * Both fragments are created once in setupViews, and search forwards every keyword to both, so
     * the two tabs always load the same term.
     */
    private PictureResultFragment pictureFragment;
    private UserResultFragment userFragment;

    /**
     * Two separate inflations of the hot-search layout, one empty view for each result list,
     * returned by getFirstPageView and getSecondPageView.
     */
    private View firstPageLayout, secondPageLayout;
    private TextView firstHintText, secondHintText;

    /**
     * These are filled with the same keywords as hotView, so an empty result page still offers hot
     * terms to tap.
     */
    CustomHotView firstHotView, secondHotView;

    private Context context;
    /**
     * Built once in bindListeners and shared by all three hot views in setupHotView.
     */
    private com.a.a.a.f_2 itemClickListener;

    /**
     * Adds the exit animation after finishing, to pair with the enter transition set at the start
     * of onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.anim_normal, R.anim.zoom_out);
    }

    /**
     * The order matters here: views are injected before setupViews reads them, and bindListeners
     * creates itemClickListener before loadHotSearches starts the request whose callback passes it
     * to setupHotView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.zoom_in, R.anim.anim_normal);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ViewUtils.inject(this);
        context = this;
        setupViews();
        bindListeners();
        loadHotSearches();

        //延迟设置两个页面的空结果视图
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // refreshList is only assigned in each fragment's onCreateView, not during this
                // onCreate, so this call waits 300 ms instead of running directly. The fragments
                // also attach the same views themselves in d when they find their host.
                pictureFragment.refreshList.setEmptyView(getFirstPageView());
                userFragment.refreshList.setEmptyView(getSecondPageView());
            }
        }, 300);
    }

    /**
     * The pager order is fixed: index 0 is pictureFragment and index 1 is userFragment. The tab
     * click listeners rely on this order.
     */
    private void setupViews() {
        searchProgressBar.setVisibility(View.INVISIBLE);
        resultLayout.setVisibility(View.INVISIBLE);
        pictureFragment = new PictureResultFragment();
        userFragment = new UserResultFragment();
        List<Fragment> fragments = new ArrayList<Fragment>(2);
        fragments.add(pictureFragment);
        fragments.add(userFragment);
        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(j(), fragments);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        hintText.setText(R.string.search_hot_hint);

        firstPageLayout = getLayoutInflater().inflate(R.layout.layout_search_hot, resultLayout, false);
        secondPageLayout = getLayoutInflater().inflate(R.layout.layout_search_hot, resultLayout, false);

        firstHotView = (CustomHotView) ViewFinder.find(firstPageLayout, R.id.hotView);
        secondHotView = (CustomHotView) ViewFinder.find(secondPageLayout, R.id.hotView);
        firstHintText = (TextView) ViewFinder.find(firstPageLayout, R.id.tv_hint_text);
        secondHintText = (TextView) ViewFinder.find(secondPageLayout, R.id.tv_hint_text);

        // The two copies reuse the hot layout but replace its hint with the empty-result hint.
        firstHintText.setText(R.string.search_empty_hint);
        secondHintText.setText(R.string.search_empty_hint);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);

        itemClickListener = new ItemClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is what an editor reports for a plain Enter key, so Enter also starts a
                // search as well as the keyboard's search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL) {
                    // The keyboard is hidden before searching so the results are not covered; the
                    // progress bar shown here is hidden when a result page reports back.
                    InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    methodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    searchProgressBar.setVisibility(View.VISIBLE);
                    String key = searchEdit.getText().toString();
                    search(key);
                    return true;
                }

                // All other editor actions are also consumed by returning true, so no default
                // action follows them.
                return true;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button hides whenever the text becomes empty, including when onClick
                // clears it with setText(""). It reappears on the first character typed.
                if (s.toString().isEmpty()) {
                    removeButton.setVisibility(View.INVISIBLE);
                } else if(removeButton.getVisibility()==View.INVISIBLE){
                    removeButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Tab点击事件
        pictureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps only move the pager when it shows the other page, and the move is
                // animated.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0, true);
                }
            }
        });
        userTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1, true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Handles only the back and clear buttons registered in bindListeners; the tabs have their
        // own listeners.
        switch (v.getId()) {
            case R.id.search_bar_back:
                // This goes through onBackPressed, so the back button on the result screen first
                // returns to the hot keywords instead of closing.
                onBackPressed();
                break;
            case R.id.search_edit_remove_btn:
                searchEdit.setText("");
                break;
        }
    }

    /**
     * Switches from the hot keywords to the results and hands the same keyword to both fragments.
     * Each fragment resets to page 1 and marks its list as refreshing, and the progress bar shown
     * by the editor listener stays up until a fragment's callback calls hideSearchProgress.
     */
    private void search(String keyword) {
        if (hotLayout.getVisibility() == View.VISIBLE) {
            hotLayout.setVisibility(View.INVISIBLE);
        }
        if(resultLayout.getVisibility()!=View.VISIBLE){
            resultLayout.setVisibility(View.VISIBLE);
        }
        if(pictureFragment!=null){
            pictureFragment.search(keyword);
        }
        if(userFragment!=null){
            userFragment.search(keyword);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in two steps. From the results it restores the hot layout and keeps the
        // activity open; only when the hot layout is already visible does it fall through to the
        // default back handling.
        if (hotLayout.getVisibility() != View.VISIBLE) {
            resultLayout.setVisibility(View.INVISIBLE);
            hotLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private void loadHotSearches() {
        // Requests the hot keywords once per onCreate. A null or empty list leaves all three hot
        // views without an adapter, so no keywords appear.
        ApiClient.getInstance().create(SearchImageService.class).getHotSearches().a(new RequestCallback<List<SearchHotEntity>>(this) {
            @Override
            public void onSuccess(List<SearchHotEntity> response, Response raw) {
                if (response != null && !response.isEmpty()) {
                        hotView.setAdapter(new SearchHotAdapter(context, response));
                        firstHotView.setAdapter(new SearchHotAdapter(context, response));
                        secondHotView.setAdapter(new SearchHotAdapter(context, response));
                        // setupHotView sets a fresh SearchHotAdapter again, together with spacing
                        // and listeners. Each view therefore ends with its own adapter over the
                        // shared response list.
                        setupHotView(hotView, response);
                        setupHotView(firstHotView, response);
                        setupHotView(secondHotView, response);
                }
            }
        });
    }

    private void setupHotView(CustomHotView view, List<SearchHotEntity> response) {
        SearchHotAdapter hotAdapter = new SearchHotAdapter(context, response);
        view.setDividerWidth(36);
        view.setDividerHeight(36);
        view.setAdapter(hotAdapter);
        view.setOnItemClickListener(itemClickListener);
        view.setOnItemLongClickListener(new CustomHotView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(TextView view, int position, long id) {
                return false;
            }
        });
    }

    @Override
    public View getFirstPageView() {
        return firstPageLayout;
    }

    @Override
    public View getSecondPageView() {
        return secondPageLayout;
    }

    /**
     * This method is static so the static nested fragments can reach the progress bar through
     * their EmptyViewHost. For a null host, or any host that is not a SearchActivity, the
     * instanceof check fails and nothing happens.
     */
    private static void hideSearchProgress(EmptyViewHost host) {
        if (host instanceof SearchActivity) {
            ((SearchActivity) host).searchProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 图片页面
     */
    public static class PictureResultFragment extends BaseFragment {
        @ViewInject(R.id.pull_refresh_list)
        PullToRefreshListView refreshList;

        /**
         * The ListView inside refreshList, kept so that onActivityResult can scroll it to a row.
         */
        ListView listView;

        /**
         * Set as the list's scroll listener in d. Its onLoadNext override loads the page it is
         * given, and loadCompleted is called after each response that has items.
         */
        EndlessScrollListener scrollListener;

        LoadingFooter footer;

        PictureResultAdapter adapter;

        /**
         * Set by search and sent with every page request; it stays null until search sets it.
         */
        private String keyword;
        /**
         * Items requested per page; the same value is passed to the scroll listener.
         */
        private int pageSize = 10;
        /**
         * The 1-based number of the page last requested. When a later page comes back empty or
         * fails, the callbacks step it back by one.
         */
        int page = 1;
        /**
         * Shared with the adapter through setData. A page 1 response replaces its contents and
         * later pages append to it.
         */
        List<SearchImageEntity> images;

        private EmptyViewHost host;

        /**
         * The activity is kept as host only if it implements EmptyViewHost. Otherwise host stays
         * null, d attaches no empty view and hideSearchProgress has no effect.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (activity instanceof EmptyViewHost) {
                host = (EmptyViewHost) activity;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_search_result_list, container, false);
            ViewUtils.inject(this, view);
            // The footer is inflated without a parent and added under the list. loadPictures
            // drives its states: startLoading for pages after the first, then endLoading,
            // endNothing or endError.
            footer = (LoadingFooter) inflater.inflate(R.layout.loading_footer, null, false);
            ((ListView) refreshList.getRefreshableView()).addFooterView(footer);
            listView = (ListView) refreshList.getRefreshableView();
            return view;
        }

        /**
         * Builds the scroll listener, the adapter and the pull behaviour. refreshList must already
         * be injected by onCreateView.
         */
        @Override
        public void d(Bundle savedInstanceState) {
            super.d(savedInstanceState);
            scrollListener = new EndlessScrollListener(r(), pageSize) {
                @Override
                protected void onLoadNext(int next) {
                    // next replaces page before the request, so loadPictures asks for that page
                    // and its page > 1 branches run. For example, with page 1 loaded, next 2
                    // appends the second ten items.
                    page = next;
                    loadPictures(false);
                }


            };

            ((ListView) refreshList.getRefreshableView()).setOnScrollListener(scrollListener);

            refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            adapter = new PictureResultAdapter(this);
            images = new ArrayList<SearchImageEntity>();
            adapter.setData(images);
            refreshList.setAdapter(adapter);
            refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    // A pull restarts from page 1, so the response replaces the list.
                    // firstload(false) and loadCompleted reset the scroll listener while that
                    // request is still pending.
                    page = 1;
                    refreshList.setRefreshing(true);
                    scrollListener.firstload(false);
                    loadPictures(true);
                    scrollListener.loadCompleted();
                }
            });
            if(host!=null){
                refreshList.setEmptyView(host.getFirstPageView());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only request code 1002 is handled. Its extras picturedetail_page and
            // picturedetail_index default to the current page and -1.
            if (requestCode == 1002) {
                if (data != null) {
                    int dataPage = data.getIntExtra("picturedetail_page", page);
                    int position = data.getIntExtra("picturedetail_index", -1);
                    // When the returned page differs, both the fragment and the adapter adopt it,
                    // so page and the adapter agree.
                    if (dataPage != page) {
                        page = dataPage;
                        adapter.setPage(page);
                        adapter.notifyDataSetChanged();
                    }
                    if (position != -1) {
                        final int row;
                        // row is position / 2 rounded up: position 4 gives row 2, position 5 gives
                        // row 3 and position 0 gives row 0.
                        if (position % 2 == 0) {
                            row = position / 2;
                        } else {
                            row = position / 2 + 1;
                        }
                        // Posted to the list's queue, so the selection is applied after this
                        // callback returns rather than during it.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.setSelection(row);
                            }
                        });
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Only records the keyword, resets page to 1, sets the list refreshing and gives the
         * adapter the keyword. The request itself is made by loadPictures, which the refresh
         * listener set in d calls.
         */
        public void search(String keyword) {
            this.keyword = keyword;
            page = 1;
            refreshList.setRefreshing(true);
            adapter.setKeyword(this.keyword);
        }

        private void loadPictures(final boolean isRefresh) {
            ApiClient.getInstance().create(SearchImageService.class).searchImages(keyword, pageSize, page).a(new RequestCallback<List<SearchImageEntity>>(this, !isRefresh) {
                @Override
                public void onSuccess(List<SearchImageEntity> response, Response raw) {
                    hideSearchProgress(host);
                    // A non-empty response on page 1 replaces images, and on a later page it
                    // appends and resets the footer. An empty page 1 clears the list, so its empty
                    // view can show. An empty later page marks the footer as having nothing more
                    // and steps page back: an empty page 3 leaves page at 2.
                    if (response != null && !response.isEmpty()) {
                        refreshList.setRefreshing(false);
                        if (page == 1) {
                            images.clear();
                            images.addAll(response);
                            scrollListener.loadCompleted();
                        } else if (page > 1) {
                            images.addAll(response);
                            footer.endLoading();
                            scrollListener.loadCompleted();
                        }
                        adapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        refreshList.setRefreshing(false);
                        images.clear();
                        adapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        footer.endNothing();
                        page--;
                    }
                }

                @Override
                public void onFailure(RetrofitError retrofitError) {
                    super.onFailure(retrofitError);
                    hideSearchProgress(host);
                    // A failure shows the empty view only when nothing is loaded yet. It hides the
                    // no_result element and shows the empty element instead.
                    if(images.isEmpty()){
                        getEmptyView().setVisibility(View.VISIBLE);
                        getEmptyView().findViewById(R.id.no_result).setVisibility(View.GONE);
                        getEmptyView().findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    }
                    // A failed later page shows the footer error and steps page back to the last
                    // page that loaded: a failing page 2 returns page to 1.
                    if (page > 1) {
                        footer.endError();
                        page--;
                    }
                }
            });
            // This runs right after the request is enqueued, before its callback. Page 1 shows no
            // footer spinner, only the pull-to-refresh state.
            if (page > 1) {
                footer.startLoading();
            }
        }

        @Override
        public String getPageName() {
            return "PicturePage";
        }

    }

    /**
     * 用户页面
     */
    public static class UserResultFragment extends BaseFragment {
        /**
         * Uses the same paging scheme as PictureResultFragment for users. Its adapter gets no
         * keyword, a failure leaves the empty view alone, and onActivityResult updates a follow
         * status instead of scrolling.
         */
        @ViewInject(R.id.pull_refresh_list)
        PullToRefreshListView refreshList;

        EndlessScrollListener scrollListener;

        LoadingFooter footer;

        private String keyword;

        int page = 1;
        private int pageSize = 10;

        List<User_SquareEntity> users;
        UserResultAdapter adapter;

        private EmptyViewHost emptyViewHost;

        /**
         * emptyViewHost stays null when the activity is not an EmptyViewHost. The list then has no
         * empty view and hideSearchProgress does nothing.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (activity instanceof EmptyViewHost) {
                emptyViewHost = (EmptyViewHost) activity;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_search_result_list, container, false);
            ViewUtils.inject(this, view);
            footer = (LoadingFooter) inflater.inflate(R.layout.loading_footer, null, false);
            ((ListView) refreshList.getRefreshableView()).addFooterView(footer);
            return view;
        }

        @Override
        public void d(Bundle savedInstanceState) {
            super.d(savedInstanceState);
            scrollListener = new EndlessScrollListener(r(), pageSize) {
                @Override
                protected void onLoadNext(int next) {
                    page = next;
                    loadUsers();
                }
            };

            adapter = new UserResultAdapter(this);
            users = new ArrayList<User_SquareEntity>();
            adapter.setData(users);
            refreshList.setAdapter(adapter);
            refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ((ListView) refreshList.getRefreshableView()).setOnScrollListener(scrollListener);
            refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    page = 1;
                    refreshList.setRefreshing(true);
                    scrollListener.firstload(false);
                    loadUsers();
                    scrollListener.loadCompleted();
                }
            });
            if (emptyViewHost != null) {
                refreshList.setEmptyView(emptyViewHost.getSecondPageView());
            }
        }

        /**
         * Unlike the picture page, the adapter is not given the keyword. loadUsers is called by
         * the refresh listener set in d.
         */
        public void search(String keyword) {
            this.keyword = keyword;
            page = 1;
            refreshList.setRefreshing(true);
        }

        /**
         * Mirrors loadPictures: page 1 replaces users and later pages append. An empty or failed
         * later page steps page back by one.
         */
        final void loadUsers() {
            ApiClient.getInstance().create(SearchImageService.class).searchUsers(keyword, pageSize, page).a(new RequestCallback<List<User_SquareEntity>>(this) {
                @Override
                public void onSuccess(List<User_SquareEntity> response, Response raw) {
                    hideSearchProgress(emptyViewHost);
                    if (response != null && !response.isEmpty()) {
                        refreshList.setRefreshing(false);
                        if (page == 1) {
                            users.clear();
                            users.addAll(response);
                            scrollListener.loadCompleted();
                        } else if (page > 1) {
                            users.addAll(response);
                            footer.endLoading();
                            scrollListener.loadCompleted();
                        }
                        adapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        refreshList.setRefreshing(false);
                        users.clear();
                        adapter.notifyDataSetChanged();
                    } else if (page > 1){
                        footer.endNothing();
                        page--;
                    }
                }

                @Override
                public void onFailure(RetrofitError retrofitError) {
                    super.onFailure(retrofitError);
                    hideSearchProgress(emptyViewHost);
                    if (page > 1) {
                        footer.endError();
                        page--;
                    }
                }
            });
            if (page > 1) {
                footer.startLoading();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                case 1002:
                    if (data != null) {
                        // Applies a follow change to the user at the extra position. is_follow
                        // true, which is also the default when the extra is absent, sets status
                        // "1"; false sets "0". Positions past the end of users are ignored.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            if (users != null && position < users.size()) {
                                User_SquareEntity item = users.get(position);
                                if (data.getBooleanExtra("is_follow", true)) {
                                    item.getUser().setFollowStatus("1");
                                } else {
                                    item.getUser().setFollowStatus("0");
                                }
                                // Removing and re-adding the same item at the same index keeps the
                                // order, and notifyDataSetChanged then redraws the row.
                                users.remove(position);
                                users.add(position, item);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public String getPageName() {
            return "UserPage";
        }

    }

}
