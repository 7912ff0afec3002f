/*
 * Lays out children left to right in rows, starting a new row when the next child would pass the
 * view's width, with dividerWidth between items in a row and dividerHeight between rows. onLayout
 * places each child from its measured size. If the bottom of the last row differs from the
 * measured height, it then posts a change of the layout height to that bottom, which leads to
 * another layout pass. The divider setters only store values that the next layout reads.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import flowlayout.FlowAdapterView;

public class CustomHotView extends FlowAdapterView {
	private static final String TAG = CustomHotView.class.getSimpleName();
	private int dividerHeight = 0;
	private int dividerWidth = 0;

	public CustomHotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.d(TAG, "changed = " + changed + " left = " + l + " top = " + t
				+ " right = " + r + " botom = " + b);

		int lengthX = 0;
		int lengthY = 0;
		int row = 0;
		int wh = 0;
		int column = 0;
		int width = 0;
		int height = 0;

		int count = this.getChildCount();

		for (int i = 0; i < count; i++) {
			View view = this.getChildAt(i);
			width = view.getMeasuredWidth();
			height = view.getMeasuredHeight();
			column++;

			if (column == 1) {
				wh = 0;
			} else {
				wh = dividerWidth;
			}

			// lengthX is the right edge of the current child. Example: width 600, children 250
			// wide, dividerWidth 20. The first child ends at 250 and the second at 520; the third
			// would end at 790 > 600, so it becomes column 1 of the next row at x 0.
			lengthX += width + wh;
			if (lengthX > r - l) {
				lengthX = width;
				column = 1;
				row++;
			}

			// Row tops are spaced by the current child's height plus dividerHeight, so rows line
			// up only when children share one height.
			lengthY = row * (height + dividerHeight) + height;
			int itemWidth = lengthX - width;
			int itemHeight = lengthY - height;
			view.layout(itemWidth, itemHeight, itemWidth + width, itemHeight
					+ height);
		}

		Log.d(TAG, "lengthX=" + lengthX + " ,lengthY=" + lengthY
				+ " ,view height=" + height);

		if (lengthY > 0 && this.getMeasuredHeight() != lengthY) {
			final int layoutHeight = lengthY;
			post(new Runnable() {
				@Override
				public void run() {
					ViewGroup.LayoutParams lp = CustomHotView.this
							.getLayoutParams();
					lp.height = layoutHeight;
					CustomHotView.this.setLayoutParams(lp);
				}
			});
		}
	}

	@Override
	public void setDividerHeight(int separate) {
		this.dividerHeight = separate;
	}

	@Override
	public void setDividerWidth(int separate) {
		this.dividerWidth = separate;
	}
}
