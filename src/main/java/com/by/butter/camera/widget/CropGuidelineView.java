/*
 * Overlays crop guides: an outline inset by PADDING pixels and a rule-of-thirds grid of two
 * vertical and two horizontal lines. Both are drawn with the same colour and stroke width, and the
 * outline is drawn first.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CropGuidelineView extends View {
    private final float PADDING = 16f;
    private static final String GUIDELINE_COLOR = "#e2ffffff";
    private static final float STROKE_WIDTH = 1.0f;
    private Paint linePaint;
    private Paint borderPaint;

    public CropGuidelineView(Context context) {
        this(context, null);
    }

    public CropGuidelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropGuidelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor(GUIDELINE_COLOR));
        linePaint.setStrokeWidth(STROKE_WIDTH);

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor(GUIDELINE_COLOR));
        borderPaint.setStrokeWidth(STROKE_WIDTH);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the outline is inset; the grid lines run the full width and height and cross the
        // outline.
        canvas.drawRect(PADDING, PADDING, getWidth() - PADDING, getHeight() - PADDING, borderPaint);
        drawGuidelines(canvas);
    }

    private void drawGuidelines(Canvas canvas) {
        float x = 0;
        float y1 = 0;
        float gw = getWidth();
        float gh = getHeight();

        // getWidth() / 3 is integer division, so for a 1000 px width dw is 333 and the vertical
        // lines fall at 333 and 667, the second measured back from the right edge.
        float dw = getWidth() / 3;
        canvas.drawLine(x + dw, y1, x + dw, gh, linePaint);
        canvas.drawLine(gw - dw, y1, gw - dw, gh, linePaint);

        float dh = getHeight() / 3;
        canvas.drawLine(x, y1 + dh, gw, y1 + dh, linePaint);
        canvas.drawLine(x, gh - dh, gw, gh - dh, linePaint);
    }
}
