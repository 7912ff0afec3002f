package app.feed.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.data.feed.FeedItem;

import l.v1.d.i0;

import org.jetbrains.annotations.NotNull;

/**
 * Gives each row's column span from the bound FeedAdapter; setAdapter must be called before the
 * lookup is used.
 */
public final class FeedSpanSizeLookup extends GridLayoutManager.c_2 {

    public FeedSpanSizeLookup() {
    }

    public final void setAdapter(@NotNull FeedAdapter adapter) {
        i0.f(adapter, "<set-?>");
        this.adapter = adapter;
    }

    @NotNull
    public final FeedAdapter getAdapter() {
        FeedAdapter adapter = this.adapter;
        if (adapter == null) {
            i0.k("adapter");
        }

        return adapter;
    }

    @Override
    public int b(int position) {
        FeedAdapter adapter = this.adapter;
        if (adapter == null) {
            i0.k("adapter");
        }

        // The last row is the footer, which falls through to the full span type below together
        // with the headers.
        if (position < adapter.a() - 1) {
            FeedAdapter headerAdapter = this.adapter;
            if (headerAdapter == null) {
                i0.k("adapter");
            }

            if (!headerAdapter.isHeaderPosition(position)) {
                FeedAdapter itemAdapter = this.adapter;
                if (itemAdapter == null) {
                    i0.k("adapter");
                }

                FeedAdapter countAdapter = this.adapter;
                if (countAdapter == null) {
                    i0.k("adapter");
                }

                // Header rows are excluded here, so item indexes are the adapter position minus
                // the header count.
                FeedItem item = itemAdapter.getSchemaItem(position - countAdapter.getHeaderCount());
                if (item != null) {
                    i0.a(item, "adapter.getSchemaItem(po\u2026.headerCount) ?: return 0");
                    int result = item.getFeedSpan();
                    // An item span of 0 means the item did not set one, so the adapter's current
                    // span count is used instead.
                    if (result == 0) {
                        FeedAdapter typeAdapter = this.adapter;
                        if (typeAdapter == null) {
                            i0.k("adapter");
                        }

                        FeedAdapter.SpanType itemSpanType = typeAdapter.getType();
                        i0.a(itemSpanType, "adapter.type");
                        result = itemSpanType.getSpanCount();
                    }

                    return result;
                } else {
                    // A missing item gets a span of 0.
                    return 0;
                }
            }
        }

        FeedAdapter typeAdapter = this.adapter;
        if (typeAdapter == null) {
            i0.k("adapter");
        }

        FeedAdapter.SpanType spanType = typeAdapter.getType();
        i0.a(spanType, "adapter.type");
        return spanType.getSpanCount();
    }

    private FeedAdapter adapter;
}
