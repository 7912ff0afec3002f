/*
 * Robolectric test that binds an UnderlinePageIndicator to a ViewPager with a three-page adapter.
 * It checks the line's left and right edges as the current page changes, whether the change is
 * made through the pager or through the indicator.
 */
package com.by.butter.camera.widget.viewpagerindicator;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnderlinePageIndicatorTest {

    /**
     * Minimal adapter: each page is a blank view that is also its own page object, which is what
     * isViewFromObject compares.
     */
    private static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** The line sits under the pager's page, each page owning an equal share of the width. */
    @Test
    public void lineFollowsThePagersPage() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        UnderlinePageIndicator indicator = new UnderlinePageIndicator(context, null);
        // The indicator is laid out 300 pixels wide by hand. With 3 pages each share is 100, so
        // page 0 spans 0 to 100 and page 2 spans 200 to 300.
        indicator.layout(0, 0, 300, 6);
        indicator.setViewPager(pager);
        assertArrayEquals(new float[]{0f, 100f}, indicator.getLineEdges(3), 0.01f);

        pager.setCurrentItem(2);
        assertArrayEquals(new float[]{200f, 300f}, indicator.getLineEdges(3), 0.01f);

        // The indicator moves the pager too, and the line goes with it.
        indicator.setCurrentItem(1);
        assertArrayEquals(new float[]{100f, 200f}, indicator.getLineEdges(3), 0.01f);
        // Setting the page on the indicator also sets it on the pager.
        org.junit.Assert.assertEquals(1, pager.getCurrentItem());
    }
}
