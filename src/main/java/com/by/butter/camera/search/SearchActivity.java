/*
 * Hosts three search tabs (images, users, tags) in a ViewPager and drives them all from one text
 * field. Each edit is forwarded to every fragment through onQueryChanged. Submitting a search goes
 * through search and performSearch, which call search on every fragment with the field's text. A
 * search can come from the search button, the keyboard's search action, a fragment's
 * OnSearchListener, a launch URI or restored state. setupViews must run first, since it builds the
 * fragment list that performSearch walks. The hint comes from an observed SearchPageConfig, whose
 * listeners are removed in onDestroy.
 */
package com.by.butter.camera.search;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import com.by.butter.camera.adapter.SearchFragmentPagerAdapter;
import com.by.butter.camera.realm.RealmManager;
import com.by.butter.camera.realm.RealmObjectListener;
import com.by.butter.camera.utils.KeyboardUtils;
import com.by.butter.camera.utils.SimpleTextWatcher;
import com.by.butter.camera.widget.navigation.ButterTopNavigationLayout;
import com.by.butter.camera.widget.navigation.NavigationLayoutListeners;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity showing the Search pages.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText mSearchEdit;

    @BindView(R.id.search_edit_remove_btn)
    ImageButton mRemoveBtn;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.search_top_navigation_layout)
    ButterTopNavigationLayout mNavigationLayout;

    private List<SearchFragment> fragments;

    private Object hintSubscription;

    private static final String TAG = "SearchActivity";

    /**
     * Tab positions must match the order in which setupViews adds fragments to the list.
     */
    private static final int INDEX_IMAGE = 0;
    private static final int INDEX_USER = 1;
    private static final int INDEX_TAG = 2;

    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_USER = "user";
    private static final String TYPE_TAG = "tag";

    /**
     * Maps the last path segment of a launch URI to a tab index; for example, a path ending in
     * "user" gives index 1.
     */
    private static final Map<String, Integer> typeIndexMap = new HashMap();

    static {
        typeIndexMap.put(TYPE_IMAGE, INDEX_IMAGE);
        typeIndexMap.put(TYPE_USER, INDEX_USER);
        typeIndexMap.put(TYPE_TAG, INDEX_TAG);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default closing animation for this activity; it is set right after
        // super.finish().
        overridePendingTransition(R.anim.anim_normal, R.anim.zoom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.zoom_in, R.anim.anim_normal);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // setupViews runs before the hint observer and URI handling, because both use the bound
        // views and the fragment list.
        setupViews();
        observeSearchHint();
        Uri data = getIntent().getData();
        if (data != null) {
            // URI parameters apply only on a fresh start; after recreation the saved keyword comes
            // back through onRestoreInstanceState instead.
            if (savedInstanceState == null) {
                final String keyword = data.getQueryParameter("q") != null ? data.getQueryParameter("q") : null;
                final String selectedTabKey = data.getLastPathSegment();
                // A missing or unknown segment gives -1, which leaves the current tab unchanged.
                final int index = typeIndexMap.containsKey(selectedTabKey) ? typeIndexMap.get(selectedTabKey) : -1;
                // Posting defers tab selection and the search to a later pass of the main thread,
                // after the rest of onCreate has finished.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (index != -1) {
                            selectPage(index);
                        }
                        if (!TextUtils.isEmpty(keyword)) {
                            search(keyword);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only a RealmResults subscription has listeners to remove; any other returned object is
        // left alone.
        if (hintSubscription instanceof RealmResults) {
            ((RealmResults<?>) hintSubscription).removeAllChangeListeners();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty keyword is saved, so an empty field restores nothing.
        String keyword = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            outState.putString("key_word", keyword);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-runs the saved search, posted for the same reason as in onCreate.
        final String keyword = savedInstanceState.getString("key_word");
        if (!TextUtils.isEmpty(keyword)) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    search(keyword);
                }
            });
        }
    }

    @OnClick(R.id.search_button)
    protected void onClickSearch() {
        performSearch();
        KeyboardUtils.hideKeyboard(mSearchEdit);
    }

    @OnClick(R.id.search_edit_remove_btn)
    protected void onClickRemove() {
        mSearchEdit.setText("");
    }

    @OnClick(R.id.search_bar_back)
    protected void onClickedBack() {
        onBackPressed();
    }

    /**
     * 打开指定的Tab页
     *
     * @param tab 指定页面的下标索引
     */
    private void selectPage(@Nullable Integer tab) {
        if (tab != null) {
            if (mViewPager != null
                    && tab > 0
                    && tab < mViewPager.getChildCount()) {
                mViewPager.setCurrentItem(tab);
            }
        }
    }

    /**
     * 根据keyword执行一次搜索
     *
     * @param keyword 搜索词
     */
    private void search(String keyword) {
        // setText fires the text watcher, so every fragment gets onQueryChanged before
        // performSearch starts the search.
        KeyboardUtils.hideKeyboard(mSearchEdit);
        mSearchEdit.setText(keyword);
        performSearch();
    }

    /**
     * 使用所有的子Fragment执行搜索
     */
    private void performSearch() {
        String keyword = mSearchEdit.getText().toString();
        // An empty field starts no search; each fragment stores the keyword as its query before
        // starting.
        if (!TextUtils.isEmpty(keyword)) {
            for (SearchFragment fragment : fragments) {
                fragment.search(keyword);
            }
        }
    }

    private void setupViews() {
        // Fragments that the fragment manager already restored after recreation are reused, and a
        // new one is made only when none of that class exists.
        fragments = new ArrayList(3);
        SearchFragment imageFragment = restoredFragment(SearchImageFragment.class);
        SearchFragment userFragment = restoredFragment(SearchUserFragment.class);
        SearchFragment tagFragment = restoredFragment(SearchTagFragment.class);
        fragments.add(imageFragment != null ? imageFragment : new SearchImageFragment());
        fragments.add(userFragment != null ? userFragment : new SearchUserFragment());
        fragments.add(tagFragment != null ? tagFragment : new SearchTagFragment());

        // A fragment's request goes through search, so the field text and all three tabs stay in
        // step.
        SearchFragment.OnSearchListener onSearchListener = new SearchFragment.OnSearchListener() {
            @Override
            public void onSearchRequested(String keyword) {
                search(keyword);
            }
        };
        for (SearchFragment fragment : fragments) {
            fragment.setOnSearchListener(onSearchListener);
        }
        mViewPager.setAdapter(new SearchFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps all three pages alive off screen, so every fragment keeps receiving searches and
        // query changes.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearch();
                }
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = s.toString();
                // The clear button shows only while there is text; INVISIBLE keeps its layout
                // space.
                if (!TextUtils.isEmpty(currentText)) {
                    mRemoveBtn.setVisibility(View.VISIBLE);
                } else {
                    mRemoveBtn.setVisibility(View.INVISIBLE);
                }
                for (SearchFragment fragment : fragments) {
                    fragment.onQueryChanged(currentText);
                }
            }
        });

        // 设置顶部导航条和ViewPager的关联关系
        mNavigationLayout.setViewPager(mViewPager);
        // 导航条需要子Fragment导航到新页面时的监听器
        mNavigationLayout.setOnItemSelectedListener(
                new NavigationLayoutListeners.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        mNavigationLayout.setSelected(position);
                    }
                }
        );

        mSearchEdit.requestFocus();
    }

    private SearchFragment restoredFragment(Class<? extends SearchFragment> type) {
        // Matches the exact class, so an instance of a subclass does not count.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == type) {
                return (SearchFragment) fragment;
            }
        }
        return null;
    }

    private void observeSearchHint() {
        RealmManager.load(SearchPageConfig.class);
        // The returned object is kept so that onDestroy can remove its change listeners.
        hintSubscription = RealmManager.observe(SearchPageConfig.class, new RealmObjectListener<SearchPageConfig>() {
            @Override
            public void onChanged(SearchPageConfig pageConfig) {
                // Skips the update once isAlive is false; an empty hint keeps the current one.
                if (isAlive()) {
                    String hint = pageConfig.getHint();
                    if (!TextUtils.isEmpty(hint)) {
                        mSearchEdit.setHint(hint);
                    }
                }
            }
        });
    }
}
