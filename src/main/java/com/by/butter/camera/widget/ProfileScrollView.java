/*
 * A ScrollView that declines interception when horizontal travel dominates and also leaves
 * vertical drags to inner content at its limits. When the finger moves up and this view is
 * scrolled to the bottom, the child keeps the gesture. When the finger moves down and a
 * RecyclerView is set, the child keeps it if the RecyclerView's first item is not fully visible,
 * and also when this view is already at the top.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ProfileScrollView extends ScrollView {

    private float verticalMove;
    private float horizontalMove;
    private float lastX;
    private float lastY;
    private RecyclerView currentRecyclerView;

    public ProfileScrollView(Context context) {
        super(context);
    }

    public ProfileScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The RecyclerView's layout manager must be a GridLayoutManager because of the cast below;
     * null turns the top check off.
     */
    public void setCurrentRecyclerView(RecyclerView recyclerView){
        this.currentRecyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                verticalMove = 0;
                horizontalMove = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // true when the pointer moved up or stayed level, which scrolls the content toward
                // its bottom.
                boolean isScrollingDown = currentY <= lastY;
                horizontalMove += Math.abs(currentX - lastX);
                verticalMove += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                if (horizontalMove > verticalMove) {
                    return false;
                }

                if (isScrollingDown) {
                    // The largest scrollY is child height minus view height; for example, a 3000
                    // px child in an 1800 px view reaches the bottom at 1200.
                    if (getScrollY() == getChildAt(0).getHeight() - getHeight()) {
                        return false;
                    }
                } else {
                    if(currentRecyclerView != null){
                        int pos = ((GridLayoutManager)currentRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        Log.d("ProfileScrollView","pos:" + pos);
                        // -1 means no item is fully visible. Any position other than 0 means the
                        // grid is scrolled away from its start, so the drag goes to the grid.
                        if(pos != 0 && pos != -1){
                            return false;
                        }
                        if(getScrollY() == 0){
                            return false;
                        }
                    }
                }

                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
