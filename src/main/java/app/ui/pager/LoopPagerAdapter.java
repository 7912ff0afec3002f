/*
 * A PagerAdapter that repeats a data list across LOOP_MULTIPLIER times as many page positions so a
 * ViewPager can seem endless. Subclasses supply createView and bindView. Live pages are keyed by
 * view position in activeViews, and views detached in destroyItem are queued and reused by
 * instantiateItem. View positions map back to data indexes relative to the middle position. Views
 * implementing Selectable are told whether they sit at currentPosition.
 */
package app.ui.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Cycle adapter for ViewPager
 */
public abstract class LoopPagerAdapter<T> extends PagerAdapter {

    public SparseArray<View> activeViews = new SparseArray<>();
    public List<T> dataList = new ArrayList<T>();

    public LoopCountAdapter wrapperAdapter = new LoopCountAdapter();

    public int currentPosition = 0;

    public Deque<View> recycledViews = new ArrayDeque<>();


    public abstract View createView();

    public abstract void bindView(View view, T t);

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = activeViews.get(position);
        activeViews.remove(position);
        if (view == null) {
            return;
        }
        // Deselected before recycling so a reused view does not carry over selected state.
        if (view instanceof Selectable) {
            ((Selectable) view).onSelectionChanged(false);
        }
        container.removeView(view);
        // Queued for obtainView, which hands recycled views back oldest first before creating new
        // ones.
        recycledViews.addLast(view);
    }

    @Override
    public int getCount() {
        // Zero or one item is not repeated; otherwise 3 items give 3 * 20 = 60 positions.
        if (dataList.size() <= 1) {
            return dataList.size();
        }
        return dataList.size() * LOOP_MULTIPLIER;
    }

    /**
     * Indexes dataList directly, so the argument must be a data index, not a view position.
     */
    public T getItem(int position) {
        if (dataList.size() == 0) return null;
        return dataList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activeViews.get(position);
        // Only a position without an active view gets a recycled or new view bound to the data
        // index from getDataPosition.
        if (view == null) {
            view = obtainView();
            bindView(view, dataList.get(getDataPosition(position)));
            activeViews.put(position, view);
        }
        if (view instanceof Selectable) {
            ((Selectable) view).onSelectionChanged(this.currentPosition == position);
        }
        container.addView(view);
        return view;
    }

    private View obtainView() {
        if (recycledViews.isEmpty()) {
            return createView();
        }
        return recycledViews.removeFirst();
    }

    /**
     * Re-evaluates every active Selectable view so exactly the views at the new position report
     * selected.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        for (int i = 0; i < activeViews.size(); i++) {
            int position = activeViews.keyAt(i);
            View view = activeViews.get(position);
            if (view instanceof Selectable) {
                ((Selectable) view).onSelectionChanged(currentPosition == position);
            }
        }
    }

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getMiddlePosition() {
        return getCount() / 2;
    }

    public int getDataPosition(int viewPosition) {
        if (dataList.size() == 0) return 0;
        // Java's % keeps the dividend's sign, hence the fix-up below. With 3 items and middle 30:
        // view 30 gives 0, view 31 gives 1, and view 29 gives -1, corrected to 2.
        int tempPosition = (viewPosition - getMiddlePosition()) % dataList.size();
        if (tempPosition < 0) {
            tempPosition += dataList.size();
        }
        return tempPosition;
    }

    /**
     * Reports only the real data count; LoopViewPager returns it from getAdapter and getDataCount.
     */
    public class LoopCountAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public PagerAdapter getWrappedAdapter() {
        return wrapperAdapter;
    }

    public interface Selectable {
        void onSelectionChanged(boolean selected);
    }

    public static final int LOOP_MULTIPLIER = 20;

}
