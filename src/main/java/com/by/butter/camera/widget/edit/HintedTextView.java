/*
 * Text view that draws a filled bar along its bottom edge when the current value equals the target
 * value. The bar's rectangle and paint are static, so every instance shares them. Each constructor
 * sets the shared paint to the yellow color.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterTextView;

public class HintedTextView extends ButterTextView {

    private static RectF bounds = new RectF();
    private static Paint paint = new Paint();

    private int current;
    private int target;

    static {
        paint.setStyle(Paint.Style.FILL);
    }

    public HintedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getContext().getResources().getColor(R.color.yellow));
    }

    public HintedTextView(Context context) {
        super(context);
        paint.setColor(getContext().getResources().getColor(R.color.yellow));
    }

    /**
     * Only stores the values and does not invalidate, so the bar changes on the next draw.
     */
    public void setCurrentAndTarget(int current, int target) {
        this.current = current;
        this.target = target;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(current == target){
            int height = canvas.getHeight();
            int width = canvas.getWidth();
            // The bar is 7% of the canvas height and spans the full width; on a 100 px canvas it
            // runs from y 93 to 100.
            bounds.set(0, height - height * 0.07f, width, height);
            canvas.drawRect(bounds, paint);
        }
    }
}
