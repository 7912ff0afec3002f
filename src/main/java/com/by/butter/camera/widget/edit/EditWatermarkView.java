package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.by.butter.camera.R;

import app.camera.zoom.WatermarkUtils;

/**
 * Shows over the editing canvas where the watermark of the saved file will sit: the logo in the
 * rect WatermarkUtils uses for the export, at the bottom left.
 */
public class EditWatermarkView extends View {

    private final Drawable watermark;
    private final Rect bounds = new Rect();

    public EditWatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watermark = ContextCompat.getDrawable(context, R.drawable.watermark);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (watermark == null || watermark.getIntrinsicWidth() <= 0 || watermark.getIntrinsicHeight() <= 0) {
            return;
        }
        float ratio = 1.0F * watermark.getIntrinsicWidth() / watermark.getIntrinsicHeight();
        RectF rect = WatermarkUtils.getWatermarkRect(getWidth(), getHeight(), ratio);
        rect.round(bounds);
        watermark.setBounds(bounds);
        watermark.draw(canvas);
    }
}
