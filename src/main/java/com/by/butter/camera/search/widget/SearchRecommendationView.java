/*
 * Shows two tag panels on a search screen: hot words delivered asynchronously from a Realm cache
 * query, and a recent-search history stored as a JSON string array in app preferences.
 * initialize() wires both lists. It must run after inflation has bound the views, and before
 * addHistory, because loadHistory creates history and its adapter. Tapping a tag in either list
 * moves its name to the front of the history and forwards it to the OnHotWordClickListener.
 * History edits stay in memory until saveHistory writes them back under the same preference key
 * that loadHistory reads.
 */
package com.by.butter.camera.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.feed.adapter.HotSearchAdapter;
import app.cache.CacheRealmManager;
import app.cache.RealmConsumer;
import app.gson.GsonProvider;
import com.by.butter.camera.entity.HotTerm;
import app.search.SearchRecommendation;
import app.feed.decoration.HotWordsDividerDecoration;
import app.config.AppPreferences;
import io.realm.RealmResults;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

@NBSInstrumented
public class SearchRecommendationView extends ConstraintLayout {

    /**
     * Maximum number of history entries kept after addHistory trims the list and written out by
     * persistHistory.
     */
    public static final int HISTORY_LIMIT = 15;

    /**
     * In-memory history, newest first. It is null until loadHistory runs, and addHistory trimming
     * and persistHistory each replace it with a new list rather than only mutating it.
     */
    public List<HotTerm> history;
    public Gson gson = GsonProvider.buildDefault();
    public HotSearchAdapter historyAdapter;
    public HotSearchAdapter hotWordsAdapter;

    @BindView(R.id.history_list)
    public RecyclerView mHistoryList;

    @BindView(R.id.history_clear)
    public View mHistoryClear;

    @BindView(R.id.hot_words_list)
    public RecyclerView mHotTermsList;

    @BindView(R.id.hotwords)
    public View mHotWordsPanel;

    @BindView(R.id.history)
    public View mHistoryPanel;

    /**
     * Holds the handle returned by findAllAsync. It is typed as Object, so onDetachedFromWindow
     * removes listeners only when it is a RealmResults.
     */
    public Object subscription;
    public OnHotWordClickListener hotWordClickListener;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the cache consumer reads it to
     * decide whether to update the views.
     */
    public boolean attached;

    public SearchRecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this ConstraintLayout. The @BindView fields stay null until
        // onFinishInflate binds them.
        View.inflate(context, R.layout.view_search_recommendation, this);
    }

    public void setOnHotWordClickListener(OnHotWordClickListener hotWordClickListener) {
        this.hotWordClickListener = hotWordClickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /**
     * The subscription is made once, on the first initialize(), and the view never comes back to a
     * window: the edit screen inflates a new one each time. So it ends here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (subscription instanceof RealmResults) {
            ((RealmResults<?>) subscription).removeAllChangeListeners();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields. initialize() uses them, so it must be called after this.
        ButterKnife.bind(this);
    }

    /**
     * Both adapters share this listener, so tapping a hot word also records it in history. Items
     * with a null or empty name are ignored; otherwise the name is first moved to the front of
     * history and then dispatched to the listener.
     */
    public HotSearchAdapter.OnItemClickListener historyClickListener = new HotSearchAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HotTerm item) {
            String keyword = item.getName();
            if (!TextUtils.isEmpty(keyword)) {
                addHistory(keyword);
                dispatchHotWordClick(item.getName());
            }
        }
    };

    private void setupHotWords() {
        // The null check makes the adapter setup and the cache subscription happen once, however
        // often initialize() is called.
        if (hotWordsAdapter == null) {
            hotWordsAdapter = new HotSearchAdapter(getContext());
            hotWordsAdapter.setListener(historyClickListener);
            mHotTermsList.setAdapter(hotWordsAdapter);
            mHotTermsList.setLayoutManager(new FlexboxLayoutManager(getContext()));
            mHotTermsList.addItemDecoration(new HotWordsDividerDecoration(getContext()));
            CacheRealmManager.cacheClass(SearchRecommendation.class);
            // The consumer receives SearchRecommendation results from the async query, and their
            // hot terms replace what the hot-words list shows.
            subscription = CacheRealmManager.findAllAsync(SearchRecommendation.class, new RealmConsumer<SearchRecommendation>() {
                @Override
                public void accept(SearchRecommendation element) {
                    // Cache updates that arrive while the view is off its window are dropped so
                    // detached views are not touched.
                    if (!attached) {
                        return;
                    }
                    showHotWords(element.getHotTerms());
                }
            });
        }
    }

    private void showHotWords(List<HotTerm> hotWords) {
        // A null or empty list hides the whole hot-words panel instead of showing an empty list;
        // the adapter keeps its previous items.
        if (hotWords == null || hotWords.size() == 0) {
            mHotWordsPanel.setVisibility(View.GONE);
        } else {
            mHotWordsPanel.setVisibility(View.VISIBLE);
            hotWordsAdapter.setItems(hotWords);
        }
    }


    private void dispatchHotWordClick(String hotWord) {
        if (hotWordClickListener != null) {
            hotWordClickListener.onHotWordClick(hotWord);
        }
    }

    private void loadHistory() {
        // A missing key falls back to "[]", which parses to an empty list and leaves the history
        // panel hidden.
        String historyRecords = AppPreferences.getString("edit_search_history", "[]");
        if (history == null) {
            history = new ArrayList<>();
        }
        // Clearing before parsing makes a repeated call reload from preferences rather than
        // append, and it discards any unsaved in-memory changes.
        history.clear();
        // If the stored text is not valid JSON, fromJson throws before any item is added, the
        // exception is ignored, and history stays empty. Example: stored ["cat","dog"] becomes the
        // HotTerms cat then dog, in stored order.
        try {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> historyList = (List<String>) (!(gson instanceof Gson) ? gson.fromJson(historyRecords, type)
                    : NBSGsonInstrumentation.fromJson(gson, historyRecords, type));
            for (String word : historyList) {
                history.add(new HotTerm(word));
            }
        } catch (JsonParseException ignored) {
        }
        Timber.d("loadHistory: %s", history.toString());
        // The adapter, layout manager, divider and clear button are wired on the first load only;
        // later loads just refresh the items.
        if (historyAdapter == null) {
            historyAdapter = new HotSearchAdapter(getContext());
            historyAdapter.setListener(historyClickListener);
            mHistoryList.setAdapter(historyAdapter);
            mHistoryList.setLayoutManager(new FlexboxLayoutManager(getContext()));
            mHistoryList.addItemDecoration(new HotWordsDividerDecoration(getContext()));
            mHistoryClear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    clearAllHistory();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        refreshHistoryPanel();
    }

    /**
     * Passing null to removeHistoryItem empties the list, and the panel then hides. Preferences
     * keep the old entries until saveHistory is called.
     */
    private void clearAllHistory() {
        removeHistoryItem(null);
        refreshHistoryPanel();
    }

    private boolean hasHistory() {
        return history != null && history.size() != 0;
    }

    /**
     * A null keyword clears everything. Otherwise only the first entry whose name equals the
     * keyword is removed, and a keyword that is not present leaves the list unchanged.
     */
    private void removeHistoryItem(String keyword) {
        if (keyword == null) {
            history.clear();
        } else {
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).getName().equals(keyword)) {
                    history.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Moves an existing keyword to index 0, or inserts a new one there. Example: [a, b, c] plus b
     * becomes [a, c] and then [b, a, c]. With 15 entries, a new keyword raises the size to 16, and
     * subList(0, 15) drops the oldest, last entry. history must already exist, so initialize()
     * must have run.
     */
    public void addHistory(String keyword) {
        removeHistoryItem(keyword);
        history.add(0, new HotTerm(keyword));
        if (history.size() > HISTORY_LIMIT) {
            // subList returns a view backed by the previous list; persistHistory later replaces it
            // with a separate LinkedList copy.
            history = history.subList(0, HISTORY_LIMIT);
        }
        refreshHistoryPanel();
    }

    private void refreshHistoryPanel() {
        // historyAdapter is touched only when there is history. loadHistory creates it before its
        // first refresh.
        if (!hasHistory()) {
            mHistoryPanel.setVisibility(View.GONE);
        } else {
            mHistoryPanel.setVisibility(View.VISIBLE);
            historyAdapter.setItems(history);
        }
    }


    /**
     * Copies at most HISTORY_LIMIT entries in order and stores their names as a JSON array of
     * strings under the key that loadHistory reads. It then replaces history with the copied list.
     * An empty history is written as an empty array.
     */
    private void persistHistory() {
        List<HotTerm> itemHolders = new LinkedList<>();
        List<String> keywords = new LinkedList<>();


        for (int i = 0; i < history.size() && i < HISTORY_LIMIT; i++) {
            itemHolders.add(history.get(i));
            keywords.add(history.get(i).getName());
        }
        String content = !(gson instanceof Gson) ? gson.toJson(keywords) : NBSGsonInstrumentation.toJson(gson, keywords);
        history = itemHolders;
        AppPreferences.putString("edit_search_history", content);
    }

    public void saveHistory() {
        persistHistory();
    }

    /**
     * Sets up hot words and their cache subscription before loading history. Call it after
     * inflation; calling it again reloads history from preferences.
     */
    public void initialize() {
        setupHotWords();
        loadHistory();
    }


    /**
     * Receives the name of a tapped hot word or history entry. By the time it is called, that name
     * is already at the front of history.
     */
    public interface OnHotWordClickListener {
        void onHotWordClick(String hotword);
    }


}
