/*
 * Positions a sheet against the top of a CoordinatorLayout by vertical offset alone. onLayoutChild
 * lets the parent lay the child out, records that top as the expanded position and shifts the
 * child to the top of its current state. setState animates the offset with a ValueAnimator and
 * reports to the callback: STATE_SETTLING at the start, a slide offset on every frame and the new
 * state at the end. The child is held weakly and only known after the first layout, so a state set
 * earlier is applied then.
 */
package com.by.butter.camera.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * A sheet that comes down from the top of a {@link CoordinatorLayout}, the mirror of a bottom
 * sheet: expanded it shows whole from where the layout put it, collapsed only its lowest
 * peek-height pixels, hidden it sits just above the top edge. State changes slide the sheet and
 * are reported to the {@link TopSheetCallback}.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final long SETTLE_DURATION = 200L;

    public interface TopSheetCallback {
        void onStateChanged(@NonNull View topSheet, int newState);

        /**
         * @param slideOffset 1 when expanded, 0 when collapsed, below 0 towards hidden
         * @param isOpening   whether the sheet moves down, null when it stands still
         */
        void onSlide(@NonNull View topSheet, float slideOffset, @Nullable Boolean isOpening);
    }

    /**
     * Starts collapsed, so the first layout shows only the peek height.
     */
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private boolean hideable;
    private int layoutTop;
    @Nullable
    private TopSheetCallback callback;
    @Nullable
    private WeakReference<V> viewRef;
    /**
     * Non-null only while a slide runs; onLayoutChild reads its current value to keep a settling
     * sheet in place across a layout.
     */
    @Nullable
    private ValueAnimator settleAnimator;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // The parent's layout puts the child back at its normal place and drops any earlier
        // offset, so the offset for the state is applied again after it.
        parent.onLayoutChild(child, layoutDirection);
        layoutTop = child.getTop();
        viewRef = new WeakReference<>(child);
        if (state != STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, topFor(child, state) - child.getTop());
        } else if (settleAnimator != null) {
            // the layout put the sheet back at its place: go on from the animation's position
            ViewCompat.offsetTopAndBottom(child, (int) settleAnimator.getAnimatedValue() - child.getTop());
        }
        return true;
    }

    public void setTopSheetCallback(@Nullable TopSheetCallback callback) {
        this.callback = callback;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setPeekHeight(int peekHeight) {
        // Negative heights are clamped to 0. Only the collapsed top depends on peek height, so
        // only a collapsed sheet needs a new layout.
        this.peekHeight = Math.max(0, peekHeight);
        V child = viewRef == null ? null : viewRef.get();
        if (child != null && state == STATE_COLLAPSED) {
            child.requestLayout();
        }
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public int getState() {
        return state;
    }

    /**
     * Slides the sheet to {@link #STATE_EXPANDED}, {@link #STATE_COLLAPSED} or (when hideable)
     * {@link #STATE_HIDDEN}. Before the sheet is laid out the state only takes effect at layout.
     */
    public void setState(int newState) {
        // Dragging and settling can't be requested, and hiding is ignored unless the sheet is
        // hideable.
        if (newState != STATE_EXPANDED && newState != STATE_COLLAPSED && newState != STATE_HIDDEN) {
            return;
        }
        if (newState == STATE_HIDDEN && !hideable) {
            return;
        }
        V child = viewRef == null ? null : viewRef.get();
        // A running slide is cancelled first; its cancel flag keeps it from reporting its own end
        // state.
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        // With no laid-out child yet, the state is only stored for onLayoutChild to apply, and no
        // callback fires.
        if (child == null) {
            state = newState;
            return;
        }
        int from = child.getTop();
        int to = topFor(child, newState);
        if (from == to) {
            dispatchState(child, newState);
            return;
        }
        dispatchState(child, STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(animation -> {
            int top = (int) animation.getAnimatedValue();
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            // isOpening is true when the target top lies below the start, that is, when the sheet
            // moves down.
            dispatchSlide(child, to > from);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only if no newer slide has replaced this animator in the meantime.
                if (settleAnimator == animation) {
                    settleAnimator = null;
                }
                if (!cancelled) {
                    dispatchState(child, newState);
                }
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    /**
     * Example: layoutTop 0, height 600 and peek 100 give expanded 0, collapsed -500 and hidden
     * -600. With a peek at least as tall as the sheet, the collapsed top equals the expanded one.
     */
    private int topFor(View child, int state) {
        switch (state) {
            case STATE_EXPANDED:
                return layoutTop;
            case STATE_HIDDEN:
                return layoutTop - child.getHeight();
            default:
                return layoutTop + Math.min(0, peekHeight - child.getHeight());
        }
    }

    private void dispatchState(View child, int newState) {
        // Repeated states are not reported again.
        if (state == newState) {
            return;
        }
        state = newState;
        if (callback != null) {
            callback.onStateChanged(child, newState);
        }
    }

    private void dispatchSlide(View child, @Nullable Boolean isOpening) {
        if (callback == null) {
            return;
        }
        int expanded = topFor(child, STATE_EXPANDED);
        int collapsed = topFor(child, STATE_COLLAPSED);
        int top = child.getTop();
        float offset;
        // With the tops above, top -250 gives (-250+500)/500 = 0.5 and top -550 gives
        // (-550+500)/100 = -0.5, while the hidden top gives -1. Equal ends are caught before
        // dividing by zero.
        if (top >= collapsed) {
            offset = expanded == collapsed ? 1f : (float) (top - collapsed) / (expanded - collapsed);
        } else {
            int hidden = topFor(child, STATE_HIDDEN);
            offset = collapsed == hidden ? 0f : (float) (top - collapsed) / (collapsed - hidden);
        }
        callback.onSlide(child, offset, isOpening);
    }

    /**
     * The behaviour of a child of a {@link CoordinatorLayout} that has a TopSheetBehavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Throws rather than returning null when the view has no such behavior.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        return (TopSheetBehavior<V>) behavior;
    }
}
