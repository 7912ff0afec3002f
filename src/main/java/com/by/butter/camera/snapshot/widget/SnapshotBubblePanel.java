/*
 * Specialises BubblePanel for the snapshot screen: a three-column vertical grid of template
 * bubbles of list type "snapshot", with animation off and equal margins round every item. When the
 * base class applies a template, the choice is then passed on to the TemplateCallback, which
 * SnapshotBubbleLayout uses to hide itself and notify its own listener.
 */
package com.by.butter.camera.snapshot.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.widget.edit.BubblePanel;

/**
 * Template options for snapshot
 */
public class SnapshotBubblePanel extends BubblePanel {

    private Context context;
    private TemplateCallback callback;

    public interface TemplateCallback {
        void onTemplateSelected(Template t);
    }

    public SnapshotBubblePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected String getBubbleListType() {
        // Key handed to the base class to pick which bubble list to load.
        return "snapshot";
    }

    public void setCallback(TemplateCallback callback) {
        this.callback = callback;
    }

    @Override
    protected BubblePanel.BubbleAdapter getAdapter() {
        return new SnapshotBubbleAdapter();
    }

    @Override
    protected void applyTemplate(Template t) {
        // The base class applies the template first, so the callback hears of it only afterwards.
        super.applyTemplate(t);
        if (callback != null) {
            callback.onTemplateSelected(t);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three spans, orientation 1 (vertical), not reversed.
        return new GridLayoutManager(context, 3, 1, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Read on every offset call; equal margins on all sides put two margins between
                // neighbouring items.
                int margin = context.getResources().getDimensionPixelSize(R.dimen.bubble_item_margin);
                outRect.top = margin;
                outRect.bottom = margin;
                outRect.right = margin;
                outRect.left = margin;
                // leave room for the close button below the last item
                if (parent.g(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom += context.getResources().getDimensionPixelSize(R.dimen.snapshot_close_btn_size);
                }
            }
        };
    }

    @Override
    protected boolean isAnimationEnabled() {
        return false;
    }

    /**
     * Builds holders through the base adapter and changes only each new holder's drawee hierarchy.
     */
    private class SnapshotBubbleAdapter extends BubblePanel.BubbleAdapter {
        @Override
        public BubbleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BubbleViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            viewHolder.draweeView.getHierarchy().f(null);
            return viewHolder;
        }
    }

}
