/*
 * Paints its whole area in one colour held by an anti-aliased fill paint; setColor changes the
 * paint and requests a redraw.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The coloured backdrop of the shop window banner; ShopWindowView sets its colour from the
 * entity.
 */
public class ShopWindowBackgroundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShopWindowBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect spans from 0,0 to the view's current size, so the padding is painted too.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
