/*
 * Tells a GridLayoutManager how many spans each feed row takes, reading rows from the FeedAdapter
 * given through setAdapter. An item row uses its own feed span when that is non-zero, and
 * otherwise the adapter's current span count. Header rows and the last row, which is the loading
 * footer, always take the adapter's span count.
 */
package app.feed.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.data.feed.FeedItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public FeedSpanSizeLookup() {
    }

    /**
     * Must be called before the layout manager asks for span sizes; each read of the adapter
     * throws an uninitialized-property exception while it is unset.
     */
    public final void setAdapter(@NotNull FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @NotNull
    public final FeedAdapter getAdapter() {
        FeedAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return adapter;
    }

    @Override
    public int getSpanSize(int position) {
        FeedAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // The last adapter row is the footer, so only earlier non-header rows look up an item.
        if (position < adapter.getItemCount() - 1) {
            FeedAdapter headerAdapter = this.adapter;
            if (headerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            if (!headerAdapter.isHeaderPosition(position)) {
                FeedAdapter itemAdapter = this.adapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }

                FeedAdapter countAdapter = this.adapter;
                if (countAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }

                // Shifts past the headers to get an item index; a position with no item gets a
                // span size of 0.
                FeedItem item = itemAdapter.getSchemaItem(position - countAdapter.getHeaderCount());
                if (item != null) {
                    Intrinsics.checkNotNullExpressionValue(item, "adapter.getSchemaItem(po\u2026.headerCount) ?: return 0");
                    int result = item.getFeedSpan();
                    // A stored span of 0 means none was set: in DOUBLE mode such an item takes 2
                    // spans, while an item with span 3 takes 3.
                    if (result == 0) {
                        FeedAdapter typeAdapter = this.adapter;
                        if (typeAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        }

                        FeedAdapter.SpanType itemSpanType = typeAdapter.getType();
                        Intrinsics.checkNotNullExpressionValue(itemSpanType, "adapter.type");
                        result = itemSpanType.getSpanCount();
                    }

                    return result;
                } else {
                    return 0;
                }
            }
        }

        FeedAdapter typeAdapter = this.adapter;
        if (typeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        FeedAdapter.SpanType spanType = typeAdapter.getType();
        Intrinsics.checkNotNullExpressionValue(spanType, "adapter.type");
        // SINGLE, DOUBLE and TRIPLE give 1, 2 and 3 spans.
        return spanType.getSpanCount();
    }

    private FeedAdapter adapter;
}
