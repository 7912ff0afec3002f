/*
 * Coordinates a collapsible header, a ViewPager below it and the current page's list as one
 * vertical scroll offset. The offset runs from 0 (header fully shown) downward: the first
 * headerHeight pixels slide the header and pager up, and anything past that becomes the list's
 * scroll position. Touches are intercepted once a vertical move passes the touch slop, and
 * dragging then sets the offset directly. On release, an OverScroller fling keeps driving the same
 * offset from computeScroll. A list must be set through setCurrentRecyclerView before any touch is
 * handled.
 */
package com.by.butter.camera.widget.activity;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.by.butter.camera.R;
import android.widget.OverScroller;
import com.by.butter.camera.widget.TrackedRecyclerView;

public class ButterActivityScrollView extends FrameLayout {

    private static final String TAG = "ActivityScrollView";

    private View headerView;
    private ViewPager viewPager;
    private TrackedRecyclerView recyclerView;

    /**
     * Measured header height; 0 means not yet set, so onMeasure positions the pager on the next
     * pass.
     */
    private int headerHeight;

    private OverScroller flingScroller;
    /**
     * Combined offset captured when a drag starts: header Y minus the list's scrolled distance, on
     * the same scale that applyScrollOffset takes.
     */
    private float headerOffset = 0;

    /**
     * Y of the touch that began the drag. It is not updated during moves, so each move adds the
     * total displacement since the drag began to headerOffset.
     */
    private float lastTouchY;
    private float touchDownY;
    private boolean dragging;

    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int touchSlop;

    public ButterActivityScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingScroller = new OverScroller(context);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerView = findViewById(R.id.header);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    public void setCurrentRecyclerView(TrackedRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // While headerHeight is 0, including when the header measures 0, this branch runs on every
        // pass.
        if (headerHeight == 0) {
            // first time initialization
            headerHeight = headerView.getMeasuredHeight();
            viewPager.setY(headerView.getMeasuredHeight());
        } else {
            // Keeps the pager's position relative to a resized header; for example, a header
            // growing from 300 to 340 pixels moves a pager at Y 300 down to 340.
            int dy = headerView.getMeasuredHeight() - headerHeight;
            if (dy != 0) {
                // header height has changed
                headerHeight = headerView.getMeasuredHeight();
                viewPager.setY(dy + viewPager.getY());
            }
        }
        invalidate();
    }

    private void beginDrag(MotionEvent ev) {
        dragging = true;
        lastTouchY = ev.getY();
        // Example: a header at -300 and a list scrolled 200 gives -500, which applyScrollOffset
        // maps back to the same layout.
        headerOffset = headerView.getY() - recyclerView.getScrolledY();
        flingScroller.abortAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView == null) {
            return false;
        }

        velocityTracker.addMovement(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                // Returning false below lets the child still receive this down event while the
                // drag start is already recorded.
                beginDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(touchDownY - ev.getY());
                // Past the slop, later events go to onTouchEvent instead of the child.
                if (dy > touchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (recyclerView == null) {
            return false;
        }

        velocityTracker.addMovement(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down event.
                beginDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                int currentY = (int) headerView.getY() - recyclerView.getScrolledY();
                flingScroller.abortAnimation();
                // Flings the offset with no lower bound and an upper bound of 0, so the header
                // cannot travel past its fully shown position.
                flingScroller.fling(0, currentY,
                        0, (int) vy,
                        0, 0,
                        Integer.MIN_VALUE, 0);
                // Triggers the redraw whose computeScroll advances the fling.
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                applyScrollOffset(ev.getY() - lastTouchY + headerOffset);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!dragging) {
            if (recyclerView == null) {
                return;
            }
            if (flingScroller.computeScrollOffset()) {
                if (viewPager.getY() == 0 && !recyclerView.canScrollVertically(1)) {
                    // header is fully collapsed and the list can't scroll any further:
                    // stop the fling
                    flingScroller.abortAnimation();
                }
                applyScrollOffset(flingScroller.getCurrY());
                // Requests another frame so the fling continues until the scroller finishes or is
                // aborted.
                invalidate();
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports scrollable whenever the header is away from its resting position, whichever
        // direction is asked.
        return headerView.getY() != 0;
    }

    /**
     * Maps a combined offset onto header, pager and list. With headerHeight 300: a y of 0 or more
     * shows the header fully and scrolls the list to its top; y -120 puts the header at -120 and
     * the pager at 180; y -500 collapses the header, pins the pager at 0 and scrolls the list to
     * 200.
     */
    private void applyScrollOffset(float y) {
        if (y >= 0) {
            if (recyclerView.getScrolledY() > 0) {
                recyclerView.scrollBy(0, -recyclerView.getScrolledY());
            }
            headerView.setY(0);
            viewPager.setY(headerHeight);
        } else if (headerHeight + y > 0) {
            if (recyclerView.getScrolledY() > 0) {
                recyclerView.scrollBy(0, -recyclerView.getScrolledY());
            }
            viewPager.setY(headerHeight + y);
            headerView.setY(y);
        } else {
            headerView.setY(-headerHeight);
            viewPager.setY(0);
            int ry = recyclerView.getScrolledY();
            // scrollBy is relative, so subtracting the current scroll ry lands the list on the
            // absolute target dy.
            int dy = (int) -(headerHeight + y);
            recyclerView.scrollBy(0, dy - ry);
        }
    }
}
