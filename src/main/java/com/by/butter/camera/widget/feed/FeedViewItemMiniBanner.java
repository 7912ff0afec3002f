/*
 * Shows a feed item's mini banners as a horizontally scrolling RecyclerView of images; tapping one
 * logs a click with the image URL and opens its link. onFinishInflate binds the RecyclerView and
 * then builds its spacing, layout manager and adapter, so onFeedChanged needs inflation to be
 * finished. Each feed change copies the banner list into the adapter and redraws every item.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.HyperlinkImageContent;
import com.by.butter.camera.entity.feed.FeedMiniBanner;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.analytics.events.BannerEvents;
import app.feed.BaseFeedView;
import app.util.ContextExtKt;

import java.util.ArrayList;
import java.util.List;

public class FeedViewItemMiniBanner extends BaseFeedView<FeedMiniBanner> {

    @BindView(R.id.mini_banner)
    public RecyclerView mMiniBanner;

    public MiniBannerAdapter adapter;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // The setup must follow the bind, because it uses mMiniBanner.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        setFullSpan(true);

        // The divider is in pixels as a float; the offsets below truncate it when added to the int
        // Rect.
        final float divider = ContextExtKt.getDimension(getContext(), R.dimen.banner_divider);
        mMiniBanner.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The super call zeroes outRect, so the additions below start from 0.
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only the first item, or a view with no adapter position (-1), gets a left gap.
                // Every item gets a right gap, so three items give four equal gaps: before,
                // between and after.
                if (position < 1) {
                    outRect.left += divider;
                }
                outRect.right += divider;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mMiniBanner.setLayoutManager(manager);
        adapter = new MiniBannerAdapter();
        mMiniBanner.setAdapter(adapter);
    }

    public FeedViewItemMiniBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFeedChanged() {
        // adapter exists only after onFinishInflate; calling this earlier throws a
        // NullPointerException.
        adapter.setItems(getFeedObject().getBanners());
    }

    public class MiniBannerAdapter extends RecyclerView.Adapter<MiniBannerViewHolder> {
        /**
         * The adapter keeps its own list, so later changes to the feed's list do not reach it
         * until the next setItems.
         */
        public List<HyperlinkImageContent> items = new ArrayList<>();
        public Context context;

        public void setItems(List<HyperlinkImageContent> items) {
            // A null list leaves the adapter empty rather than failing.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            // Every change redraws all items; no diff is computed.
            notifyDataSetChanged();
        }

        @Override
        public MiniBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root must be a ButterDraweeView, or this cast throws.
            ButterDraweeView imageView = (ButterDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.mini_banner_item, parent, false);
            return new MiniBannerViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(MiniBannerViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    public class MiniBannerViewHolder extends RecyclerView.ViewHolder {
        public ButterDraweeView imageView;

        public MiniBannerViewHolder(ButterDraweeView view) {
            super(view);
            imageView = view;
        }

        public void bind(final HyperlinkImageContent content) {
            // The listener is replaced on every bind, so a recycled holder opens the banner it now
            // shows, not the one it showed before.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click is logged before the link opens, with the image URL as the
                    // identifier.
                    BannerEvents.INSTANCE.trackMiniBannerClick(content.getImageUrl());
                    openScheme(content.getUri());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            imageView.setImageUriWithRatio(content.getImageUrl(), true, true);
        }
    }
}
