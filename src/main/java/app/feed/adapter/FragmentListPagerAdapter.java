package app.feed.adapter;

import android.view.View;
import android.view.ViewGroup;

import b.n.a.q_2;

import java.util.List;

/**
 * Pages over a fixed list of fragments. Each page object is the fragment's root view, and
 * fragments are never removed.
 */
public class FragmentListPagerAdapter extends b.d0.a.a_2 {

    private b.n.a.i_2 fragmentManager;
    private b.n.a.d_2 primaryFragment;

    private List<? extends b.n.a.d_2> fragments;

    public FragmentListPagerAdapter(b.n.a.i_2 fragmentManager, List<? extends b.n.a.d_2> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public b.n.a.d_2 getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached from the container; the fragment stays added.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        b.n.a.d_2 fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            q_2 transaction = fragmentManager.a();
            // The tag is the simple class name plus the position, so two pages of the same class
            // still get distinct tags.
            transaction.a(fragment, fragment.getClass().getSimpleName() + position);
            transaction.f();
            // Runs pending transactions right away so the fragment's view exists before getView is
            // read below.
            fragmentManager.b();
        }
        // The view is only added when it has no parent, since re-adding an attached view would
        // throw.
        if (fragment.getView().getParent() ==  null) container.addView(fragment.getView());

        return fragment.getView();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns views, not fragments, so this check only passes when a caller
        // passes a fragment directly.
        if (primaryFragment != object && object instanceof b.n.a.d_2) {
            primaryFragment = (b.n.a.d_2) object;
        }

        super.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
