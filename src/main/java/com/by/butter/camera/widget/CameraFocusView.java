/*
 * Draws a focus marker, a circle with four crosshair lines, at a tapped point and flashes it by
 * animating the view's alpha. showFocusAt acts only when the point lies inside the area given to
 * setFocusArea, or inside the whole view if none was given. onDraw draws the marker at the last
 * stored point.
 */
package com.by.butter.camera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;

public class CameraFocusView extends View {

    private int radius;
    private int lineLength;
    private int strokeWidth;

    private Paint paint;
    private Context context;

    private Point focusPoint;

    private int areaLeft = 0;
    private int areaTop = 0;
    private int areaWidth = 0;
    private int areaHeight = 0;

    /**
     * False until setFocusArea is called; after that, showFocusAt tests against the stored area
     * instead of the view bounds.
     */
    private boolean hasFocusArea;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        radius = context.getResources().getDimensionPixelSize(R.dimen.focus_view_radius);
        lineLength = context.getResources().getDimensionPixelSize(R.dimen.focus_view_line);
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.focus_view_stroke_width);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setFocusArea(int left, int top, int right, int bottom) {
        // The third and fourth arguments go into areaWidth and areaHeight, which makeRect adds to
        // left and top to get the far edges.
        areaLeft = left;
        areaTop = top;
        areaWidth = right;
        areaHeight = bottom;
        hasFocusArea = true;
    }

    private Rect makeRect(int left, int top, int width, int height) {
        return new Rect(left, top, left + width, top + height);
    }

    public void showFocusAt(Point point) {
        // The point is stored before the bounds check, so a later redraw uses it even when this
        // call does not animate.
        focusPoint = point;
        Rect area = hasFocusArea ? makeRect(areaLeft, areaTop, areaWidth, areaHeight) : new Rect(0, 0, getWidth(), getHeight());
        if (area.contains(point.x, point.y)) {
            invalidate();
            // The alpha keyframes 0, 1, 0.5, 1, 0 over the short toast duration make the marker
            // blink twice and then vanish.
            final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f, 0.5f, 1.0f, 0);
            animator.setDuration(context.getResources().getInteger(R.integer.default_anim_duration_toast_short));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    setAlpha((float) animator.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (focusPoint != null) {
            // Moving the origin to the focus point lets the circle and the lines be drawn around
            // 0,0.
            canvas.translate(focusPoint.x, focusPoint.y);
            canvas.drawCircle(0, 0, radius, paint); // 画圆形
            canvas.drawLine(0, 0, -lineLength, 0, paint); // 左
            canvas.drawLine(0, 0, lineLength, 0, paint); // 右
            canvas.drawLine(0, 0, 0, -lineLength, paint); // 上
            canvas.drawLine(0, 0, 0, lineLength, paint); // 下
        }
    }
}
