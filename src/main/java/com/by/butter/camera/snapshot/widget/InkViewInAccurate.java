/*
 * Captures finger strokes as points and draws them straight onto one ARGB bitmap as they arrive,
 * which onDraw then copies to the screen. onTouch starts a Stroke on each touch-down, sends every
 * move sample through addPoint to drawSegment, and turns a near-stationary tap into a dot on
 * release. Each stroke's points, ink style and color are kept in strokeHistory, and redrawAll
 * replays them onto a cleared bitmap when a stroke is removed. All drawing shares the inherited
 * strokePaint, fillPaint and blurPaint, whose style and color choosePaint rewrites before use, so
 * paint state carries over from whatever drew last. canvas and bitmap stay null until
 * onPointChanged creates them, and only onDraw checks for that.
 */
package com.by.butter.camera.snapshot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.by.butter.camera.util.Logger;

import java.util.Stack;

/**
 * Ink view that renders all strokes into a single bitmap.
 */

public class InkViewInAccurate extends InkViewBase {

    private static final String TAG = "InkViewInAccurate";
    /**
     * Touch-down position, compared with the release position against touchSlop to decide whether
     * the gesture was a tap.
     */
    private float downX, downY;
    /**
     * One entry per gesture, pushed on touch-down; stack order is the replay order for redrawAll,
     * and the newest entry is the one redo removes.
     */
    private Stack<Stroke> strokeHistory = new Stack<>();
    /**
     * Scratch path reused by drawTaperedLine for every quad; it is reset before each use, so
     * nothing in it matters between calls.
     */
    private Path path = new Path();
    /**
     * Trail of the gesture in progress; the same object sits on top of strokeHistory, so points
     * added here become part of the saved stroke.
     */
    private StrokePath currentStroke;
    /**
     * Draws into bitmap; every stroke, dot and replay goes through it rather than the view's own
     * canvas.
     */
    private Canvas canvas;
    private Bitmap bitmap;

    public InkViewInAccurate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return if current view has ink on it
     */
    @Override
    public boolean hasInk() {
        return strokeHistory.size() != 0;
    }


    @Override
    public void onPointChanged(int w, int h) {
        // Each call replaces the bitmap and its canvas, so ink already drawn is lost while
        // strokeHistory keeps its strokes; nothing is replayed here.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /**
     * Draw the ink view contents into specified bitmap
     *
     * @param target bitmap to draw into
     */
    @Override
    public void drawInto(Bitmap target) {
        // Scales by width only and keeps the aspect ratio: a 540-wide view drawn into a 1080-wide
        // target gives scale 2, so a 960-tall view becomes 1920 rows, drawn from the target's
        // top-left corner.
        float scale = (float) target.getWidth() / getWidth();
        Bitmap temp = Bitmap.createScaledBitmap(bitmap, target.getWidth(), (int) (scale * getHeight()), true);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(temp, 0, 0, null);
    }

    /**
     * Set the default ink color
     */
    @Override
    public void setColor(int color) {
        // Only later strokes pick this up; strokes already in history keep the color saved with
        // them.
        this.color = color;
        strokePaint.setColor(this.color);
        fillPaint.setColor(this.color);
        blurPaint.setColor(this.color);
    }

    /**
     * Style 2 gives the stroked blur paint, 0 the plain stroke paint, and 1 the filled paint with
     * its color passed through withAlpha at 0.9. Any other style returns strokePaint exactly as
     * the last draw left it.
     */
    private Paint choosePaint(int style, int color) {
        Paint paint;
        switch (style) {
            case 2: {
                blurPaint.setStyle(Paint.Style.STROKE);
                blurPaint.setColor(color);
                paint = blurPaint;
                break;
            }
            case 0: {
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(color);
                paint = strokePaint;
                break;
            }
            case 1: {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(withAlpha(color, 0.9f));
                paint = fillPaint;
                break;
            }
            default: {
                paint = strokePaint;
            }
        }
        return paint;
    }

    /**
     * Handle the touch event
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // When not touchable, returning false leaves the event unconsumed.
        if (touchable) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();
                    currentStroke = new StrokePath();
                    currentStroke.addPoint((int) event.getX(), (int) event.getY());
                    // Pushed before anything is drawn, so a gesture with only a down point already
                    // makes hasInk true.
                    strokeHistory.push(new Stroke(inkStyle, currentStroke, color));
                    if (callback != null) {
                        callback.onStart();
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    PointF p;
                    // Batched samples since the last event are replayed oldest first so a fast
                    // swipe keeps its shape, then the current position is added last.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        p = new PointF(event.getHistoricalX(i), event.getHistoricalY(i));
                        currentStroke.addPoint(p);
                        addPoint(p, true);
                    }
                    p = new PointF(event.getX(), event.getY());
                    currentStroke.addPoint(p);
                    addPoint(p, true);
                    if (callback != null) {
                        callback.onMove();
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    Logger.log(TAG, "ACTION_UP,size:" + currentStroke.size());
                    if (callback != null) {
                        callback.onEnd();
                    }

                    final float upX = event.getX(), upY = event.getY();
                    Logger.log(TAG, "scroll slop:" + touchSlop);
                    // A tap is taken when either axis moved less than touchSlop: with slop 8, a
                    // release 3 px right and 50 px below the start still draws a dot at the first
                    // point.
                    if (Math.abs(upX - downX) < touchSlop || Math.abs(upY - downY) < touchSlop) {
                        drawDot(currentStroke.getPoints().get(0), inkStyle, color);
                        invalidate();
                    }
                    break;
                }

                default:
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called after newPoint was appended to currentStroke, so size() - 2 is the point before it;
     * nothing is drawn until the trail holds two points.
     */
    private void addPoint(PointF newPoint, boolean smooth) {
        final Paint paint = choosePaint(inkStyle, color);

        if (currentStroke.size() > 1) {
            final PointF pPrevPrev = currentStroke.getPoint(currentStroke.size() - 2);

            if (smooth) {
                // Subtracting the difference from newPoint puts pPrev on pPrevPrev's coordinates:
                // with pPrevPrev (10,10) and newPoint (16,18), dX 6 and dY 8 give pPrev (10,10),
                // so the first segment has zero length.
                final float dX = newPoint.x - pPrevPrev.x, dY = newPoint.y - pPrevPrev.y;
                final PointF pPrev = new PointF(newPoint.x - dX, newPoint.y - dY);
                currentStroke.insertPoint(pPrev, currentStroke.size() - 2);
                drawSegment(pPrevPrev, pPrev, paint, inkStyle);
                drawSegment(pPrev, newPoint, paint, inkStyle);
            } else {
                drawSegment(pPrevPrev, newPoint, paint, inkStyle);
            }

            // The bitmap changed, so the view must redraw to show it.
            invalidate();
        }
    }

    /**
     * Draw a dot when user touch and release on the same place
     *
     * @param dot center of the dot
     */
    private void drawDot(PointF dot, int style, int color) {

        Logger.log(TAG, "drawing single point");
        // The chosen paint is switched to FILL for the circle and left as STROKE afterwards, the
        // style the segment drawing expects.
        final Paint paint = choosePaint(style, color);
        paint.setStyle(Paint.Style.FILL);
        if (paint == blurPaint) {
            // The blur mask radius becomes padding for the dot and is then set to blurRadius,
            // replacing whatever filter the paint had.
            blurPaint.setMaskFilter(new BlurMaskFilter(padding, BlurMaskFilter.Blur.SOLID));
        }
        canvas.drawCircle(dot.x, dot.y, strokeWidth / 2, paint);
        if (paint == blurPaint) {
            blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        paint.setStyle(Paint.Style.STROKE);
        // The white core follows the current inkStyle field, not the style argument, so a replayed
        // dot gets it only while the active style is 2.
        if (inkStyle == 2) {
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(dot.x, dot.y, strokeWidth / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * In style 2 the white overlay uses strokePaint and leaves it white until choosePaint or
     * setColor sets its color again.
     */
    private void drawSegment(@NonNull PointF start, @NonNull PointF end, @NonNull Paint paint, int style) {
        if (style == 1) {
            drawTaperedLine(start, end, paint);
        } else {
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
            if (style == 2) {
                strokePaint.setColor(Color.WHITE);
                canvas.drawLine(start.x, start.y, end.x, end.y, strokePaint);
            }
        }
    }

    /**
     * Used for trails that carry a ready Path; the white overlay is keyed on the blur paint
     * itself, matching style 2 in drawSegment.
     */
    private void drawStroke(@NonNull Path path, @NonNull Paint paint) {
        canvas.drawPath(path, paint);
        if (paint == blurPaint) {
            strokePaint.setColor(Color.WHITE);
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * Draw the strong ink line from one point to the another point
     */
    private void drawTaperedLine(PointF start, PointF end, Paint inkPaint) {

        // Start moves 0.4 px away from end on each moving axis, then both ends get fixed corner
        // offsets. Start (100,100), end (110,120): start (99.6,99.6), s0 (59.6,119.6), s1
        // (139.6,79.6), e1 (150,100), e0 (70,140).
        final float p = 0.4f, offsetY = 20.0f, offsetX = 40.0f;
        if (end.x > start.x && end.y > start.y) {
            start = new PointF(start.x - p, start.y - p);
        } else if (end.x < start.x && end.y < start.y) {
            start = new PointF(start.x + p, start.y + p);
        } else if (end.x < start.x && end.y > start.y) {
            start = new PointF(start.x + p, start.y - p);
        } else if (end.x > start.x && end.y < start.y) {
            start = new PointF(start.x - p, start.y + p);
        } else if (end.x == start.x) {
            if (end.y > start.y) {
                start = new PointF(start.x, start.y - p);
            } else {
                start = new PointF(start.x, start.y + p);
            }
        } else if (end.y == start.y) {
            if (end.x > start.x) {
                start = new PointF(start.x - p, start.y);
            } else {
                start = new PointF(start.x + p, start.y);
            }
        }

        final PointF s0 = new PointF(start.x - offsetX, start.y + offsetY);
        final PointF s1 = new PointF(start.x + offsetX, start.y - offsetY);
        final PointF e0 = new PointF(end.x - offsetX, end.y + offsetY);
        final PointF e1 = new PointF(end.x + offsetX, end.y - offsetY);

        path.reset();
        path.moveTo(s0.x, s0.y);
        path.lineTo(s1.x, s1.y);
        path.lineTo(e1.x, e1.y);
        path.lineTo(e0.x, e0.y);
        path.close();

        canvas.drawPath(path, inkPaint);
    }

    /**
     * Strokes are replayed oldest first so later ones paint over earlier ones; empty trails are
     * skipped and single-point trails become dots.
     */
    private void redrawAll() {
        bitmap.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokeHistory) {
            final int numPoints = stroke.trail.size();
            if (numPoints == 0) {
                continue;
            } else if (numPoints == 1) {
                drawDot(stroke.trail.getFirstPoint(), stroke.style, stroke.color);
            } else {
                final Paint paint = choosePaint(stroke.style, stroke.color);
                if (stroke.trail.getPath() != null) {
                    drawStroke(stroke.trail.getPath(), paint);
                } else {
                    // Without a stored Path, the trail is redrawn as straight segments between
                    // consecutive points.
                    for (int i = 1; i < numPoints; i++) {
                        final PointF pStart = stroke.trail.getPoint(i - 1);
                        final PointF pEnd = stroke.trail.getPoint(i);
                        drawSegment(pStart, pEnd, paint, stroke.style);
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Drawn unscaled at the origin; skipped until onPointChanged has created the bitmap.
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    /**
     * Clear the ink view contents
     */
    @Override
    public void undo() {
        // Drops every stroke, not only the last, and blanks the bitmap at once instead of
        // replaying.
        strokeHistory.clear();
        bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * Rollback one step
     */
    @Override
    public void redo() {
        // Removes only the newest stroke and rebuilds the whole bitmap from the rest; an empty
        // history leaves everything as is.
        if (strokeHistory.size() > 0) {
            strokeHistory.pop();
            redrawAll();
        }
    }

}
