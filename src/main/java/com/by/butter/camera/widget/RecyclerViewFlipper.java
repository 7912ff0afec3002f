package com.by.butter.camera.widget;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list smoothly until a chosen item sits in its middle. The host view forwards its
 * computeScroll calls here, so each frame moves the list one step further.
 */
public class RecyclerViewFlipper {

    private static final int DURATION = 300;

    private final View host;
    private final RecyclerView recyclerView;
    private final Scroller scroller;
    private int lastX;
    private int lastY;

    public RecyclerViewFlipper(View host, RecyclerView recyclerView) {
        this.host = host;
        this.recyclerView = recyclerView;
        this.scroller = new Scroller(host.getContext(), new DecelerateInterpolator());
    }

    private boolean isVertical() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
    }

    /**
     * Moves the item at the adapter position to the middle of the list. An item that is not laid
     * out is first brought on screen, then centred.
     */
    public void flipTo(final int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            recyclerView.scrollToPosition(position);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.findViewHolderForAdapterPosition(position) != null) {
                        flipTo(position);
                    }
                }
            });
            return;
        }
        View item = holder.itemView;
        int dx = 0;
        int dy = 0;
        if (isVertical()) {
            dy = (item.getTop() + item.getBottom()) / 2 - recyclerView.getHeight() / 2;
        } else {
            dx = (item.getLeft() + item.getRight()) / 2 - recyclerView.getWidth() / 2;
        }
        scroller.forceFinished(true);
        lastX = 0;
        lastY = 0;
        scroller.startScroll(0, 0, dx, dy, DURATION);
        host.postInvalidateOnAnimation();
    }

    /**
     * Advances a running flip by one frame.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            recyclerView.scrollBy(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
            host.postInvalidateOnAnimation();
        }
    }
}
