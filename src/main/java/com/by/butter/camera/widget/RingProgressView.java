/*
 * Draws a faint full-circle track with a rounded arc over it; the arc sweeps progress/100 of a
 * turn, starting at twelve o'clock. setProgress clamps the value and either jumps there or runs a
 * 300 ms float animation from the current value, invalidating on each frame. Only one animator
 * runs at a time.
 */
package com.by.butter.camera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to 100.
 */
public class RingProgressView extends View {

    private static final int MAX = 100;
    private static final long ANIMATION_DURATION = 300;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Kept as a float so animated frames fall between whole steps; getProgress rounds it back, so
     * 42.6 gives 43.
     */
    private float progress;
    private ValueAnimator animator;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setResColor(int colorRes) {
        setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Progress in 0..100; with animate the ring moves there from its current value.
     */
    public void setProgress(int value, boolean animate) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(MAX, value));
        if (animator != null) {
            // A running animation is stopped first so that its later frames cannot overwrite the
            // new value.
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // Starts from the current progress, which may be partway through a cancelled animation, so
        // the ring does not jump.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke on each side keeps the stroke's outer edge inside the
        // padded area.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // A start angle of -90 is the top; progress 25 sweeps 360*25/100 = 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / MAX, false, progressPaint);
    }
}
