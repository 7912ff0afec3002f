package com.by.butter.camera.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter that {@link LoopViewPager} wraps: besides its pages it gives the two end copies, a copy
 * of the last page shown before the first one and a copy of the first page shown after the last,
 * so that swiping past either end lands on the other.
 */
public abstract class LoopablePagerAdapter extends PagerAdapter {

    /** The view shown before the first page; it looks like the last page. */
    public abstract View getHeadView(ViewGroup container);

    /** The view shown after the last page; it looks like the first page. */
    public abstract View getTailView(ViewGroup container);
}
