/*
 * A GridView whose height is measured with an AT_MOST spec of Integer.MAX_VALUE >> 2, the largest
 * size that fits in a MeasureSpec's 30 size bits. Its height therefore comes from the full content
 * instead of the parent's limit.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixedHeightGridView extends GridView {
    public FixedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightGridView(Context context) {
        super(context);
    }

    public FixedHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
