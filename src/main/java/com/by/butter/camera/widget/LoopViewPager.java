/*
 * A ViewPager that loops by wrapping a LoopablePagerAdapter in LoopPagerAdapter, which puts a head
 * view at position 0 and a tail view after the last page, so n pages take n + 2 internal
 * positions. getCurrentItem and setCurrentItem shift by one so callers use 0..n-1.
 * LoopPageChangeListener maps internal positions back and, when scrolling settles on the head or
 * tail, jumps without animation to the last or first real page. run, posted by startAutoScroll,
 * advances one page every 6000 ms while no touch is in progress and reposts itself until
 * stopAutoScroll.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loop view pager
 */

public class LoopViewPager extends ViewPager implements Runnable{

    private static final int AUTO_SCROLL_DELAY = 6 * 1000;

    /**
     * wrappedAdapter is what the ViewPager itself sees. userAdapter is what getAdapter returns, so
     * callers see their own page count.
     */
    private PagerAdapter wrappedAdapter;
    private PagerAdapter userAdapter;

    private boolean userTouching;
    
    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new LoopPageChangeListener(listener));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The adapter must be a LoopablePagerAdapter, or this cast throws ClassCastException.
        wrappedAdapter = adapter == null ? null : new LoopPagerAdapter((LoopablePagerAdapter) adapter);
        userAdapter = adapter;
        super.setAdapter(wrappedAdapter);
        
        if (adapter != null && adapter.getCount() != 0) {
        	// Index 0 maps to internal position 1, the first real page, so the pager does not open
        	// on the head view.
        	setCurrentItem(0, false);
        }
    }
    
    @Override
    public PagerAdapter getAdapter() {
    	return userAdapter;
    }
    
    /**
     * Each call posts another self-reposting callback; stopAutoScroll removes every pending post
     * of this Runnable.
     */
    public void startAutoScroll() {
    	postDelayed(this, AUTO_SCROLL_DELAY);
    }
    
    public void stopAutoScroll() {
    	removeCallbacks(this);
    }

    public PagerAdapter getPagerAdapter() {
        return wrappedAdapter;
    }

    @Override
    public int getCurrentItem() {
    	// Example: internal 1 gives 0, and the head at internal 0 gives -1.
    	return super.getCurrentItem() - 1;
    }
    
    @Override
    public void setCurrentItem(int item) {
    	setCurrentItem(item, true);
    }
    
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item + 1, smoothScroll);
    }

    private class LoopPageChangeListener implements OnPageChangeListener {

        private boolean suppressSelect;
        private OnPageChangeListener delegate;
        
        public LoopPageChangeListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE) {
                // getCurrentItem() + 1 is the internal position. The jump happens only once
                // scrolling is idle, so no animation is cut short. With n = 3, settling on
                // internal 0 moves to internal 3, and settling on internal 4 moves to internal 1.
                if (getCurrentItem() + 1 == 0) {
                	setCurrentItem(userAdapter.getCount() - 1, false);
                } else if (getCurrentItem() + 1 == userAdapter.getCount() + 1) {
                	setCurrentItem(0, false);
                }
            }

            delegate.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // The head and tail report only when exactly on them, mapped to the real page they
            // stand for, so the delegate sees only indexes 0..n-1.
            if (position == 0) {
                if (positionOffset == 0.0f) {
                    delegate.onPageScrolled(userAdapter.getCount() - 1, 0.0f, positionOffsetPixels);
                }
            } else if (position == userAdapter.getCount() + 1) {
                if (positionOffset == 0.0f) {
                    delegate.onPageScrolled(0, 0.0f, positionOffsetPixels);
                }
            } else if (position <= userAdapter.getCount()) {
                delegate.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {

            // Landing on the head or tail reports the real page at once and sets suppressSelect,
            // so the selection caused by the following jump to that real page is not reported
            // twice.
            if (position == 0) { 
                delegate.onPageSelected(userAdapter.getCount() - 1);
                suppressSelect = true;
            } else if (position == userAdapter.getCount() + 1) {
                delegate.onPageSelected(0);
                suppressSelect = true;
            } else {
                if (!suppressSelect) {
                    delegate.onPageSelected(position - 1);
                }
                suppressSelect = false;
            }
        }
    }

    private class LoopPagerAdapter extends PagerAdapter {

        private LoopablePagerAdapter innerAdapter;

        public LoopPagerAdapter(LoopablePagerAdapter innerAdapter) {
            this.innerAdapter = innerAdapter;
        }

        @Override
        public int getCount() {
            // With no pages, no end copies are added and nothing loops.
            return innerAdapter.getCount() > 0 ? innerAdapter.getCount() + 2 : innerAdapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object rtn = null;
            if (position == 0) {
            	// getHeadView and getTailView are called again in destroyItem and compared through
            	// isViewFromObject, so each must return the same view object every time.
            	container.addView(innerAdapter.getHeadView(container));
                rtn = innerAdapter.getHeadView(container);
            } else if (position == innerAdapter.getCount() + 1) {
            	container.addView(innerAdapter.getTailView(container));
                rtn = innerAdapter.getTailView(container);
            } else {
                rtn = innerAdapter.instantiateItem(container, position - 1);
            }

            return rtn;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
			if (position == 0) {
				container.removeView(innerAdapter.getHeadView(container));
			} else if (position == innerAdapter.getCount() + 1) {
				container.removeView(innerAdapter.getTailView(container));
			} else {
				innerAdapter.destroyItem(container, position - 1, object);
			}

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return innerAdapter.isViewFromObject(view, object);
        }
    }

	@Override
	public void run() {
		// getAdapter returns the user adapter, so the count is real pages; with one page or none,
		// nothing scrolls but the callback keeps reposting.
		if ((getAdapter() != null && getAdapter().getCount() > 1) && !userTouching) {
			// From the last real page this targets the tail view, and the idle handler then jumps
			// to page 0.
			setCurrentItem(getCurrentItem() + 1, true);
		}
		
		postDelayed(this, AUTO_SCROLL_DELAY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			userTouching = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			userTouching = false;
		}
		return super.onTouchEvent(ev);
	}
	

}
