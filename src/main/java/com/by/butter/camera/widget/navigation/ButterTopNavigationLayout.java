/*
 * Builds one equal-width TextView tab per title, taken either from the attached ViewPager's
 * adapter or from a list of Album.Tab names, and keeps the index of the selected tab. The pager
 * drives selection through pageChangeListener. A tap only reports its index to
 * onItemSelectedListener; the owner must then call setSelected or move the pager before the
 * highlight changes. Tabs are appended, so clearTabs must run before a different set is loaded.
 */
package com.by.butter.camera.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.by.butter.camera.entity.Album;

import java.util.List;

/**
 * Row of tab titles above a view pager. The titles come from the pager's page titles or from a
 * tab list; tapping a title tells the listener, and the pager's page moves the selection.
 */
public class ButterTopNavigationLayout extends LinearLayout {

    private ViewPager viewPager;
    /**
     * -1 means no tab is selected, and clearTabs sets it back to -1.
     */
    private int selected = -1;
    private NavigationLayoutListeners.OnItemSelectedListener onItemSelectedListener;
    /**
     * Tabs take the first color while selected and the second color otherwise.
     */
    private final ColorStateList colors = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
            new int[]{0xFF000000, 0xFF999999});

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public ButterTopNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one tab per page of the pager, titled with the page titles.
     */
    public void setViewPager(ViewPager viewPager) {
        // The old pager loses the listener first, so its page changes no longer move the
        // selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // Titles are read only when no tabs exist yet, so a repeat call keeps the current tabs.
        // For example, a pager of 3 pages on an empty layout gives tabs 0 to 2.
        if (adapter != null && getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(adapter.getPageTitle(i));
            }
        }
        markSelected(viewPager.getCurrentItem());
    }

    public void setTabs(List<Album.Tab> tabs) {
        if (tabs == null) {
            return;
        }
        // Names are appended after any tabs already present. A null list changes nothing.
        for (Album.Tab tab : tabs) {
            addTab(tab.getName());
        }
        if (viewPager != null) {
            markSelected(viewPager.getCurrentItem());
        }
    }

    public void clearTabs() {
        removeAllViews();
        selected = -1;
    }

    private void addTab(CharSequence title) {
        // The index is the child count at creation, so the tab at position i reports i. After
        // clearTabs, new tabs count from 0 again.
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(colors);
        // 10 dp in pixels: a density of 2.0 gives 20 px on each side.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void markSelected(int position) {
        // A position with no matching tab is still stored but highlights no tab.
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Selects the tab and shows its page.
     */
    public void setSelected(int position) {
        markSelected(position);
        // The pager is moved only when it shows another page. Its onPageSelected then marks the
        // same position again, which changes nothing.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemSelectedListener(NavigationLayoutListeners.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
