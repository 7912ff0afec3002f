/*
 * Shows a full-screen overlay that slides up a two-column grid of template images, with a
 * horizontal strip of category names above it and a keyword search that has its own result grid.
 * onFinishInflate binds the views, wires both adapters and scroll listeners, requests category
 * names and loads templates for the account's stored category. show() animates the container and
 * dimmed background in and sets up search on first use. Both grids use TemplateAdapter over a
 * filtered collection from a PictureList, and both page through PictureRepository with an
 * EndlessScrollListener. Picking an image passes a FeedImage to the TemplateChosenListener, and
 * the back key steps out of the keyboard, then search mode, then the overlay.
 */
package com.by.butter.camera.widget.template;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.api.RequestCallback2;
import com.by.butter.camera.api.service.BubbleSource;
import com.by.butter.camera.api.service.FeedRepository;
import com.by.butter.camera.data.FeedImageRealm;
import com.by.butter.camera.data.PictureList;
import com.by.butter.camera.data.PictureListCallback;
import com.by.butter.camera.data.PictureRepository;
import com.by.butter.camera.data.RealmQueries;
import com.by.butter.camera.entity.TemplateName;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.search.widget.SearchRecommendationView;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.ThreadUtils;
import com.by.butter.camera.util.account.AccountManager;
import com.by.butter.camera.util.anim.AnimatorListeners;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.util.recycler.EndlessScrollListener;
import com.by.butter.camera.util.recycler.FrameClickListener;
import com.by.butter.camera.widget.LoadingFooter;
import com.by.butter.camera.widget.LoadingView;
import com.by.butter.camera.widget.edit.BackHandler;
import com.by.butter.camera.widget.edit.HintedTextView;
import com.by.butter.camera.widget.squared.SquareDraweeView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.ck;
import io.realm.ct;
import io.realm.cw;
import io.realm.dc;
import io.realm.dh;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements BackHandler so a host can forward back presses through handleBackPress, which returns
 * false while the overlay is not visible.
 */
public class TemplateCollectionsView extends FrameLayout implements BackHandler {
    private static final String tag = TemplateCollectionsView.class.getSimpleName();
    /**
     * Target alpha of the dimmed background in show(); hide() fades it back to 0.
     */
    private static final float backgroundAlpha = 0.8f;

    /**
     * Read in the constructor from the same resource that ButterKnife later binds into
     * mAnimationDuration; show() and hide() use this value, and the search animation uses the
     * bound one.
     */
    private int animationDurationMs;
    private int templatePadding;

    /**
     * Static, so it is shared by every instance and measured once from the screen width in
     * onFinishInflate while it is still 0. Translating the search bar by it moves the bar one
     * screen width to the side, off screen.
     */
    private static int searchBarHiddenX = 0;

    private TemplateChosenListener templateChosenListener;
    /**
     * True between onClickedMag and exitSearchMode; it decides what the back key does and whether
     * show() prepares the recommendations and search again.
     */
    private boolean searchMode;

    @BindView(value = R.id.container)
    ViewGroup mContainer;
    @BindView(value = R.id.background)
    ViewGroup mBackground;
    @BindInt(value = R.integer.default_anim_duration)
    int mAnimationDuration = 0;
    @BindView(value = R.id.close)
    View mClose;
    @BindView(value = R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(value = R.id.search_bar)
    View mSearchBar;
    @BindView(value = R.id.search_edit)
    EditText mSearchEdit;
    @BindView(value = R.id.category_bar)
    View mCategoryBar;
    @BindView(value = R.id.templates)
    RecyclerView mTemplateRecyclerView;
    @BindView(value = R.id.names)
    RecyclerView mNamesRecyclerView;
    @BindView(value = R.id.search_recommendation)
    SearchRecommendationView mSearchRecommendationRoot;
    @BindView(value = R.id.template_search_result)
    RecyclerView mSearchResultList;

    private NameAdapter nameAdapter;
    private TemplateAdapter templateAdapter;
    private EndlessScrollListener templateScrollListener;
    private RecyclerView.ItemDecoration itemDecoration;
    private List<FeedImage> images;
    /**
     * Position of the highlighted category name, handed to each HintedTextView at bind time and on
     * every category click.
     */
    private int selectedNameIndex = 0;
    /**
     * Blocks overlapping page loads for the template grid; only non-reset loads check it, and it
     * is cleared only in an attached callback.
     */
    private boolean loadingTemplates;
    private String category;
    /**
     * Makes initSearch do its one-time setup a single time, even though show() calls it on every
     * opening outside search mode.
     */
    private boolean searchInitialized;
    private TemplateAdapter searchAdapter;
    private EndlessScrollListener searchScrollListener;
    private PictureList searchResults;
    private String searchKeyword;
    /**
     * Load callbacks check this flag and skip all view and adapter updates once the view has left
     * the window.
     */
    private boolean attached;

    public TemplateCollectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with attachToRoot true; the child fields are filled in only by ButterKnife.bind
        // in onFinishInflate, so nothing here may touch them.
        LayoutInflater.from(context).inflate(R.layout.template_collections, this, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Taking focus lets dispatchKeyEventPreIme see the back key before the soft keyboard
        // consumes it.
        requestFocus();

        animationDurationMs = context.getResources().getInteger(R.integer.default_anim_duration);
        templatePadding = getResources().getDimensionPixelSize(R.dimen.template_collections_template_padding);

        // Shared by the template grid and the search grid. The top is always padded, and the sides
        // alternate by pos parity so two columns get even gutters: with templatePadding 24, an
        // even pos gets left 24 and right 12, and an odd pos gets left 12 and right 24. The gap
        // between columns is then 12 + 12 = 24, the same as each outer edge.
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int pos = parent.g(view);
                outRect.top = templatePadding;
                if (pos % 2 == 0) {
                    outRect.left = templatePadding;
                    outRect.right = templatePadding / 2;
                } else {
                    outRect.left = templatePadding / 2;
                    outRect.right = templatePadding;
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Handles only the ACTION_DOWN of the back key; the matching ACTION_UP and all other keys go
     * to super. The first press hides the keyboard and clears focus if the search field has it,
     * the next leaves search mode, and the last hides the overlay with animation. Returning true
     * stops the IME from also acting on the press.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (searchMode && mSearchEdit.hasFocus()) {
                ArgbColors.hideKeyboard(mSearchEdit);
                mSearchEdit.clearFocus();
            } else if (searchMode) {
                exitSearchMode();
            } else {
                hide(true);
            }
            return true;
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnTemplateChosenListener(TemplateChosenListener listener) {
        this.templateChosenListener = listener;
    }

    /**
     * Enters search mode by sliding the search bar in and fading the recommendations in. It does
     * not call initSearch; show() has already done that.
     */
    @OnClick(value = R.id.mag)
    protected void onClickedMag() {
        searchMode = true;
        animateSearchMode(true);
        ArgbColors.showKeyboard(mSearchEdit);
    }

    /**
     * Also bound to the exit button and called from back handling and hide(true). searchResults
     * and searchAdapter are both set only in initSearch, so the stored results are cleared and the
     * search grid refreshed only after search has been set up. The clearing runs between the two
     * realm calls on the instance from RealmHelper.
     */
    @OnClick(value = R.id.exit)
    protected void exitSearchMode() {
        searchMode = false;
        animateSearchMode(false);
        mSearchEdit.setText(null);
        mSearchResultList.setVisibility(GONE);
        mLoadingView.setFinished(true);
        if (searchResults != null) {
            ct realm = RealmHelper.getRealm();
            realm.h();
            searchResults.getPictures().clear();
            realm.i();
            searchAdapter.notifyDataSetChanged();
        }
        ArgbColors.hideKeyboard(mSearchBar);
    }

    /**
     * Enabling moves the bar to 0 and fades the recommendations from 0 to 1; disabling moves the
     * bar back to searchBarHiddenX and fades from 1 to 0. The view is made VISIBLE first so the
     * fade-out can be seen, and only a fade-out makes it INVISIBLE when it ends.
     */
    private void animateSearchMode(final boolean enable) {
        mSearchBar.animate()
                .translationX(enable ? 0 : searchBarHiddenX)
                .setDuration(mAnimationDuration)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .start();
        mSearchRecommendationRoot.setVisibility(VISIBLE);
        mSearchRecommendationRoot.setAlpha(enable ? 0 : 1);
        mSearchRecommendationRoot.animate()
                .alpha(enable ? 1 : 0)
                .setDuration(mAnimationDuration)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!enable) mSearchRecommendationRoot.setVisibility(INVISIBLE);
                    }
                })
                .start();
    }

    /**
     * Builds the search grid lazily: adapter, two-column layout, paging listener, result list with
     * its change listener, the IME search action, the shared padding decoration and the click
     * handler.
     */
    private void initSearch() {
        if (!searchInitialized) {
            searchInitialized = true;
            searchAdapter = new TemplateAdapter();
            mSearchResultList.setAdapter(searchAdapter);
            mSearchResultList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            searchScrollListener = new EndlessScrollListener(getContext()) {
                @Override
                public void onLoadMore() {
                    // Scrolling near the end fetches the next page for the same keyword without
                    // resetting.
                    loadSearchResults(false, true);
                }
            };
            mSearchResultList.a(searchScrollListener);
            // The stored search results feed searchAdapter, and any change to them refreshes the
            // whole grid.
            searchResults = PictureList.from(RealmQueries.forSearch());
            searchResults.addChangeListener(new cw<dc>() {
                @Override
                public void a(dc element) {
                    searchAdapter.notifyDataSetChanged();
                }
            });
            searchAdapter.setResults(searchResults);
            mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action with a non-empty keyword starts a search;
                    // returning false leaves the action to the default editor handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        final String keyword = mSearchEdit.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            search(keyword);
                        }
                    }
                    return false;
                }
            });
            mSearchResultList.a(itemDecoration);
            mSearchResultList.a(new FrameClickListener(getContext()) {
                @Override
                public void onItemClick(int position) {
                    FeedImage image = searchAdapter.getImage(position);
                    // The loading footer has no image
                    if (image == null) {
                        return;
                    }
                    // The grid item only supplies the managed and context ids, and the listener
                    // gets the FeedImage fetched by FeedRepository. hide(false) keeps search mode
                    // and the current results for the next opening. Nothing happens on a failed
                    // fetch or when no listener is set.
                    FeedRepository.instance.getFeedImage(image.getManagedId(), image.getContextId())
                            .b(io.reactivex.j.b_2.b())
                            .a(AndroidSchedulers.mainThread())
                            .a(new RequestCallback2<FeedImage>() {
                                @Override
                                public void onSuccess(FeedImage data) {
                                    if (templateChosenListener != null) {
                                        templateChosenListener.onTemplateChosen(data);
                                        hide(false);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Shared by the IME search action and hot-word taps. It puts the keyword in the field with the
     * cursor at its end (0 for null), starts a reset load and shows the result grid.
     */
    private void search(String keyword) {
        searchKeyword = keyword;
        mSearchEdit.setText(keyword);
        mSearchEdit.setSelection(keyword == null ? 0 : keyword.length());
        mSearchEdit.clearFocus();
        loadSearchResults(true, true);
        mSearchRecommendationRoot.onSearch(keyword);
        mSearchResultList.setVisibility(VISIBLE);
        ArgbColors.hideKeyboard(mSearchEdit);
    }

    /**
     * A reset load starts the full-screen loading view and the footer spinner. The callback does
     * nothing once detached. Otherwise a failure marks paging as ended so no more pages are
     * requested, and the loading view reports finished only when the returned list has at least
     * one picture.
     */
    private void loadSearchResults(final boolean reset, boolean showFooter) {
        if (reset) {
            mLoadingView.start();
            searchAdapter.showLoadingFooter();
        }
        PictureRepository.search(reset, searchKeyword, showFooter, new PictureListCallback() {
            @Override
            public void onResult(boolean success, PictureList pictureList) {
                if (attached) {
                    searchScrollListener.setLoadingEnded(!success);
                    searchAdapter.hideLoadingFooter();
                    searchScrollListener.onLoadComplete();
                    if (reset) {
                        mSearchResultList.d(0);
                    }
                    mLoadingView.setFinished(pictureList != null && pictureList.getPictures().size() > 0);
                }
            }
        });
    }

    /**
     * Until the view is laid out its own height can be 0, so the parent's height is used. The
     * container starts that far below and slides up to 0 while the background fades from 0 to
     * backgroundAlpha. Visibility switches to VISIBLE when the animations start, so the overlay
     * never appears before it begins to move.
     */
    public void show() {
        int containerHeight = getHeight();
        if (containerHeight == 0) containerHeight = ((View) getParent()).getHeight();
        mContainer.setTranslationY(containerHeight);
        mContainer.animate().translationY(0)
                .setListener(new AnimatorListeners.AnimatorStartListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setVisibility(VISIBLE);
                        animate().setListener(null);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();

        mBackground.setAlpha(0);
        mBackground.animate().alpha(backgroundAlpha)
                .setListener(new AnimatorListeners.AnimatorStartListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setVisibility(VISIBLE);
                        animate().setListener(null);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();

        // Recommendations are refreshed and search prepared only outside search mode; a search
        // left open by hide(false) is shown as it was.
        if (!searchMode) {
            mSearchRecommendationRoot.onShow();
            initSearch();
        }
        requestFocus();
    }

    /**
     * With animateOut true, search mode is also left and its results cleared. The background tap
     * and a chosen search result pass false, which keeps the search state. Both animations set
     * GONE when they end.
     */
    private void hide(boolean animateOut) {
        mSearchRecommendationRoot.onHide();
        if (animateOut) exitSearchMode();
        mContainer.animate().translationY(getHeight())
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        setVisibility(GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();

        mBackground.animate().alpha(0)
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        setVisibility(GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();
    }

    @OnClick(value = R.id.container)
    protected void onClickedContentArea() {
        // Only logs; taps on the content area do not hide the overlay.
        Logger.debug(tag, "onClickedContentArea: exit");
    }

    @OnClick(value = R.id.close)
    protected void onClickedClose() {
        hide(true);
    }

    @OnClick(value = R.id.background)
    protected void onClickedInadvertently() {
        hide(false);
    }

    /**
     * Uses the same three-step order as dispatchKeyEventPreIme, so the back key behaves the same
     * whichever path delivers it.
     */
    @Override
    public boolean handleBackPress() {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }

        if (searchMode && mSearchEdit.hasFocus()) {
            ArgbColors.hideKeyboard(mSearchEdit);
            mSearchEdit.clearFocus();
        } else if (searchMode) {
            exitSearchMode();
        } else {
            hide(true);
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Measured only by the first instance to inflate, because the field is static.
        if (searchBarHiddenX == 0) {
            searchBarHiddenX = ArgbColors.getScreenWidth(getContext());
        }
        mSearchBar.setTranslationX(searchBarHiddenX);
        mSearchRecommendationRoot.setOnHotWordClickListener(new SearchRecommendationView.HotWordClickListener() {
            @Override
            public void onHotWordClick(String keyword) {
                search(keyword);
            }
        });
        // Loads the next page of whatever category is current when the end is reached.
        templateScrollListener = new EndlessScrollListener(getContext()) {
            @Override
            public void onLoadMore() {
                loadTemplates(false, category);
            }
        };
        images = new LinkedList<>();
        nameAdapter = new NameAdapter();
        mNamesRecyclerView.setAdapter(nameAdapter);
        mNamesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Every name gets 20 on each side and the first gets 40 on the left, so adjacent names are
        // 40 apart and the strip starts 40 from the edge.
        mNamesRecyclerView.a(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 20;
                outRect.right = 20;
                final int pos = parent.g(view);
                if (pos == 0) {
                    outRect.left = 40;
                }
            }
        });
        mNamesRecyclerView.a(new FrameClickListener(getContext()) {
            @Override
            public void onItemClick(int position) {
                // A category tap reloads the grid from scratch for the new category, then updates
                // the highlight only on the name views now on screen. Views scrolled off screen
                // pick up selectedNameIndex when they are bound again.
                images.clear();
                category = nameAdapter.getTemplateName(position).getValue();
                loadTemplates(true, category);
                selectedNameIndex = position;
                for (int i = 0; i < mNamesRecyclerView.getChildCount(); ++i) {
                    final int itemPos = mNamesRecyclerView.g(mNamesRecyclerView.getChildAt(i));
                    ((HintedTextView) mNamesRecyclerView.getChildAt(i))
                            .setCurrentAndTarget(itemPos, selectedNameIndex);
                    mNamesRecyclerView.getChildAt(i).invalidate();
                }
            }
        });
        templateAdapter = new TemplateAdapter();
        mTemplateRecyclerView.a(templateScrollListener);
        mTemplateRecyclerView.setAdapter(templateAdapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The loading footer spans both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < templateAdapter.getItemCount() - 1 ? 1 : 2;
            }
        });
        mTemplateRecyclerView.setLayoutManager(layoutManager);

        mTemplateRecyclerView.a(itemDecoration);
        // A tap on the footer gives a null image and is ignored. Otherwise the image goes through
        // the realm from RealmHelper to the listener, and the overlay closes and leaves search
        // mode.
        mTemplateRecyclerView.a(new FrameClickListener(getContext()) {
            @Override
            public void onItemClick(int position) {
                if (templateChosenListener != null) {
                    FeedImage image = templateAdapter.getImage(position);
                    if (image != null) {
                        ct realm = RealmHelper.getRealm();
                        templateChosenListener.onTemplateChosen(realm.e(image));
                        hide(true);
                    }
                }
            }
        });

        // The category names request starts through ThreadUtils.execute, and its result is
        // delivered on the Android main thread before it reaches nameAdapter.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                loadCategories();
            }
        });
        // The first load uses the category stored in AccountManager.
        category = AccountManager.instance.getTemplateCategory();
        loadTemplates(true, category);
    }

    /**
     * A reset load replaces the adapter's data with a new PictureList for the category and ignores
     * loadingTemplates. A paging load returns early while another load is running and shows the
     * footer spinner. The callback updates nothing when the view is detached, and in that case
     * loadingTemplates stays true.
     */
    private void loadTemplates(final boolean reset, String category) {
        if (reset) {
            mLoadingView.start();
            PictureList data = PictureList.from(RealmQueries.forCategory(category));
            templateAdapter.setResults(data);
        } else {
            if (loadingTemplates) return;
            templateAdapter.showLoadingFooter();
        }
        loadingTemplates = true;
        PictureRepository.loadByCategory(reset, category, true, new PictureListCallback() {
            @Override
            public void onResult(boolean success, PictureList pictureList) {
                if (attached) {
                    templateAdapter.hideLoadingFooter();
                    templateScrollListener.setLoadingEnded(!success);
                    templateScrollListener.onLoadComplete();
                    loadingTemplates = false;
                    mLoadingView.setFinished(pictureList != null && !pictureList.getPictures().isEmpty());
                }
            }
        });
    }

    /**
     * Only a successful response replaces the names in the strip; nothing is shown for a failure.
     */
    private void loadCategories() {
        BubbleSource.instance.getTemplateNames()
                .b(io.reactivex.j.b_2.b())
                .a(AndroidSchedulers.mainThread())
                .a(new RequestCallback2<List<TemplateName>>() {
                    @Override
                    public void onSuccess(List<TemplateName> data) {
                        nameAdapter.setNames(data);
                    }
                });
    }

    /**
     * Holds either the loading footer or a square drawee image view; TemplateAdapter tells them
     * apart by view type.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private View imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView;
        }
    }

    private class NameViewHolder extends RecyclerView.ViewHolder {
        private HintedTextView nameView;

        public NameViewHolder(HintedTextView itemView) {
            super(itemView);
            nameView = itemView;
        }
    }

    /**
     * Shows the filtered images followed by exactly one footer item, so the item count is always
     * the image count plus one, and 1 before any results are set.
     */
    private class TemplateAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        protected static final int VIEW_TYPE_ITEM = 0;
        protected static final int VIEW_TYPE_FOOTER = 1;

        /**
         * The most recently inflated footer view; before one exists, showLoadingFooter and
         * hideLoadingFooter do nothing.
         */
        private LoadingFooter footer;
        private PictureList results;
        private dh<FeedImageRealm> items;

        /**
         * Refreshes the whole adapter on any change to the filtered collection.
         */
        private cw<dh<FeedImageRealm>> changeListener = new cw<dh<FeedImageRealm>>() {
            @Override
            public void a(dh<FeedImageRealm> element) {
                TemplateAdapter.this.notifyDataSetChanged();
            }
        };

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindItemHolder(holder, position);
        }

        public void showLoadingFooter() {
            if (footer != null) {
                footer.startLoading();
            }
        }

        public void hideLoadingFooter() {
            if (footer != null) {
                footer.stopLoading();
            }
        }

        /**
         * The footer is inflated from its layout, and any other view type gets a new square drawee
         * with its own hierarchy built from resources.
         */
        public ImageViewHolder createItemHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_FOOTER) {
                footer = (LoadingFooter) LayoutInflater.from(getContext()).inflate(R.layout.loading_footer, parent, false);
                return new ImageViewHolder(footer);
            } else {
                SquareDraweeView view = new SquareDraweeView(getContext());
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                hierarchy.b(R.drawable.mb);
                view.setHierarchy(hierarchy);
                return new ImageViewHolder(view);
            }
        }

        /**
         * Only image rows are bound; each shows the thumbnail URL of its picture set.
         */
        public void bindItemHolder(ImageViewHolder holder, int position) {
            if (getItemViewType(position) != VIEW_TYPE_FOOTER) {
                ((ButterDraweeView) holder.imageView).setImageURI(getImage(position).getPictureSet().getThumbnailUrl());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer; with no items, position 0 is the footer.
            if (position == getItemCount() - 1)
                return VIEW_TYPE_FOOTER;
            else
                return VIEW_TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // For example, 4 filtered images give a count of 5.
            return items == null ? 1 : items.size() + 1;
        }

        public FeedImage getImage(int position) {
            // Positions at or past the number of filtered images, which here means the footer,
            // return null; callers use that to ignore footer taps.
            return position < items.size() ? ((FeedImageRealm) ((ck) items).b(position)).getFeedImage() : null;
        }

        /**
         * When earlier items exist, the change listener is removed from the previous results
         * before the new ones are stored. The pictures are then filtered to the three feed types,
         * the listener is attached to that new collection and the grid is refreshed.
         */
        public void setResults(PictureList results) {
            if (items != null) {
                this.results.removeChangeListener(changeListener);
            }
            this.results = results;
            // Only images, videos and live photos are shown
            items = results.getPictures()
                    .i()
                    .b().a("feedType", "image")
                    .d().a("feedType", "video")
                    .d().a("feedType", "livephoto")
                    .c()
                    .g();
            // Without this listener the grid would not reflect pages that arrive after setResults.
            items.a(changeListener);
            notifyDataSetChanged();
        }
    }

    /**
     * Empty until setNames is called, because getItemCount returns 0 while names is null.
     */
    private class NameAdapter extends RecyclerView.Adapter<NameViewHolder> {
        private List<TemplateName> names;

        @Override
        public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createNameHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(NameViewHolder holder, int position) {
            bindNameHolder(holder, position);
        }

        public NameViewHolder createNameHolder(ViewGroup parent, int viewType) {
            HintedTextView view = (HintedTextView) LayoutInflater.from(getContext()).inflate(R.layout.template_collection_name, parent, false);
            return new NameViewHolder(view);
        }

        /**
         * Each name learns its own position and the selected one, so its highlight is correct even
         * for views bound after a category change.
         */
        public void bindNameHolder(NameViewHolder holder, int position) {
            holder.nameView.setText(names.get(position).getName());
            holder.nameView.setCurrentAndTarget(position, selectedNameIndex);
        }

        public TemplateName getTemplateName(int position) {
            return names.get(position);
        }

        @Override
        public int getItemCount() {
            return names == null ? 0 : names.size();
        }

        /**
         * Replaces the whole list, and the strip is redrawn from the start.
         */
        public void setNames(List<TemplateName> newNames) {
            names = newNames;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the chosen image from either grid, just before the overlay hides.
     */
    public interface TemplateChosenListener {
        void onTemplateChosen(FeedImage image);
    }
}
