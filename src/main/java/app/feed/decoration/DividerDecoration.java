/*
 * Item decoration that paints a horizontal divider bar along the bottom of each visible child of a
 * RecyclerView. The paint and sizes are static, so they are resolved from the first context passed
 * to a constructor and shared by every instance. Subclasses can override shouldSkip() to leave out
 * individual children.
 */
package app.feed.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ContextExtKt;

import com.by.butter.camera.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static int indentWidth;

    public static int dividerHeight;

    public static int dividerColor;

    public static Paint dividerPaint;

    public DividerDecoration(Context context) {
        super();
        // A zero color serves as the not-yet-initialized marker; later instances reuse the values
        // already computed.
        if (dividerColor == 0) {
            dividerColor = androidx.core.content.ContextCompat.getColor(context, R.color.linegray);
            int avatarSize = ContextExtKt.getDimensionPixelSize(context, R.dimen.avatar_size_medium);
            // With a 40 px avatar and a 16 px margin, indentWidth is 40 + 2 * 16 = 72 px.
            indentWidth = avatarSize + 2 * ContextExtKt.getDimensionPixelSize(context,
                                                                              R.dimen.common_list_element_margin_left_top);
            dividerHeight = ContextExtKt.getDimensionPixelSize(context, R.dimen.common_divider_height);
            dividerPaint = new Paint();
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(dividerColor);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shouldSkip(c, child, parent.getChildAdapterPosition(child))) {
                continue;
            }
            int start = child.getLeft();
            int end = child.getRight();
            // The bar's bottom edge sits at the child's bottom plus its bottom margin and extends
            // upward by dividerHeight, so it covers the margin and, when the margin is thinner
            // than the bar, the child's lowest pixels.
            int bottom =
                    child.getBottom() +
                            ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            int top = bottom - dividerHeight;
            c.drawRect(start, top, end, top + dividerHeight, dividerPaint);
        }
    }

    public boolean shouldSkip(Canvas c, View child, int position) {
        return false;
    }
}
