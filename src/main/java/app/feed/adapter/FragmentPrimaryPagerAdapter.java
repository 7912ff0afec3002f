package app.feed.adapter;

import android.view.ViewGroup;

import b.n.a.o_2;

import l.v1.d.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A fragment pager that remembers the fragment most recently made primary.
 */
public abstract class FragmentPrimaryPagerAdapter extends o_2 {

    @Nullable
    private b.n.a.d_2 currentFragment;

    public FragmentPrimaryPagerAdapter(@NotNull b.n.a.i_2 manager) {
        super(manager);
    }

    @Nullable
    public final b.n.a.d_2 getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        i0.f(container, "container");
        i0.f(object, "o");
        // Objects that are not fragments leave the stored fragment unchanged.
        if (currentFragment != object && object instanceof b.n.a.d_2) {
            currentFragment = (b.n.a.d_2) object;
        }

        super.setPrimaryItem(container, position, object);
    }
}
