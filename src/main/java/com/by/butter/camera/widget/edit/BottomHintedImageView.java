/*
 * Draws an image and, over it, a yellow bar across the bottom 7% of the canvas when the hint start
 * equals the hint end. That condition includes the untouched 0,0 default.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.by.butter.camera.R;

public class BottomHintedImageView extends AppCompatImageView {

    private int hintStart,hintEnd;
    /**
     * The rectangle and paint are static, so every instance shares them, and each constructor
     * resets the shared paint color.
     */
    private static RectF hintRect = new RectF();
    private static Paint hintPaint = new Paint();
    static {
        hintPaint.setStyle(Paint.Style.FILL);
    }

    public BottomHintedImageView(Context context) {
        this(context,null);
    }

    public BottomHintedImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        hintPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow));
    }

    public void setHintRange(int start,int end){
        this.hintStart = start;
        this.hintEnd = end;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(hintStart==hintEnd) {
            int canvasH = canvas.getHeight();
            int canvasW = canvas.getWidth();

            // For a canvas 1000px tall, the bar spans y 930 to 1000 across the full width.
            hintRect.set(0,canvasH-canvasH*0.07f,canvasW, canvasH);
            canvas.drawRect(hintRect, hintPaint);
        }
    }
}
