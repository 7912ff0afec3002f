/*
 * Shows a fixed list of fragments as ViewPager pages, with each fragment's view serving as its
 * page key. instantiateItem adds the fragment to the manager on first use and attaches its view.
 * destroyItem only detaches the view, so fragments stay added and keep their state. setPrimaryItem
 * records which fragment is current.
 */
package app.feed.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private androidx.fragment.app.FragmentManager fragmentManager;
    private androidx.fragment.app.Fragment primaryFragment;

    private List<? extends androidx.fragment.app.Fragment> fragments;

    public FragmentListPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<? extends androidx.fragment.app.Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public androidx.fragment.app.Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        androidx.fragment.app.Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag is the class's simple name plus the position; executePendingTransactions
            // runs the add right away, so getView() below returns the created view.
            transaction.add(fragment, fragment.getClass().getSimpleName() + position);
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
        // A fragment shown before keeps its view, which is put back into the container only if it
        // was detached.
        if (fragment.getView().getParent() ==  null) container.addView(fragment.getView());

        return fragment.getView();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns views, not fragments, so the fragment is looked up by position.
        if (object != null && primaryFragment != fragments.get(position)) {
            primaryFragment = fragments.get(position);
        }

        super.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
