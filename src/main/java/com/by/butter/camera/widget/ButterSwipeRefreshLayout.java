/*
 * A SwipeRefreshLayout that sets its progress spinner to one app colour from either constructor.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.by.butter.camera.R;

public class ButterSwipeRefreshLayout extends SwipeRefreshLayout {

    public ButterSwipeRefreshLayout(Context context) {
        super(context);
        initColors();
    }

    public ButterSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    private void initColors() {
        // Passing a single colour makes the spinner use that colour throughout its animation.
        setColorSchemeColors(getResources().getColor(R.color.textYellow_on_white));
    }
}
