/*
 * An indicator driven by ViewPager page changes, with pluggable item geometry through
 * IndicatorStrategy, plus calls to bind, select and refresh.
 */
package app.ui.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PagerIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setIndicatorStrategy(IndicatorStrategy strategy);

    void bind(ViewPager viewPager, int position);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}
