/*
 * Abstract scroll listener that runs each time a RecyclerView settles. It walks the attached child
 * views and calls onFeedVisible for those that show a Feed from a FeedAdapter and are at least
 * partly on screen. Subclasses supply onFeedVisible. Nothing happens when the layout manager is
 * missing or the adapter is not a FeedAdapter.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.entity.feed.Feed;

import app.feed.adapter.FeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 监听item的展示状态
 */
public abstract class FeedVisibilityListener extends RecyclerView.OnScrollListener {
    /**
     * Reports the feeds that are at least partly visible, once per stop of scrolling (SCROLL_STATE_IDLE),
     * not on every scroll frame.
     */
    @Override
    public void onScrollStateChanged(@NotNull RecyclerView parent, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        RecyclerView.Adapter rawAdapter = parent.getAdapter();
        FeedAdapter adapter = rawAdapter instanceof FeedAdapter ? (FeedAdapter) rawAdapter : null;
        if (adapter == null) {
            return;
        }
        int childCount = parent.getChildCount();
        List<View> children = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            children.add(parent.getChildAt(i));
        }
        for (View child : children) {
            int scheme = parent.getChildAdapterPosition(child);
            // Adapter positions include header rows, so the header count is subtracted to get the
            // feed index; with 2 headers, position 5 maps to feed 3. Positions for which getFeed
            // gives null are skipped.
            Feed feed = adapter.getFeed(scheme - adapter.getHeaderCount());
            if (feed != null) {
                // false accepts partial visibility, and true counts a view whose edge lies exactly
                // on the boundary.
                if (layoutManager.isViewPartiallyVisible(child, false, true)) {
                    onFeedVisible(child, feed);
                }
            }
        }
    }

    public abstract void onFeedVisible(@NotNull View itemView, @NotNull Feed feed);
}
