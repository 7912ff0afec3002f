package com.by.butter.camera.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.ui.indicator.IndicatorStrategy;
import app.ui.indicator.PagerIndicator;

/**
 * Underline indicator whose line position and width come from an {@link IndicatorStrategy}, so
 * tabs of different widths get lines that match them.
 */
public class ButterUnderlinePageIndicator extends UnderlinePageIndicator implements PagerIndicator {

    private IndicatorStrategy strategy;

    public ButterUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIndicatorStrategy(IndicatorStrategy strategy) {
        this.strategy = strategy;
        invalidate();
    }

    @Override
    public void bind(ViewPager viewPager, int position) {
        setViewPager(viewPager);
        setCurrentItem(position);
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected float[] getLineEdges(int count) {
        if (strategy == null) {
            return super.getLineEdges(count);
        }
        // The centre moves towards the next tab's centre as the pager scrolls.
        float center = strategy.getOffset(currentPage)
                + positionOffset * strategy.getItemWidthWithFlag(currentPage, true);
        float width = strategy.getItemWidth(currentPage);
        if (currentPage + 1 < count && positionOffset > 0f) {
            width += (strategy.getItemWidth(currentPage + 1) - width) * positionOffset;
        }
        return new float[]{getPaddingLeft() + center - width / 2, getPaddingLeft() + center + width / 2};
    }
}
