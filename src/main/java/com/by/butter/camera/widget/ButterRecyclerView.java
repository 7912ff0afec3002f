/*
 * A RecyclerView whose check for scrolling up looks at the first attached child instead of using
 * the default logic. Other directions fall through to the superclass.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ButterRecyclerView extends TrackedRecyclerView {

    public ButterRecyclerView(Context context) {
        super(context);
    }

    public ButterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // direction < 1 covers zero and upward checks. For example, a first child at top -20 gives
        // true, top 0 gives false, no children with 3 items gives true, and an empty adapter gives
        // false. getChildAt(0) is the first attached child, whatever its adapter position.
        if (direction < 1 && layoutManager != null) {
            final View firstView = layoutManager.getChildAt(0);
            final int itemCount = layoutManager.getItemCount();
            return (firstView != null) && (firstView.getTop() < 0) || (firstView == null && itemCount > 0);
        }
        return super.canScrollVertically(direction);
    }
}
