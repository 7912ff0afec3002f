/*
 * Wraps ViewPager so a LoopPagerAdapter's repeated pages act as an endless carousel while callers
 * deal only in data indexes. getCurrentItem, setCurrentItem, getAdapter and page-change callbacks
 * are translated between raw page positions and data indexes. PageChangeDispatcher is the only
 * listener registered with ViewPager itself and fans events out to external listeners; when
 * scrolling stops on the first or last raw page it jumps to an equivalent inner page. A data
 * change or new adapter resets the pager to the adapter's middle page.
 */
package app.ui.pager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 继承自ViewPager，通过{@link LoopPagerAdapter}实现无限循环播放
 * Rewrite setAdapter(),setCurrentItem(),getCurrentItem()
 */
public class LoopViewPager extends ViewPager {

    public LoopPagerAdapter loopAdapter = null;
    public DataSetObserver dataObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            // Fires on the adapter's notifyDataSetChanged; the pager ends on the middle page
            // without animation, which maps to data index 0, and the adapter marks that page
            // selected.
            if (getCurrentViewPosition() == 0 || getCurrentViewPosition() == getViewCount() - 1) {
                LoopViewPager.super.setCurrentItem(loopAdapter.getMiddlePosition(), false);
            }
            LoopViewPager.super.setCurrentItem(loopAdapter.getMiddlePosition(), false);
            loopAdapter.setCurrentPosition(loopAdapter.getMiddlePosition());
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super because the overridden addOnPageChangeListener only adds to the
        // dispatcher's list and would never hook into ViewPager.
        super.addOnPageChangeListener(pageChangeDispatcher);
    }

    private int getCurrentViewPosition() {
        return super.getCurrentItem();
    }

    private int getViewCount() {
        if (loopAdapter == null) return 0;
        return loopAdapter.getCount();
    }

    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeDispatcher.addListener(listener);
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.getWrappedAdapter();
    }

    public int getCurrentDataPosition() {
        return toDataPosition(super.getCurrentItem());
    }

    /**
     * Returns a data index; code in this class uses getCurrentViewPosition when it needs the raw
     * page.
     */
    @Override
    public int getCurrentItem() {
        return getCurrentDataPosition();
    }

    public int getDataCount() {
        if (loopAdapter == null) return 0;
        return loopAdapter.getWrappedAdapter().getCount();
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeDispatcher.removeListener(listener);
    }

    /**
     * Blocks installing a plain adapter; an argument typed LoopPagerAdapter resolves to the
     * overload below at compile time, but one typed PagerAdapter lands here and throws.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        throw new UnsupportedOperationException("Don't call this method. Call setAdapter(LoopPagerAdapter adapter)");
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The observer moves from the old adapter to the new one before ViewPager sees it; starting at
     * the middle page leaves half the repeats on each side. A null adapter just clears the pager.
     */
    public void setAdapter(LoopPagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.loopAdapter = adapter;
        if (loopAdapter != null) {
            loopAdapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            super.setCurrentItem(adapter.getMiddlePosition(), false);
        }
    }

    @Override
    public void setCurrentItem(int viewPosition, boolean smoothScroll) {
        super.setCurrentItem(toViewPosition(viewPosition), smoothScroll);
    }

    private int toViewPosition(int dataPosition) {
        // Needs at least one data item, since the modulo divides by getDataCount(). Example with 3
        // items, 60 pages, current page 30 (data 0): asking for data 2 gives distance 2, over half
        // of 3, so the target is 30 + 2 - 3 = 29, one page back instead of two forward.
        int distance = dataPosition % getDataCount() - getCurrentDataPosition();
        int absDistance = Math.abs(distance);
        int viewPosition;
        if (absDistance > getDataCount() / 2 && distance > 0) {
            // 超过数据长度的一半
            viewPosition = getCurrentViewPosition() + distance - getDataCount();
        } else if (absDistance > getDataCount() / 2 && distance < 0) {
            //2 移动长度要长
            viewPosition = getCurrentViewPosition() + distance + getDataCount();
        } else {
            viewPosition = getCurrentViewPosition() + distance;
        }

        // Shifting by one data cycle keeps the same data index because the page count is a
        // multiple of the data count.
        if (viewPosition < 0) {
            viewPosition += getDataCount();
        } else if (viewPosition >= getViewCount()) {
            viewPosition -= getDataCount();
        }
        return viewPosition;
    }

    private int toDataPosition(int viewPosition) {
        if (loopAdapter == null) return 0;
        return loopAdapter.getDataPosition(viewPosition);
    }

    public PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher();

    @NBSInstrumented
    public class PageChangeDispatcher implements OnPageChangeListener {

        public List<OnPageChangeListener> listeners = new ArrayList<>();

        public void addListener(OnPageChangeListener listener) {
            listeners.add(listener);
        }

        public void removeListener(OnPageChangeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE) {
                // 手动划到滑动到头时，直接改变位置而不是滑动到边界
                int viewCount = getViewCount();
                int dataCount = getDataCount();
                if (getCurrentViewPosition() == 0) {
                    // view position 为 0时，跳动到数据的末尾处
                    int target = (viewCount / dataCount) * dataCount;
                    if (target == viewCount) {
                        target = target - dataCount;
                    }
                    LoopViewPager.super.setCurrentItem(target, false);
                } else if (getCurrentViewPosition() == getViewCount() - 1) {
                    // view position 为 viewCount - 1时，跳动到数据的起始处
                    int target = viewCount % dataCount;
                    if (target == 0) {
                        target = target + dataCount;
                    }
                    LoopViewPager.super.setCurrentItem(target - 1, false);
                }
            }
            // External listeners are notified after any jump, so they see the idle state with the
            // pager already repositioned.
            for (OnPageChangeListener listener : listeners) {
                listener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int viewPosition, float positionOffset, int positionOffsetPixels) {
            // Logs every scroll callback through Timber before forwarding.
            timber.log.Timber.d("viewPosition is " + viewPosition + "and positionOffset is " + positionOffset + " and positionOffsetPixels is " + positionOffsetPixels + "");
            for (OnPageChangeListener listener : listeners) {
                // Between the first two pages and between the last two, only settled positions
                // (offset 0) are forwarded; elsewhere every scroll step is passed on with its data
                // index.
                if (viewPosition == 0) {
                    if (positionOffset == 0.0f) {
                        listener.onPageScrolled(toDataPosition(viewPosition), positionOffset, positionOffsetPixels);
                    }
                } else if (viewPosition == getViewCount() - 2) {
                    if (positionOffset == 0.0f) {
                        listener.onPageScrolled(toDataPosition(viewPosition), positionOffset, positionOffsetPixels);
                    }
                } else {
                    listener.onPageScrolled(toDataPosition(viewPosition), positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int viewPosition) {
            NBSActionInstrumentation.onPageSelectedEnter(viewPosition, this);
            // Listeners receive the data index, never the raw page.
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(toDataPosition(viewPosition));
            }
            if (viewPosition != 0 && viewPosition != getViewCount() - 1) {
                // 循环滚动过程中 只有非两侧临界的点才会走到这里
                loopAdapter.setCurrentPosition(viewPosition);
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }
    }

}
