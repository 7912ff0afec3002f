/*
 * Draws a bar under a view pager, one page's share of the padded width, and slides it smoothly as
 * the pager scrolls. The view registers itself as the pager's page listener and keeps the scrolled
 * page and fraction in currentPage and positionOffset. getLineEdges turns those two values into
 * left and right x positions, and subclasses replace it to fit tabs of uneven width. A listener
 * set through setOnPageChangeListener gets each pager event after this view has updated its own
 * state.
 */
package com.by.butter.camera.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.by.butter.camera.R;

/**
 * Line under the tabs of a view pager that follows the pager while it scrolls. Each page gets an
 * equal share of the width.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    protected int currentPage;
    protected float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.yellow));
    }

    public void setViewPager(ViewPager pager) {
        // For the same pager, returning early avoids registering the listener twice and keeps the
        // current scroll fraction.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        positionOffset = 0f;
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // currentPage is set here directly as well, so the line moves even when there is no pager
        // or before the pager reports back.
        currentPage = item;
        positionOffset = 0f;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    protected int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the visible area, and the offset is the 0..1 share
        // of it scrolled past. Together, currentPage + positionOffset is a fractional page index.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled drives the line. Applying the
        // selection then would snap the line to the target page before the scroll reaches it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0f;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Left and right edge of the line, or null when there is nothing to draw.
     */
    protected float[] getLineEdges(int count) {
        // Example: a width of 300 with no padding and 3 pages gives 100 px per page. Page 1 at
        // offset 0.5 puts the line from 150 to 250.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        return new float[]{left, left + pageWidth};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float[] edges = getLineEdges(count);
        // An override may return null when there is nothing to draw.
        if (edges != null) {
            canvas.drawRect(edges[0], getPaddingTop(), edges[1], getHeight() - getPaddingBottom(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 2dp rounded to pixels plus the vertical padding; the width follows the
        // parent's spec.
        int lineHeight = Math.round(2 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(lineHeight, heightMeasureSpec));
    }
}
