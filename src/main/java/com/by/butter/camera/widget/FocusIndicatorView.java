/*
 * Draws a stroked ring at the last accepted focus point. showFocus stores the point, snaps the
 * view to full opacity and schedules hideRunnable, which fades the whole view out after 800 ms.
 * onDraw only paints the ring at the stored point.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring drawn over the camera preview where the user tapped to focus; it fades out after a moment.
 * Taps outside the visible preview area (when one is set) show nothing.
 */
public class FocusIndicatorView extends View {

    private static final long SHOW_DURATION_MS = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect previewArea = new Rect();
    private final float radius;
    private Point focus;

    /**
     * Fades alpha to 0 through the view's property animator; the ring stays drawn but becomes
     * invisible.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).start();
        }
    };

    public FocusIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // With a 36dp radius, at density 3 the ring's radius is 108 px and its stroke is 6 px.
        radius = 36 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFFFFFFF);
        // The view starts invisible until the first accepted tap.
        setAlpha(0f);
    }

    public void setPreviewArea(int x, int y, int width, int height) {
        previewArea.set(x, y, x + width, y + height);
    }

    public void showFocus(Point point) {
        // An empty rect means no area was set, so every tap is shown. Example: setPreviewArea(0,
        // 100, 1080, 1440) gives a rect from (0,100) to (1080,1540), and a tap at y 1600 is
        // ignored.
        if (!previewArea.isEmpty() && !previewArea.contains(point.x, point.y)) {
            return;
        }
        focus = point;
        // Cancelling the pending hide and any running fade lets a new tap restart the full 800 ms
        // at full opacity.
        removeCallbacks(hideRunnable);
        animate().cancel();
        setAlpha(1f);
        invalidate();
        postDelayed(hideRunnable, SHOW_DURATION_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focus != null) {
            canvas.drawCircle(focus.x, focus.y, radius, paint);
        }
    }
}
