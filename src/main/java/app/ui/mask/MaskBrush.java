/*
 * Paints a circular brush marker: a translucent filled disc with an opaque outline of the same
 * radius, both casting a soft shadow. The radius and shadow blur come from dimension resources
 * read once in the constructor.
 */
package app.ui.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.by.butter.camera.R;

import app.util.ContextExtKt;

public class MaskBrush {

    public static final int FILL_COLOR = 0xB2FDF187;
    public static final int STROKE_COLOR = 0xFFFDF187;
    public static final int SHADOW_COLOR = 0x33000000;

    public Paint strokePaint;
    public Paint fillPaint;
    public Context context;
    public float radius;

    public MaskBrush(Context context) {
        this.context = context;
        final float shadowRadius = ContextExtKt.getDimensionNoWarning(context, R.dimen.mask_brush_blur_radius);
        radius = ContextExtKt.getDimensionNoWarning(context, R.dimen.mask_brush_radius);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(FILL_COLOR);
        fillPaint.setShadowLayer(shadowRadius, 0, 0, SHADOW_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);

        // The copy carries over anti-aliasing and the shadow layer, so only colour and style
        // differ from the fill.
        strokePaint = new Paint(fillPaint);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void draw(Canvas canvas, float x, float y) {
        // The fill is drawn first so the outline sits on top of it.
        canvas.drawCircle(x, y, radius, fillPaint);
        canvas.drawCircle(x, y, radius, strokePaint);
    }

}
