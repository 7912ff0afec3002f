/*
 * Extends FragmentPagerAdapter to remember the fragment ViewPager last reported as primary;
 * getCurrentFragment returns null until the first setPrimaryItem call. Subclasses still supply the
 * pages and their count.
 */
package app.feed.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FragmentPrimaryPagerAdapter extends FragmentPagerAdapter {

    @Nullable
    private androidx.fragment.app.Fragment currentFragment;

    public FragmentPrimaryPagerAdapter(@NotNull androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }

    @Nullable
    public final androidx.fragment.app.Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // Objects that are not fragments are ignored, and the last fragment stays in place.
        if (currentFragment != object && object instanceof androidx.fragment.app.Fragment) {
            currentFragment = (androidx.fragment.app.Fragment) object;
        }

        super.setPrimaryItem(container, position, object);
    }
}
