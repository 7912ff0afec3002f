/*
 * A profile screen container that moves a header, and the view pager under it, as one scrolling
 * surface, handing the remaining scroll to the current list once the header is fully hidden.
 * Touches are intercepted past the slop, and each move becomes a combined offset (header position
 * minus list scroll) that moveContent applies. On release, a PullScroller flings the offset or
 * springs it back, and computeScroll feeds its values into moveContent each frame. Pulling the
 * header past a quarter of its height calls the listener's prepare at once, and its refresh once
 * scrolling settles.
 */
package com.by.butter.camera.widget.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.event.EventBusUtils;
import app.event.model.FlagEvent;
import app.base.core.common.ui.PullScroller;
import app.util.ContextExtKt;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.TrackedRecyclerView;

public class ProfileView extends FrameLayout {

    public View appBar;

    public ViewPager viewPager;

    public View userStats;

    public View cover;

    public TrackedRecyclerView recyclerView;

    public float lastTouchY;

    public float prevY;

    public float downY;

    /**
     * The combined offset at the start of a drag; negative values mean the content has moved up.
     */
    public float dragOffset = 0;

    public boolean dragging;

    public int headerHeight;

    public boolean pullingDown = false;

    public PullScroller scroller;

    public VelocityTracker velocityTracker = VelocityTracker.obtain();

    public int touchSlop;

    /**
     * The refresh callback queued during a pull and posted by computeScroll once the scroller
     * stops. While it is set, a second prepare call in the same pull is blocked.
     */
    public Runnable pendingRunnable;

    public RefreshListener refreshListener;

    public interface RefreshListener {

        void onPrepareRefresh();

        void onRefresh();
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PullScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentRecyclerView(TrackedRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void resetDrag() {
        dragging = false;
        moveContent(0);
    }

    @Override
    public void computeScroll() {
        if (dragging || recyclerView == null) {
            return;
        }
        if (scroller.isRunning()) {
            // A fling stops early when the pager is at the top and the list cannot scroll any
            // further down.
            if (viewPager.getY() == 0 && !recyclerView.canScrollVertically(1)) {
                scroller.abort();
            }
            moveContent(scroller.getCurrY());
            invalidate();
        } else {
            // When motion ends with the header still pulled down by more than a pixel, it springs
            // back toward zero.
            if (appBar.getY() > 1 && !dragging) {
                springBack((int) appBar.getY());
                invalidate();
            }
            if (pendingRunnable != null) {
                // Posting runs the refresh after this frame, and clearing the field lets the next
                // pull queue another one.
                post(pendingRunnable);
                pendingRunnable = null;
            }
        }
    }

    public float getPositionToTop() {
        return appBar.getY();
    }

    /**
     * Stops any fling and brings the header and the current list back to the top.
     */
    public void scrollToTop() {
        scroller.abort();
        resetDrag();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        appBar = findViewById(R.id.appbar);
        viewPager = (ViewPager) findViewById(R.id.profile_viewpager);
        userStats = findViewById(R.id.user_stats);
        cover = findViewById(R.id.cover);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a current list there is nothing to move, so touches pass through.
        if (recyclerView == null) {
            return false;
        }
        velocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                startDrag(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Below slop, MOVE reaches the break and returns false.
                if (Math.abs(downY - event.getY()) > touchSlop) {
                    // Resetting the reference point here makes the first handled move start from
                    // zero instead of jumping by the slop.
                    lastTouchY = event.getY();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure takes the header's height and places the pager right under it. Later
        // height changes shift the pager by the difference; for example, a header growing from 600
        // to 640 moves it down by 40.
        if (headerHeight == 0) {
            headerHeight = appBar.getMeasuredHeight();
            viewPager.setY(headerHeight);
        } else {
            int d = appBar.getMeasuredHeight() - headerHeight;
            if (d != 0) {
                headerHeight = appBar.getMeasuredHeight();
                viewPager.setY(viewPager.getY() + d);
            }
        }
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // Only a cover still set to MATCH_PARENT is resized, and the fixed height it gets makes
        // this run once: the header height minus the stats row, plus the large card radius.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            int coverHeight = headerHeight - userStats.getMeasuredHeight();
            params.height = coverHeight + ContextExtKt.getDimensionPixelSize(getContext(), R.dimen.card_radius_large);
            cover.setLayoutParams(params);
        }

        // While pulling down with the pager below the top, a list that can still scroll toward its
        // end is scrolled back to its start.
        if (pullingDown && viewPager.getY() > 0 && recyclerView != null
                && recyclerView.canScrollVertically(1)) {
            recyclerView.scrollBy(0, -recyclerView.computeVerticalScrollOffset());
            recyclerView.resetScrolledY();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return false;
        }
        velocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // lastTouchY stays fixed during the drag, so dy is the total move since the drag
                // began and dragOffset + dy is an absolute offset.
                float dy = event.getY() - lastTouchY;
                pullingDown = dy > 0;
                moveContent(dragOffset + dy);
                EventBusUtils.postLocal(new FlagEvent(event.getY() > prevY));
                prevY = event.getY();

                // With integer division, a 600 px header triggers once the header's position
                // passes 150.
                if (appBar.getY() > headerHeight / 4 && refreshListener != null
                        && pendingRunnable == null) {
                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            refreshListener.onRefresh();
                        }
                    };
                    refreshListener.onPrepareRefresh();
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                // The same combined offset as dragOffset: a header at -600 with the list scrolled
                // 200 gives -800.
                int distance = (int) appBar.getY() - recyclerView.getScrolledY();
                if (velocityY < 0) {
                    scroller.abort();
                    fling(velocityY, distance);
                } else if (appBar.getY() > 0) {
                    springBack(distance);
                } else {
                    fling(velocityY, distance);
                }
                invalidate();
                break;
            default:
                break;
        }

        return true;
    }

    private void startDrag(MotionEvent event) {
        dragging = true;
        lastTouchY = event.getY();
        dragOffset = appBar.getY() - recyclerView.getScrolledY();
        scroller.abort();
    }

    private void springBack(int y) {
        scroller.springBack(0, y, 0, 0, Integer.MIN_VALUE, 0);
    }

    private void fling(float velocityY, int y) {
        //noinspection SuspiciousNameCombination
        scroller.fling(0, y, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, 0, 0, 300);
    }

    private void moveContent(float dy) {
        if (dy >= 0) {
            // pulling down
            if (recyclerView.getScrolledY() > 0) {
                recyclerView.scrollBy(0, -recyclerView.getScrolledY());
            }
            if (dragging) {
                // While dragging, downward pulls move at half speed: an offset of 100 puts the
                // header at 50 and the pager at headerHeight + 50.
                appBar.setY(dy / 2);
                viewPager.setY(headerHeight + dy / 2);
            } else {
                appBar.setY(dy);
                viewPager.setY(headerHeight + dy);
            }
        } else {
            // pulling up
            if (headerHeight + dy > 0) {
                if (recyclerView.getScrolledY() > 0) {
                    recyclerView.scrollBy(0, -recyclerView.getScrolledY());
                }
                viewPager.setY(headerHeight + dy);
                appBar.setY(dy);
            } else {
                appBar.setY(-headerHeight);
                viewPager.setY(0);
                int offset = recyclerView.getScrolledY();
                int d = -(int) (dy + headerHeight);
                recyclerView.scrollBy(0, d - offset);
            }
        }
    }
}
