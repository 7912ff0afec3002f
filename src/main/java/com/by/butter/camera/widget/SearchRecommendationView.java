/*
 * Shows the search landing content: a row of hot terms and a two-column grid of category images,
 * both read from one SearchPageConfig. onFinishInflate builds the titles and adapters, and bind
 * later swaps in the config and refreshes both lists, so bind must come after inflation. Both
 * adapters report zero items while no config is set. Tapping a hot term is forwarded to the
 * registered HotWordClickListener, and tapping a category opens an intent for its URL.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.HotTerm;
import com.by.butter.camera.entity.SearchCategory;
import com.by.butter.camera.entity.SearchPageConfig;
import com.by.butter.camera.util.EditorIntents;
import com.by.butter.camera.util.SpanUtils;
import com.by.butter.camera.util.ViewHolderUtils;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class SearchRecommendationView extends ScrollView {

    private static final int SPAN_COUNT = 2;

    /**
     * Shared data source for both adapters and the hot-term click handler; it is null until the
     * first bind.
     */
    private SearchPageConfig searchPageConfig;

    private RecyclerView categoriesList;

    private HotWordAdapter hotWordAdapter;
    private CategoryAdapter categoryAdapter;

    private HotWordClickListener hotWordClickListener;

    public interface HotWordClickListener {

        void onHotTermClick(HotTerm hotTerm);

    }

    public SearchRecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Relies on the hotWordAdapter created in onFinishInflate, so calling it before inflation
     * finishes fails on the null adapter.
     */
    public void bind(SearchPageConfig searchPageConfig) {
        this.searchPageConfig = searchPageConfig;
        hotWordAdapter.b();
        // categoriesList and categoryAdapter are assigned together in initCategories, so checking
        // the list also covers the adapter.
        if (categoriesList != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void setCategoriesVisible(boolean visible) {
        findViewById(R.id.categories)
                .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getTitleView() {
        return (TextView) findViewById(R.id.hot_words_title);
    }

    public void setOnHotWordClickListener(HotWordClickListener listener) {
        this.hotWordClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initHotWords(getContext());
        initCategories(getContext());
    }

    private void initHotWords(Context context) {
        final TextView hotWordsTitle = (TextView) findViewById(R.id.hot_words_title);
        hotWordsTitle.setText(buildTitle(getResources().getString(R.string.search_hot_words_title_header), getResources().getString(R.string.search_hot_words_title)));

        final CustomHotView hotWordsList = (CustomHotView) findViewById(R.id.hot_words_list);
        hotWordAdapter = new HotWordAdapter(context);
        hotWordsList.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.hot_words_list_divider));
        hotWordsList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.hot_words_list_divider));
        hotWordsList.setAdapter(hotWordAdapter);
        hotWordsList.setOnItemClickListener(new com.a.a.a.c_2() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the current config's hot term list, matching
                // the order the adapter draws them in; with no listener set, taps are ignored.
                if (hotWordClickListener != null) {
                    hotWordClickListener.onHotTermClick(searchPageConfig.getHotTerms().get(position));
                }
            }
        });
        hotWordsList.setOnItemLongClickListener(new com.a.a.a.d_2() {
            @Override
            public boolean a(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
    }

    private void initCategories(Context context) {
        final TextView hotWordsTitle = (TextView) findViewById(R.id.categories_title);
        hotWordsTitle.setText(buildTitle(getResources().getString(R.string.search_categories_title_header), getResources().getString(R.string.search_categories_title)));

        categoriesList = (RecyclerView) findViewById(R.id.categories_list);
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setHasStableIds(true);
        // Vertical grid with SPAN_COUNT columns per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean h() {
                return false;
            }
        };
        categoriesList.setLayoutManager(gridLayoutManager);
        categoriesList.setAdapter(categoryAdapter);
    }

    /**
     * Header and content get separate font and color spans over adjacent ranges; for example,
     * header "Hot" and content "Words" style indices 0 to 3 and 3 to 8 of "HotWords".
     */
    private SpannableString buildTitle(String header, String content) {
        SpannableString s = new SpannableString(header + content);
        s.setSpan(new SpanUtils.FontSpan(SpanUtils.getFont()), 0, header.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.linegray)), 0, header.length(), 0);
        s.setSpan(new SpanUtils.DefaultFontSpan(), header.length(), header.length() + content.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brightgray)), header.length(), header.length() + content.length(), 0);
        return s;
    }

    private class HotWordAdapter extends com.a.a.a.a_2 {

        private Context context;
        private LayoutInflater inflater;

        public HotWordAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int a() {
            // The count stays zero until a config is bound, which keeps the row-building method
            // from reading a null config.
            return searchPageConfig == null ? 0 : searchPageConfig.getHotTerms().size();
        }

        @Override
        public View a(int i, View view, ViewGroup viewGroup) {
            // A passed-in view is reused, and a fresh row is inflated only when there is none.
            if (view == null) {
                view = inflater.inflate(R.layout.item_search_hot, null);
            }

            final TextView hotText = (TextView) ViewHolderUtils.get(view, R.id.hot_text);
            final ButterDraweeView hotIcon = (ButterDraweeView) ViewHolderUtils.get(view, R.id.hot_icon);

            final HotTerm hotTerm = searchPageConfig.getHotTerms().get(i);

            hotText.setText(hotTerm.getName());

            // The icon is hidden when the term's URL is null or empty and shown otherwise, so a
            // reused row never keeps the previous term's visibility.
            if (TextUtils.isEmpty(hotTerm.getIconUrl())) {
                hotIcon.setVisibility(View.GONE);
            } else {
                hotIcon.setVisibility(View.VISIBLE);
                hotIcon.setImageURI(hotTerm.getIconUrl());
            }

            return view;
        }
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_category, viewGroup, false);
            return new CategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
            categoryViewHolder.bind(searchPageConfig.getCategories().get(position));
        }

        @Override
        public int getItemCount() {
            return searchPageConfig == null ? 0 : searchPageConfig.getCategories().size();
        }

        /**
         * Ids come from the hashCode of the category name, with 0 for a null name; setHasStableIds
         * in initCategories relies on these ids.
         */
        @Override
        public long getItemId(int position) {
            String hash = searchPageConfig.getCategories().get(position).getName();
            return hash == null ? 0 : hash.hashCode();
        }

    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ButterDraweeView imageView;
        private Uri uri;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The root of the item layout is itself the drawee, so the whole cell is the click
            // target.
            imageView = (ButterDraweeView) itemView;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before the first bind does nothing, because uri is set only in bind;
                    // later clicks open the URL of the category last bound to this holder.
                    if (uri != null) {
                        getContext().startActivity(EditorIntents.forUri(uri));
                    }
                }
            });
        }

        public void bind(SearchCategory category) {
            imageView.setImageURI(category.getImage());
            uri = Uri.parse(category.getUrl());
        }
    }

}
