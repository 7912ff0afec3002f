/*
 * Abstract base for a hand-drawn ink overlay. Subclasses supply undo, redo, setColor, hasInk and
 * the onTouch handling, while this class prepares the shared paints, sizes, color, ink style and
 * touch slop. StrokePath stores a stroke's points and turns them into a Path on request, and
 * Stroke ties one path to the style and color it was drawn with. The view registers itself as its
 * own touch listener, and a Callback lets the parent follow the start, moves and end of drawing.
 * drawInto renders the current content into a caller-supplied bitmap.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import androidx.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.by.butter.camera.util.display.ArgbColors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 手绘画笔基类，不同的笔刷可以继承来重载具体操作
 */
public abstract class InkViewBase extends View implements View.OnTouchListener {
    /**
     * Ink style values accepted by setInkStyle; this class only stores the chosen one.
     */
    public static final int TYPE_SOLID = 0x0;
    public static final int TYPE_DASHED = 0x1;
    public static final int TYPE_DOTTED = 0x2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_SOLID, TYPE_DASHED, TYPE_DOTTED})
    public @interface InkStyle {
    }

    /**
     * Ordered points of one stroke. The Path is rebuilt only when buildPath is called, so points
     * added afterwards are not in it until the next build.
     */
    static class StrokePath {
        private List<PointF> points = new ArrayList<>();
        private Path path;

        /**
         * Needs at least two points; with fewer, the path keeps its old value, which is null if it
         * was never built. Three points give moveTo(p0), lineTo(p1), lineTo(p2).
         */
        public void buildPath() {
            if (points == null || points.size() <= 1) {
                return;
            }
            path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int index = 1; index < points.size(); index++) {
                path.lineTo(points.get(index).x, points.get(index).y);
            }
        }

        public StrokePath() {
        }

        public List<PointF> getPoints() {
            return points;
        }

        public Path getPath() {
            return path;
        }

        public void addPoint(int x, int y) {
            points.add(new PointF(x, y));
        }

        /**
         * Inserts at index and shifts later points back; an index past the size throws
         * IndexOutOfBoundsException.
         */
        public void insertPoint(int x, int y, int index) {
            points.add(index, new PointF(x, y));
        }

        /**
         * Stores the given PointF object itself, so later changes to that object also change this
         * stroke.
         */
        public void addPoint(PointF point) {
            points.add(point);
        }

        public void insertPoint(PointF point, int index) {
            points.add(index, point);
        }

        public PointF getPoint(int index) {
            return points.get(index);
        }

        /**
         * Throws on an empty stroke, as does getFirstPoint.
         */
        public PointF getLastPoint() {
            return points.get(points.size() - 1);
        }

        public PointF getFirstPoint() {
            return points.get(0);
        }

        public int size() {
            return points.size();
        }
    }

    /**
     * A stroke together with the style and color it was drawn with, so later changes to the view's
     * color or style do not alter it.
     */
    static class Stroke {
        int style;
        StrokePath trail;
        int color;

        protected Stroke(int style, StrokePath trail, int color) {
            this.style = style;
            this.trail = trail;
            this.color = color;
        }
    }

    /**
     * Interface to communicate changes to parent view
     */
    public interface Callback {
        void onStart();

        void onMove();

        void onEnd();
    }

    protected static final int minStrokeWidth = 40;
    protected static final int arrowPadding = 20;

    protected static final float smoothing = 0.4f;

    protected static final int handleSize = 10;
    /**
     * Converted from dp to px to become blurRadius in the constructor, while handleSize becomes
     * strokeWidth.
     */
    protected static final int eraserSize = 25;
    protected static final int minPadding = 10;

    /**
     * These are static, so each new instance recomputes them and every instance shares the latest
     * values.
     */
    protected static int blurRadius;
    protected static int strokeWidth;
    protected static int padding;

    /**
     * The platform's scaled touch slop in pixels, stored for subclasses.
     */
    protected int touchSlop;

    protected Paint fillPaint;
    protected Paint blurPaint;
    protected Paint strokePaint;

    protected int color = Color.WHITE;

    protected int inkStyle = TYPE_SOLID;

    protected boolean touchable = true;

    protected Callback callback;

    public InkViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The pixel sizes must be computed before initPaints, because the paints read strokeWidth
        // and blurRadius.
        blurRadius = ArgbColors.dpToPx(context, eraserSize);
        strokeWidth = ArgbColors.dpToPx(context, handleSize);
        padding = ArgbColors.dpToPx(context, minPadding);

        initPaints();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setDither(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setDither(true);

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setColor(color);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeWidth(strokeWidth);
        // A SOLID blur keeps the stroke's interior solid and blurs only its outer edge.
        blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        blurPaint.setDither(true);
        // LIGHTEN keeps the lighter of the drawn pixel and the existing one.
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

        // A software layer is used because BlurMaskFilter is not supported under hardware
        // acceleration; blurPaint is applied when the layer is composited.
        setLayerType(LAYER_TYPE_SOFTWARE, blurPaint);

        // The view handles its own touches; subclasses provide onTouch.
        setOnTouchListener(this);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onPointChanged(int color, int strokeWidth) {

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the flag; subclasses decide how to use it.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setInkStyle(int inkStyle) {
        this.inkStyle = inkStyle;
    }

    public int getInkStyle() {
        return inkStyle;
    }

    /**
     * Draws the whole view, background included, at the bitmap's origin; the bitmap must be
     * mutable for the Canvas to accept it.
     */
    public void drawInto(Bitmap output) {
        final Canvas canvas = new Canvas(output);
        draw(canvas);
    }

    public abstract void undo();

    public abstract void redo();

    public abstract void setColor(int color);

    public abstract boolean hasInk();

    /**
     * Replaces the alpha and keeps the RGB values. A factor of 0.5 gives alpha (int)(255 * 0.5) =
     * 127, and the color's original alpha is discarded.
     */
    protected int withAlpha(int color, float factor) {
        int a = (int) (0xff * factor);

        return Color.argb(
                a,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

}
