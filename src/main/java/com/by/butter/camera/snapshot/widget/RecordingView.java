/*
 * Draws a recording-progress ring centred in the view: an arc sweeping clockwise from the top in
 * proportion to progress out of max, plus, while scale is above 1, a translucent disc with a
 * smaller solid core. animateScale eases scale towards 2 or 1 and animateProgress runs progress
 * linearly from 0 to max; both only set a field and invalidate, leaving all drawing to onDraw. The
 * animating flag stops a new scale animation from starting over a running one unless forced.
 */
package com.by.butter.camera.snapshot.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.by.butter.camera.R;
import com.by.butter.camera.util.animation.AnimatorListeners;

/**
 *
 * Indicating how long user has recorded a video.
 *
 * 视频拍摄时长进度表，时长用户视频时长
 *
 */
public class RecordingView extends View {

    /**
     * Single paint restyled before each draw, for the filled circles and the stroked arc alike.
     */
    private Paint paint;
    private RectF arcBounds;
    /**
     * Reused each frame to hold the canvas clip before it is widened.
     */
    private Rect clipBounds;

    private ValueAnimator progressAnimator;

    /**
     * Below zero no arc is drawn; -1 until a value is set or animated.
     */
    private int progress = -1;

    private int max;

    private int progressColor = 0xfffdf187;

    private int fillColor = 0x7fffffff;

    private int strokeWidth;

    /**
     * Radius multiplier, 1 at rest and 2 when fully enlarged.
     */
    private float scale = 1.0f;

    private boolean animating;

    private Context context;

    public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setColor(fillColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        arcBounds = new RectF();
        clipBounds = new Rect();
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.recording_view_stroke_width);
        max = context.getResources().getInteger(R.integer.progress_bar_max_value);
    }

    public void setMax(int max) {
        // Zero is accepted; onDraw skips the progress arc while max is 0.
        if (max < 0) {
            throw new IllegalArgumentException("Value should be greater than zero");
        }
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    /**
     * Animate the size of view.
     *
     * @param zoom  true to enlarge the view, false to restore its size
     * @param force start even while another scale animation is running
     */
    public void animateScale(boolean zoom, boolean force) {
        if (!animating || force) {
            // Starting from the current scale lets a reversal continue from where the view is,
            // e.g. zooming out at 1.6 runs 1.6 to 1.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(scale, zoom ? 2f : 1f);
            valueAnimator.setDuration(context.getResources().getInteger(R.integer.default_anim_duration));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListeners.AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                }
            });
            // Set before start, so a non-forced call made while this runs is ignored.
            animating = true;
            valueAnimator.start();
        }

    }

    public void animateProgress(int duration) {
        // Posted so the animator is built on the UI thread after the current message, reading max
        // as it is at that time.
        post(new Runnable() {
            @Override
            public void run() {
                // Each call replaces progressAnimator with a new one starting at 0, so
                // cancelProgressAnimation reaches only the latest.
                progressAnimator = ValueAnimator.ofInt(0, max);
                progressAnimator.setDuration(duration);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        progress = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.start();
            }
        });
    }

    public void cancelProgressAnimation() {
        if (progressAnimator != null) {
            // Cancelling stops updates and leaves progress at its last animated value.
            progressAnimator.cancel();
        }
    }

    public void setProgress(int progress) {
        // Not clamped: a value above max gives a sweep of more than 360 degrees.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On older platforms the clip is widened by twice the width on every side so the enlarged
        // circle at scale 2 can draw past the view's own bounds; newer platforms only intersect.
        int offset = getWidth() * 2;
        canvas.getClipBounds(clipBounds);
        clipBounds.inset(-offset, -offset);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            canvas.clipRect(clipBounds, Region.Op.REPLACE);
        } else {
            canvas.clipRect(clipBounds);
        }
        // For a 200x160 view innerSize is 80; at scale 2 desiredSize is 160, giving a fill disc of
        // radius 160 and a core of radius 40.
        int innerSize = Math.min(getWidth() / 2, getHeight() / 2);
        int desiredSize = (int) (innerSize * scale);
        canvas.save();
        // The circles are drawn around the origin, which this moves to the view centre.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        if (scale > 1.0f) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawCircle(0, 0, desiredSize, paint);
            paint.setColor(progressColor);
            canvas.drawCircle(0, 0, innerSize * .5f, paint);
        }
        if (progress >= 0 && max > 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            int x = (int) (getWidth() / 2f);
            int y = (int) (getHeight() / 2f);
            // Dropping the translation means the arc bounds use view coordinates, centred on x and
            // y.
            canvas.restore();
            arcBounds.set(x - desiredSize, y - desiredSize, x + desiredSize, y + desiredSize);
            // Integer division happens before conversion: progress 50 of max 120 gives 18000 / 120
            // = 150 degrees, drawn from -90, the top.
            float sweep = progress * 360 / max;
            canvas.drawArc(arcBounds, -90, sweep, false, paint);
        }
    }
}
