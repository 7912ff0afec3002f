package app.feed.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.FeedAdapter;
import app.util.ContextExtKt;

import com.by.butter.camera.entity.feed.Feed;

import java.util.HashSet;
import java.util.Set;

/**
 * Offsets depend on skippedPositions, which persists across calls, so results follow the order in
 * which RecyclerView requests offsets.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int halfSpacing;

    public Set<Integer> skippedPositions = new HashSet<>();

    public GridSpacingDecoration(Context context) {
        // Both values are converted from dp to pixels once here.
        spacing = ContextExtKt.dip2px(context, 10.0F);
        halfSpacing = ContextExtKt.dip2px(context, 2.0F);
    }

    /**
     * Header rows get no offsets. Gaps are wider in single-type layouts and narrower otherwise,
     * and a cell's column is its position shifted by one for each recorded wide item before it.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        FeedAdapter adapter = (FeedAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter.isHeaderPosition(position)) {
            return;
        }
        int space = adapter.getType() == FeedAdapter.SpanType.SINGLE
                ? spacing : halfSpacing;
        position -= adapter.getHeaderCount();
        Feed feed = adapter.getFeed(position);
        int span = feed != null
                ? feed.getSpan() : 1;
        // Items spanning several columns, or with span 0, are recorded and get no offsets; a
        // position recorded earlier that is now single-span is removed.
        if (span > 1 || span == 0) {
            skippedPositions.add(position);
            return;
        } else {
            if (skippedPositions.contains(position)) {
                skippedPositions.remove(position);
            }
        }

        int spanCount = adapter.getType().getSpanCount();

        int skipped = 0;
        for (Integer p : skippedPositions) {
            if (position > p) {
                skipped++;
            }
        }
        // For example, with spanCount 2 and a wide item recorded at position 3, position 4 becomes
        // adjPosition 5, column 1, giving space/2 on the left and 0 on the right.
        int adjPosition = position + skipped;
        outRect.bottom = space;
        if ((adjPosition + 1) % spanCount == 0) {
            outRect.right = 0;
        } else {
            outRect.right = space / 2;
        }
        int column = adjPosition % spanCount;
        if (column == 0) {
            outRect.left = 0;
        } else {
            outRect.left = space / 2;
        }
        // A first-column cell followed by a wide feed is itself recorded, which shifts later cells
        // by one more.
        if (column == 0) {
            Feed next = adapter.getFeed(position + 1);
            if (next != null
                    && (next.getSpan() > 1
                    || next.getSpan() == 0)) {
                skippedPositions.add(position);
            }
        }
    }

}
