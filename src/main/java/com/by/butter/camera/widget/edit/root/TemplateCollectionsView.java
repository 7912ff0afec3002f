/*
 * A full-screen template picker that slides a container up over a dimmed background and shows two
 * template lists in a pager plus a search field. Focusing the search field switches into a search
 * mode with recommendations, and submitting a word swaps in a results list. Selections from all
 * three lists go through templateCallback to selectTemplate, which hands the listener a clone and
 * then closes. All view fields are bound in onFinishInflate, so show and the search handlers
 * depend on it having run first. The searching flag is shared by show, the search listeners and
 * isDirty, which steps the back key out one stage at a time.
 */
package com.by.butter.camera.widget.edit.root;

import android.animation.Animator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.search.widget.SearchRecommendationView;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;

import app.analytics.events.EditEvents;
import app.util.ContextExtKt;
import app.feed.adapter.ViewListPagerAdapter;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.ViewUtil;
import app.edit.brush.Modifiable;
import app.ui.indicator.AnchorWidthStrategy;
import lib.motion.curve.easing.EasingInterpolator;

import org.jetbrains.annotations.NotNull;

public class TemplateCollectionsView extends FrameLayout implements Modifiable {
    /**
     * Static, so it is shared by every instance; it is filled only by the first onFinishInflate
     * that finds it still zero.
     */
    public static int statusBarHeight;
    /**
     * Tab indexes follow the order pages are added to the adapter in onFinishInflate: museum
     * first, artworks second.
     */
    public static final int TAB_MUSEUM = 0;
    public static final int TAB_ARTWORKS = 1;

    /**
     * Final alpha of the background while the picker is shown; show fades it up from 0.
     */
    public static final float DIM_ALPHA = 0.8f;

    /**
     * Filled by the view binding from the same resource as animationDurationMs; it times only the
     * recommendation fade.
     */
    @BindInt(R.integer.default_anim_duration)
    public int mAnimationDuration = 0;

    @BindView(R.id.background) public ViewGroup mBackground;
    @BindView(com.google.android.material.R.id.container) public ViewGroup mContainer;

    @BindView(R.id.search_edit) public EditText mSearchEdit;
    @BindView(R.id.search_cancel_button) public View mCancelSearchButton;
    @BindView(R.id.close) public View mCloseButton;
    @BindView(R.id.search_recommendation) public SearchRecommendationView mSearchRecommendationRoot;

    @BindView(R.id.indicator) public ButterUnderlinePageIndicator mIndicator;
    @BindView(R.id.viewpager) public ViewPager mViewpager;

    @BindView(R.id.search_templates) public SearchTemplatesLayout mSearchTemplatesLayout;

    /**
     * True from enterSearchMode until exitSearchMode; show, the focus listener, the text watcher
     * and isDirty all branch on it.
     */
    public boolean searching;

    /**
     * Makes bindSearchListeners run once; show calls it on every non-search opening, and
     * addTextChangedListener would otherwise stack another watcher each time.
     */
    public boolean listenersBound;

    public ArtworksTemplatesLayout artworksLayout;

    public MuseumTemplatesLayout museumLayout;

    /**
     * Read in initView, before binding runs; it times the slide and dim in show and hide.
     */
    public int animationDurationMs;
    public TemplateActionListener actionListener;
    /**
     * A single callback instance shared by the museum, artworks and search lists.
     */
    public TemplatesListLayout.OnTemplateSelectedListener templateCallback = new TemplatesListLayout.OnTemplateSelectedListener() {
        @Override public void onTemplateSelected(@NotNull Template item) {
            selectTemplate(item);
        }
    };

    public TemplateCollectionsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TemplateCollectionsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view and makes the view focusable and focused, so it can hold
     * focus and see key events before the IME.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.template_collections, this, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        animationDurationMs = context.getResources().getInteger(R.integer.default_anim_duration);
    }

    /**
     * Always makes the view VISIBLE first so the fade can be seen, then starts from the opposite
     * alpha: showing fades 0 to 1, hiding fades 1 to 0 and sets INVISIBLE when the animation ends.
     */
    private void setRecommendationVisible(final boolean visible) {
        mSearchRecommendationRoot.setVisibility(View.VISIBLE);
        mSearchRecommendationRoot.setAlpha(visible ? 0f : 1f);
        mSearchRecommendationRoot.animate()
                .alpha(visible ? 1f : 0f)
                .setDuration(mAnimationDuration)
                .setInterpolator(new EasingInterpolator())
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override public void onAnimationEnd(Animator animation) {
                        if (!visible) {
                            mSearchRecommendationRoot.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .start();
    }

    /**
     * Slides the container down by this view's height and fades the background to 0; the end of
     * either animation sets the whole view GONE. onClosed is called at once, before the animations
     * finish.
     */
    private void hide() {
        mSearchRecommendationRoot.saveHistory();
        mContainer.animate()
                .translationY(getHeight())
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        setVisibility(GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();

        mBackground.animate()
                .alpha(0)
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        setVisibility(GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();

        if (actionListener != null) {
            actionListener.onClosed();
        }
    }

    @Override
    public void onFinishInflate() {
        // ButterKnife.bind must run before any field below is touched; every later method relies
        // on these bindings.
        super.onFinishInflate();
        ButterKnife.bind(this);

        if (statusBarHeight == 0) {
            statusBarHeight = ContextExtKt.screenWidth(getContext());
        }

        // A tapped hot word runs the same search as a typed query submitted from the keyboard.
        mSearchRecommendationRoot.setOnHotWordClickListener(new SearchRecommendationView.OnHotWordClickListener() {
            @Override public void onHotWordClick(String word) {
                dispatchSearch(TemplateCollectionsView.this, word);
            }
        });

        ViewListPagerAdapter mPagerAdapter = new ViewListPagerAdapter();
        // Pages are inflated without a parent because the pager adapter attaches them itself.
        museumLayout = (MuseumTemplatesLayout) LayoutInflater.from(getContext()).inflate(R.layout.templates_museum_list, null);
        artworksLayout = (ArtworksTemplatesLayout) LayoutInflater.from(getContext()).inflate(R.layout.templates_artworks_list, null);
        mPagerAdapter.addView(museumLayout);
        mPagerAdapter.addView(artworksLayout);

        mViewpager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewpager);
        mIndicator.setIndicatorStrategy(new AnchorWidthStrategy(mIndicator, mPagerAdapter.getCount()));
        // With two pages the limit is 2, so both lists stay created while the user switches tabs.
        mViewpager.setOffscreenPageLimit(mPagerAdapter.getCount());

        museumLayout.setCallback(templateCallback);
        artworksLayout.setCallback(templateCallback);
        mSearchTemplatesLayout.setCallback(templateCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        // Lists are told they are detached before super runs; onAttachedToWindow does the reverse
        // after super.
        museumLayout.setAttached(false);
        artworksLayout.setAttached(false);
        mSearchTemplatesLayout.setAttached(false);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        museumLayout.setAttached(true);
        artworksLayout.setAttached(true);
        mSearchTemplatesLayout.setAttached(true);
    }

    public void show() {

        // Before the first layout getHeight is 0, so the parent's height is used as the slide
        // distance; for example, a parent 1920 px tall starts the container 1920 px down and
        // animates it to 0.
        int size = getHeight();
        if (size == 0) {
            size = ((View) getParent()).getHeight();
        }
        mContainer.setTranslationY(size);
        mContainer.animate()
                .translationY(0)
                .setListener(new AnimatorListeners.AnimatorStartListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The view becomes VISIBLE only when the animation starts, so it stays
                        // hidden until the slide begins.
                        setVisibility(VISIBLE);
                        animate().setListener(null);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDurationMs)
                .start();

        mBackground.setAlpha(0f);
        mBackground.animate()
                .alpha(DIM_ALPHA)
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

        // When the picker opens outside search mode, old results are hidden and recommendations
        // are reset. When it reopens while still searching, the previous search state is kept.
        if (!searching) {
            mSearchTemplatesLayout.setVisibility(GONE);
            mSearchRecommendationRoot.initialize();
            bindSearchListeners();
        }

        requestFocus();
        // Only lists that have no data yet are loaded, so reopening does not refetch.
        if (!museumLayout.hasData()) {
            museumLayout.loadTemplates(true);
        }

        if (!artworksLayout.hasData()) {
            artworksLayout.loadTemplates(true);
        }
    }

    @OnClick(R.id.search_cancel_button)
    public void exitSearchMode() {
        // searching is cleared before setText(null), so the afterTextChanged watcher that fires on
        // the clear does not re-enter search mode.
        searching = false;
        setRecommendationVisible(false);
        mSearchEdit.setText(null);
        mSearchTemplatesLayout.resetSearch();
        mCloseButton.setVisibility(VISIBLE);
        mCancelSearchButton.setVisibility(GONE);
        ViewUtil.hideKeyboard(mSearchEdit);
    }

    private void bindSearchListeners() {
        if (listenersBound) {
            return;
        }
        listenersBound = true;
        // Losing focus is ignored. The first focus enters search mode; later focus while already
        // searching only reopens the keyboard.
        mSearchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                if (!searching) {
                    enterSearchMode();
                } else {
                    ViewUtil.showKeyboard(mSearchEdit);
                }
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After performSearch the recommendations are INVISIBLE, so emptying the field
                // brings them back. For example, after searching "x", deleting the text calls
                // enterSearchMode again.
                if (TextUtils.isEmpty(s.toString()) && searching && mSearchRecommendationRoot.getVisibility() != VISIBLE) {
                    enterSearchMode();
                }
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty submissions are ignored. Returning false lets the editor's default action
                // handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = mSearchEdit.getText().toString();
                    if (!TextUtils.isEmpty(word)) {
                        dispatchSearch(TemplateCollectionsView.this, word);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Static entry point shared by the hot-word listener and the keyboard search action.
     */
    public static void dispatchSearch(TemplateCollectionsView self, String word) {
        self.performSearch(word);
    }

    private void performSearch(String word) {
        EditEvents.reportSearch(word);
        // The cursor is put at the end of the word, and clearing focus hides the caret; the focus
        // listener ignores the loss of focus.
        mSearchEdit.setText(word);
        mSearchEdit.setSelection(word == null ? 0 : word.length());
        mSearchEdit.clearFocus();

        mSearchTemplatesLayout.setVisibility(VISIBLE);
        mSearchTemplatesLayout.setQuery(word);
        mSearchTemplatesLayout.loadTemplates(true);

        // Hiding recommendations here arms the afterTextChanged check that restores them once the
        // field is emptied.
        mSearchRecommendationRoot.setVisibility(INVISIBLE);
        mSearchRecommendationRoot.addHistory(word);
        ViewUtil.hideKeyboard(mSearchEdit);
    }

    public void enterSearchMode() {
        // Hides the close button in favour of cancel, so the user leaves search mode before
        // closing.
        searching = true;
        setRecommendationVisible(true);
        mCloseButton.setVisibility(GONE);
        mCancelSearchButton.setVisibility(VISIBLE);
        ViewUtil.showKeyboard(mSearchEdit);
    }

    @OnClick(R.id.close)
    public void onClickedClose() {
        hide();
    }

    @OnClick(R.id.museum)
    public void onClickedMuseum() {
        // Tabs are switched through the indicator, which drives the pager it was attached to.
        mIndicator.setCurrentItem(TAB_MUSEUM);
    }

    @OnClick(R.id.artworks)
    public void onClickedArtworks() {
        mIndicator.setCurrentItem(TAB_ARTWORKS);
    }

    public void setListener(TemplateActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The listener receives template.clone() rather than the list's own instance. The close that
     * follows calls onClosed, so a selection gives onTemplateChosen and then onClosed.
     */
    private void selectTemplate(Template template) {
        if (actionListener != null) {
            actionListener.onTemplateChosen(template.clone());
        }
        ViewUtil.hideKeyboard(mSearchEdit);
        onClickedClose();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            isDirty();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Both callbacks run on the thread that handles the view's clicks and key events.
     */
    public interface TemplateActionListener {
        void onTemplateChosen(Template template);

        void onClosed();
    }

    @OnClick(com.google.android.material.R.id.container)
    public void onClickedInadvertently() {
        ViewUtil.hideKeyboard(mSearchEdit);
        mSearchEdit.clearFocus();
        hide();
    }

    @Override
    public boolean isDirty() {
        if (searching) {
            if (mSearchEdit.hasFocus()) {
                ViewUtil.hideKeyboard(mSearchEdit);
                mSearchEdit.clearFocus();
            } else {
                exitSearchMode();
            }
            return false;
        }
        onClickedClose();
        return true;
    }
}
