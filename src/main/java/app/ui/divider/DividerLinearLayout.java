/*
 * A LinearLayout that reserves a divider_width strip at its bottom and paints it in the linegray
 * color. The constructor enables drawing and adds the divider height to the bottom padding,
 * onMeasure measures a second time with the height enlarged, and onDraw fills the bottom strip.
 */
package app.ui.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.by.butter.camera.R;

import app.util.ContextExtKt;

/**
 * [LinearLayout] with a horizontal divider on the bottom of it.
 */

public abstract class DividerLinearLayout extends LinearLayout{
    public Paint dividerPaint;
    public int dividerHeight;

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default; without this call the strip would never be drawn.
        setWillNotDraw(false);

        dividerHeight = ContextExtKt.getDimensionPixelSize(context, R.dimen.divider_width);
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.linegray));
        dividerPaint.setStyle(Paint.Style.FILL);

        // Extra bottom padding keeps children from being laid out over the strip.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, canvas.getHeight() - dividerHeight, canvas.getWidth(), canvas.getHeight(), dividerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures with exact specs: the first pass's width, and its height plus the divider,
        // so 100 px plus a 2 px divider gives 102.
        int measuredHeightWithDivider = getMeasuredHeight() + dividerHeight;
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeightWithDivider, MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
