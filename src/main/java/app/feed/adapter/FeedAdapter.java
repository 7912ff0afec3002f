/*
 * Feeds a RecyclerView with a Realm-backed list of feed items, with header views above them and
 * one loading footer row below. getViewType packs each row's kind, the current span mode and any
 * live-photo or video flag into one int. onCreateViewHolder unpacks those same bits to choose a
 * layout, and onBindViewHolder binds the item found at the position minus the header count.
 * bindFeedList must run before items are read: it loads the items and hooks a listener on the
 * list's tracker that turns each change into an insert, a remove or a full refresh. Positions run
 * headers first, then items, then the footer.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.data.feed.FeedItem;
import app.data.feed.FeedRequestContext;
import app.data.feed.FeedSource;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.feed.BaseFeedView;
import app.font.StringUtils;
import timber.log.Timber;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.widget.LoadingFooter;
import com.by.butter.camera.widget.feed.FeedViewItemArticle;
import com.by.butter.camera.widget.feed.FeedViewItemArticlePoster;
import com.by.butter.camera.widget.feed.FeedViewItemBanner;
import com.by.butter.camera.widget.feed.FeedViewItemButtons;
import com.by.butter.camera.widget.feed.FeedViewItemInteractiveCard;
import com.by.butter.camera.widget.feed.FeedViewItemLink;
import com.by.butter.camera.widget.feed.FeedViewItemMiniBanner;
import com.by.butter.camera.widget.feed.FeedViewItemTilingFull;
import com.by.butter.camera.widget.feed.FeedViewItemTilingPoster;
import com.by.butter.camera.widget.feed.FeedViewItemUpload;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class FeedAdapter extends RecyclerView.Adapter<FeedViewHolder> {

    private LayoutInflater inflater;

    // A view type holds the main type in bits 20-23, the span in bits 16-19 and media flags in bits 8-9.
    public static final int MAIN_TYPE_MASK = 0xf00000;
    public static final int TYPE_LOADING_FOOTER = 0x100000;
    /**
     * Header rows use TYPE_HEADER plus the header's index, such as 0xf00002 for the third header;
     * the index sits in the low bits, so masking still gives TYPE_HEADER and onCreateViewHolder
     * gets the index back by subtracting.
     */
    public static final int TYPE_HEADER = 0xf00000;
    public static final int SPAN_MASK = 0x0f0000;
    public static final int SPAN_SINGLE = 0x010000;
    public static final int SPAN_DOUBLE = 0x020000;
    public static final int SPAN_TRIPLE = 0x030000;

    /**
     * A packed type is the main type OR span bits OR media flag: a video tile in DOUBLE mode is
     * 0x300000 | 0x020000 | 0x200 = 0x320200, which masks back to TYPE_TILING and SPAN_DOUBLE.
     */
    public static final int TYPE_RECOMMENDED_USER = 0x200000;
    public static final int TYPE_TILING = 0x300000;
    public static final int TYPE_UPLOAD = 0x400000;
    public static final int TYPE_ARTICLE = 0x500000;
    public static final int TYPE_LINK = 0x700000;
    public static final int TYPE_BANNER = 0x800000;
    public static final int TYPE_MINI_BANNER = 0x900000;
    public static final int TYPE_BUTTONS = 0xa00000;
    public static final int TYPE_INTERACTIVE_CARD = 0xb00000;
    public static final int FLAG_LIVEPHOTO = 0x100;
    public static final int FLAG_VIDEO = 0x200;

    /**
     * getSpanCount maps SINGLE, DOUBLE and TRIPLE to 1, 2 and 3 by ordinal, so the order of the
     * constants matters; fromOrdinal returns null for an ordinal outside 0 to 2 instead of
     * throwing.
     */
    public enum SpanType {
        SINGLE,
        DOUBLE,
        TRIPLE;

        public int getSpanCount() {
            return ordinal() + 1;
        }

        public static SpanType fromOrdinal(int ordinal) {
            if (ordinal >= 0 && ordinal < SpanType.values().length) {
                return SpanType.values()[ordinal];
            } else {
                return null;
            }
        }
    }

    private RealmResults<FeedItem> items;
    private AppComponent exposureTracker;
    private Context context;
    private RecyclerView recyclerView;

    private RealmChangeListener<FeedSource> changeListener;
    /**
     * Sequence number of the last tracker change handled; it starts at 0, so the first change is
     * expected to carry position 1.
     */
    private int lastChangeSeq;
    private FeedSource currentResults;
    private FeedRequestContext feedList;

    private SpanType spanType = SpanType.SINGLE;
    private List<View> headerViews = new LinkedList<>();
    /**
     * Set when the footer holder is created; showLoadingFooter and hideLoadingFooter do nothing
     * before that.
     */
    private LoadingFooter loadingFooter;

    private IdMapper idMapper = new IncrementingIdMapper();

    public void clearHeaderViews() {
        headerViews.clear();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public SpanType getType() {
        return spanType;
    }

    public void showLoadingFooter() {
        if (loadingFooter != null) loadingFooter.showLoading();
    }

    public void hideLoadingFooter() {
        if (loadingFooter != null) loadingFooter.hideLoading();
    }

    public FeedAdapter(Context context) {
        this.context = context;
        // Dagger component built once per adapter and used only to inject dependencies into each
        // feed view made in onCreateViewHolder.
        this.exposureTracker = DaggerAppComponent.builder().appModule(new AppModule(context)).build();
        inflater = LayoutInflater.from(context);
        // Stable ids are turned on, so each row's id comes from getItemId(int position) below.
        setHasStableIds(true);
    }

    @Nullable
    public Feed getFeed(int position) {
        FeedItem feedItem = getSchemaItem(position);
        if (feedItem != null) {
            return feedItem.getFeed();
        } else {
            return null;
        }
    }

    @Nullable
    public FeedItem getSchemaItem(int position) {
        // The index is into the item list, not the adapter; an out-of-range index, including the
        // one the footer maps to, gives null. items must already be set by bindFeedList.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void setSpanType(SpanType spanType) {
        this.spanType = spanType;
        // The span mode is part of every item's view type, so all rows are rebuilt to get layouts
        // for the new mode.
        notifyDataSetChanged();
    }

    public boolean isLoadingFooterPosition(int position) {
        // Always false until the footer view has been created in onCreateViewHolder.
        return loadingFooter != null && position == getTotalCount() - 1;
    }

    public boolean isHeaderPosition(int position) {
        // With two headers, only positions 0 and 1 are header positions.
        return headerViews.size() > position;
    }

    private int getTotalCount() {
        // Headers, then items, then one footer row. Items count as zero before bindFeedList or
        // once the Realm results are no longer valid, so an unbound adapter still shows its
        // headers and the footer. Example: 2 headers and 5 items give 8 rows, with the footer at
        // 7.
        return headerViews.size() + (items == null || !items.isValid() ? 0 : items.size()) + 1;
    }

    /**
     * ORs in the span bits for the current mode and leaves the main type bits as given.
     */
    private int applySpanFlags(int typeId) {
        switch (spanType) {
            case SINGLE:
                typeId |= SPAN_SINGLE;
                break;
            case DOUBLE:
                typeId |= SPAN_DOUBLE;
                break;
            case TRIPLE:
                typeId |= SPAN_TRIPLE;
                break;
        }
        return typeId;
    }

    private int getViewType(final int position) {
        // Headers are checked before the footer, so any index below the header count is a header.
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }

        if (position == getTotalCount() - 1) {
            return TYPE_LOADING_FOOTER;
        }

        if (position > getTotalCount()) {
            return 0;
        }

        // Shifts past the headers before reading the item; a missing item or feed gives 0, which
        // onCreateViewHolder turns into an empty placeholder view.
        Feed feed = getFeed(position - headerViews.size());
        if (feed == null) return 0;

        String feedType = feed.getFeedType();
        if (StringUtils.isEmpty(feedType)) {
            Timber.i("feed type is empty");
            return 0;
        }

        // image, livephoto and video share the tiling main type and differ only by the media flag
        // bits, which the single-column layout reads to set its video type. Unknown types are
        // logged and give 0.
        switch (feedType) {
            case "image":
            case "livephoto":
            case "video":
                int typeId = applySpanFlags(TYPE_TILING);
                if ("livephoto".equals(feedType)) {
                    typeId |= FLAG_LIVEPHOTO;
                } else if ("video".equals(feedType)) {
                    typeId |= FLAG_VIDEO;
                }
                return typeId;
            case "article":
                return applySpanFlags(TYPE_ARTICLE);
            case "upload":
                return applySpanFlags(TYPE_UPLOAD);
            case "recommendedUser":
                return applySpanFlags(TYPE_RECOMMENDED_USER);
            case "banner":
                return applySpanFlags(TYPE_BANNER);
            case "miniBanner":
                return applySpanFlags(TYPE_MINI_BANNER);
            case "link":
                return applySpanFlags(TYPE_LINK);
            case "buttons":
                return applySpanFlags(TYPE_BUTTONS);
            case "interactiveCard":
                return applySpanFlags(TYPE_INTERACTIVE_CARD);
            default:
                Timber.i("unexpected feed type: %s", feedType);
        }

        return 0;
    }

    public void addHeaderView(View view) {
        // The same view is never added twice, so each header keeps a distinct index.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }
    }

    /**
     * Hands out ids 1, 2, 3 in first-seen order and remembers them, so a repeated key gets the
     * same id: "a" gives 1, "b" gives 2, and "a" gives 1 again. The map grows with each new key.
     */
    public static class IncrementingIdMapper implements IdMapper {

        private int counter = 0;
        private Map<String, Integer> ids = new HashMap<>();

        @Override
        public int getStableId(String unstableId) {
            if (ids.containsKey(unstableId)) {
                return ids.get(unstableId);
            }
            counter++;
            ids.put(unstableId, counter);
            return counter;
        }
    }

    public interface IdMapper {
        int getStableId(String unstableId);
    }

    public void setIdMapper(@NonNull IdMapper idMapper) {
        if (idMapper == null) return;
        this.idMapper = idMapper;
    }


    public boolean bindFeedList(FeedRequestContext feedList) {
        // One listener is created lazily and reused across binds, so the same instance can be
        // detached from the previous tracker.
        if (changeListener == null) {
            changeListener = new RealmChangeListener<FeedSource>() {
                @Override
                public void onChange(@Nonnull FeedSource element) {
                    // Each change carries a sequence number in getPosition(). Changes that arrive
                    // in order become exact range inserts or removes; anything else falls back to
                    // a full refresh.
                    if (element.isValid()) {
                        // STATE_DONE or a skipped change sequence refreshes the whole list.
                        if (element.getType() == FeedSource.STATE_DONE || element.getPosition() != lastChangeSeq + 1) {
                            // With lastChangeSeq at 4, a change numbered 6 means one was missed,
                            // and only a full refresh keeps the row count consistent.
                            FeedAdapter.this.notifyDataSetChanged();
                        } else if (element.getType() == FeedSource.STATE_LINKED) {
                            // Item indexes are shifted by the header count to get adapter
                            // positions: 3 items linked at start 0 under 2 headers insert rows 2
                            // to 4.
                            FeedAdapter.this.notifyItemRangeInserted(element.getStart() + headerViews.size(), element.getLength());
                            if (element.getStart() + headerViews.size() == 0) {
                                // The list scrolls to the top only when the insert lands at
                                // adapter position 0, which needs no headers and a start of 0.
                                // This relies on recyclerView having been stored by
                                // onAttachedToRecyclerView.
                                recyclerView.scrollToPosition(0);
                            }
                        } else if (element.getType() == FeedSource.STATE_NEW) {
                            // STATE_NEW here is an item taken out of the list (FeedRequestContext.removeImage).
                            FeedAdapter.this.notifyItemRangeRemoved(element.getStart() + headerViews.size(), element.getLength());
                        }
                        // Recorded after a full refresh too, so the next in-order change is judged
                        // against this one.
                        lastChangeSeq = element.getPosition();
                    }
                }
            };
        }
        // Detaches from the previous tracker before switching, so its changes no longer reach this
        // adapter.
        if (currentResults != null) {
            currentResults.removeChangeListener(changeListener);
        }
        this.feedList = feedList;
        currentResults = this.feedList.getTracker();
        // Clears every listener on the new tracker, including any registered elsewhere, before
        // adding this adapter's.
        currentResults.removeAllChangeListeners();
        currentResults.addChangeListener(changeListener);
        // Items are a live query over the list's feed images; the return value tells whether
        // anything was loaded.
        items = this.feedList.getFeedImages().where().findAll();
        notifyDataSetChanged();

        return items != null && items.size() > 0;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseFeedView baseFeedView = null;
        // Unpacks the view type built by getViewType; the local spanType holds the raw span bits,
        // not the enum field.
        int mainType = viewType & MAIN_TYPE_MASK;

        int spanType = (viewType & SPAN_MASK);

        if (mainType == TYPE_LOADING_FOOTER) {
            // Each new footer holder replaces the stored footer, so showLoadingFooter and
            // hideLoadingFooter act on the most recently created one.
            loadingFooter = (LoadingFooter) inflater.inflate(R.layout.loading_footer, parent, false);
            return new FeedViewHolder(loadingFooter);
        } else if (mainType == TYPE_HEADER) {
            // Subtracting TYPE_HEADER gives the header index: 0xf00001 gives header 1.
            return new FeedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        } else {
            if (mainType == TYPE_UPLOAD) {
                // DOUBLE and TRIPLE share the poster layout; SINGLE gets the full-width layout.
                if (spanType == SPAN_DOUBLE || spanType == SPAN_TRIPLE) {
                    baseFeedView = (FeedViewItemUpload) inflater.inflate(R.layout.feed_view_item_uploading_poster, parent, false);
                    ((FeedViewItemUpload) baseFeedView).setPoster(true);
                } else {
                    baseFeedView = (FeedViewItemUpload) inflater.inflate(R.layout.feed_view_item_uploading, parent, false);
                    ((FeedViewItemUpload) baseFeedView).setPoster(false);
                }
            } else if (mainType == TYPE_RECOMMENDED_USER) {
                baseFeedView = (BaseFeedView) inflater.inflate(R.layout.feed_view_item_recommendation, parent, false);
            } else if (mainType == TYPE_TILING) {
                if (spanType == SPAN_DOUBLE || spanType == SPAN_TRIPLE) {
                    baseFeedView = (FeedViewItemTilingPoster) inflater.inflate(R.layout.feed_view_item_tiling_poster, parent, false);
                } else if (spanType == SPAN_SINGLE) {
                    // Video takes priority if both flags are set, though getViewType sets at most
                    // one.
                    boolean isLivePhoto = (viewType & FLAG_LIVEPHOTO) == FLAG_LIVEPHOTO;
                    boolean isVideo = (viewType & FLAG_VIDEO) == FLAG_VIDEO;
                    // 1: plain image, 2: live photo, 4: video
                    int videoType = 1;
                    if (isVideo) {
                        videoType = 4;
                    } else if (isLivePhoto) {
                        videoType = 2;
                    }
                    baseFeedView = (BaseFeedView) inflater.inflate(R.layout.feed_view_item_tiling_full, parent, false);
                    Timber.d("video type:%s", videoType);
                    ((FeedViewItemTilingFull) baseFeedView).setVideoType(videoType);
                    ((FeedViewItemTilingFull) baseFeedView).bindListeners();
                }
            } else if (mainType == TYPE_ARTICLE) {
                // Any span other than SINGLE falls to the poster layout.
                if (spanType == SPAN_SINGLE) {
                    baseFeedView = (FeedViewItemArticle) inflater.inflate(R.layout.feed_view_item_article, parent, false);
                } else {
                    baseFeedView = (FeedViewItemArticlePoster) inflater.inflate(R.layout.feed_view_item_article_poster, parent, false);
                }
            } else if (mainType == TYPE_LINK) {
                baseFeedView = (FeedViewItemLink) inflater.inflate(R.layout.feed_view_item_link, parent, false);
            } else if (mainType == TYPE_BANNER) {
                baseFeedView = (FeedViewItemBanner) inflater.inflate(R.layout.feed_view_item_banner, parent, false);
            } else if (mainType == TYPE_MINI_BANNER) {
                baseFeedView = (FeedViewItemMiniBanner) inflater.inflate(R.layout.feed_view_item_mini_banner, parent, false);
            } else if (mainType == TYPE_BUTTONS) {
                baseFeedView = (FeedViewItemButtons) inflater.inflate(R.layout.feed_view_item_buttons, parent, false);
            } else if (mainType == TYPE_INTERACTIVE_CARD) {
                baseFeedView = (FeedViewItemInteractiveCard) inflater.inflate(R.layout.feed_view_item_interactive_card, parent, false);
            }

            // Unknown main types, type 0 and tiling without span bits end here. An empty View
            // keeps the row and makes getFeedItemView return null, so binding skips it.
            if (baseFeedView == null) {
                Timber.d("null view holder, viewType: %s", viewType);
                return new FeedViewHolder(new View(context, null));
            }

            // Dependencies are injected before the view is wrapped, so before any bind.
            exposureTracker.injectFeedList(baseFeedView);

            return new FeedViewHolder(baseFeedView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for the scroll-to-top step in the change listener.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        // The view type is recomputed from the position, using the same header and footer rules as
        // creation, so header and footer rows are skipped.
        int viewType = getViewType(position);

        int mainType = viewType & MAIN_TYPE_MASK;

        if (mainType == TYPE_LOADING_FOOTER || mainType == TYPE_HEADER) return;

        BaseFeedView feedItem = holder.getFeedItemView();
        if (feedItem != null) {
            // The item index is the adapter position minus the header count, matching getViewType.
            FeedItem item = items.get(position - headerViews.size());

            if (item != null) feedItem.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Headers use their View id and items use their Feed's hashCode; the footer maps past the
        // last item, finds no feed and gets 0, like any row without a feed.
        if (position < headerViews.size()) {
            return headerViews.get(position).getId();
        }
        Feed feed = getFeed(position - headerViews.size());
        if (feed == null) return 0;
        return feed.hashCode();
    }
}
