/*
 * LinearLayout that lets content grow freely in height. Its own onMeasure passes the incoming
 * height size to LinearLayout in UNSPECIFIED mode, and both child-measuring overrides end by
 * measuring the child with a width spec from the usual padding and margin rules and an UNSPECIFIED
 * height spec of the parent's height size. Height is therefore never capped by the parent spec
 * when children are measured.
 */
package app.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.by.butter.camera.widget.web.WebViewContainer;

/**
 * LinearLayout that measures its children with an unspecified height.
 */
public class WebAwareLinearLayout extends LinearLayout {
    public WebAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void measureChild(View child, int parentWidthMeasureSpec,
            int parentHeightMeasureSpec) {
        if (!(child instanceof WebViewContainer)) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Subtracts horizontal padding from the parent width. For example, EXACTLY 1080 with 16
        // padding on each side and MATCH_PARENT gives EXACTLY 1048.
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);

        // Keeps the parent's size number but drops its mode, so EXACTLY 800 becomes UNSPECIFIED
        // 800 and the child may report any height.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void measureChildWithMargins(View child,
            int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        if (!(child instanceof WebViewContainer)) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                    parentHeightMeasureSpec, heightUsed);
        }
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        // Margins and the width already used are subtracted as well. For example, EXACTLY 1080
        // minus 32 padding and 16 margins with MATCH_PARENT gives EXACTLY 1032.
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() +
                        lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height mode changes. LinearLayout then sees an unbounded height and can size
        // itself to the total of its children's heights.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
    }
}
