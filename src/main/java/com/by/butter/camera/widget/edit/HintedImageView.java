package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.by.butter.camera.R;

/**
 * ImageView that draws a filled hint bar along its bottom edge
 * when the hint range start equals its end.
 */
public class HintedImageView extends ImageView {

    /**
     * Rect and paint are shared by every instance, so the last constructed view sets the colour
     * for all of them.
     */
    static private RectF rect = new RectF();
    static private Paint paint = new Paint();

    private int hintStart;
    private int hintEnd;

    static {
        paint.setStyle(Paint.Style.FILL);
    }

    public HintedImageView(Context context, AttributeSet attr) {
        super(context, attr);
        paint.setColor(getContext().getResources().getColor(R.color.yellow));
    }

    public HintedImageView(Context context) {
        this(context, null);
    }

    /**
     * The bar only shows while start equals end; the default 0/0 shows it.
     */
    public void setHintRange(int start, int end) {
        this.hintStart = start;
        this.hintEnd = end;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar covers the bottom 7% of the canvas.
        if (hintStart == hintEnd) {
            int height = canvas.getHeight();
            int width = canvas.getWidth();
            // For a canvas 200 high the bar spans y 186 to 200.
            rect.set(0, height - height * 0.07f, width, height);
            canvas.drawRect(rect, paint);
        }

    }

}
