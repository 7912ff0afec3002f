/*
 * A drawee view kept square by measuring with the width spec in both directions; given an exact
 * 300px width, the height is also offered exactly 300px.
 */
package com.by.butter.camera.widget.squared;

import android.content.Context;
import android.util.AttributeSet;

import com.by.butter.camera.widget.styled.ButterDraweeView;

public class SquareDraweeView extends ButterDraweeView {

    public SquareDraweeView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
