/*
 * Pager adapter whose pages are given as fragment classes: the page count is the array length and
 * each requested page is built by reflection.
 */
package app.butter.fragment;

import app.feed.adapter.FragmentPrimaryPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.by.butter.camera.fragment.MainFollowFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentClassPagerAdapter extends FragmentPrimaryPagerAdapter {

    public final Class<? extends MainFollowFragment.FeedBaseFragment>[] fragmentClasses;

    public FragmentClassPagerAdapter(@NotNull FragmentManager fm, @NotNull Class<? extends MainFollowFragment.FeedBaseFragment>[] fragments) {
        super(fm);
        fragmentClasses = fragments;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        try {
            // Creates a fresh instance through the class's no-argument constructor on every call;
            // position must lie within the array.
            Object fragment = fragmentClasses[position].newInstance();
            Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position].newInstance()");
            return (Fragment) fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only after an instantiation or access failure has been printed, so a bad class
        // fails loudly instead of yielding null.
        throw new RuntimeException("Failed to new instance of fragment");
    }
}
