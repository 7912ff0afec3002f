/*
 * Pages a ViewPager through views added in order, with each view serving as its own page key.
 */
package app.feed.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private List<View> views = new LinkedList<>();

    public void addView(View view) {
        // Nothing is notified here; the pager sees new views only after notifyDataSetChanged.
        views.add(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf gives -1 for a view no longer listed, which ViewPager reads as
        // POSITION_UNCHANGED.
        return views.indexOf(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
