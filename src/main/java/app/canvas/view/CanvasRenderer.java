/*
 * Base class for drawable stroke layers that pairs a PaintContext with a PointsContext. begin,
 * extend, finish and isComplete forward directly to the wrapped points context. prepare tracks the
 * canvas size in this class's own bounds rectangle. needsLayer, clipsContent, drawExtra and draw
 * fall back to the interface's default implementations through PaintContext.DefaultImpls.
 */
package app.canvas.view;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.canvas.stroke.PaintContext;
import app.canvas.stroke.PointCollector;
import app.canvas.stroke.PointsContext;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CanvasRenderer<T extends PointsContext> implements PaintContext, PointCollector {
    @NotNull
    public final T pointsContext;
    /**
     * Canvas area set by prepare, kept apart from the stroke bounds in pointsContext. Because it
     * starts empty, prepare(800, 600) returns true the first time and false on a repeat, while a
     * first call of prepare(0, 0) returns false.
     */
    @NotNull
    public final RectF bounds = new RectF();

    @Override
    public boolean isComplete() {
        return this.pointsContext.isComplete();
    }

    /**
     * Returns true only when the size changed, and then resets bounds to 0,0 to width,height; repeating
     * the same size returns false.
     */
    @Override
    public boolean prepare(int width, int height) {
        if (this.bounds.width() == ((float) width) && this.bounds.height() == ((float) height)) {
            return false;
        }
        this.bounds.set(0.0f, 0.0f, (float) width, (float) height);
        return true;
    }

    @NotNull
    public final T getPointsContext$common_canvas_release() {
        return this.pointsContext;
    }

    @NotNull
    public final RectF getBounds$common_canvas_release() {
        return this.bounds;
    }

    @Override
    public void begin(float x, float y) {
        this.pointsContext.begin(x, y);
    }

    @Override
    public boolean needsLayer() {
        return PaintContext.DefaultImpls.needsLayer(this);
    }

    @Override
    public boolean clipsContent() {
        return PaintContext.DefaultImpls.clipsContent(this);
    }

    @Override
    public void drawExtra(@Nullable Canvas canvas) {
        PaintContext.DefaultImpls.drawExtra(this, canvas);
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        PaintContext.DefaultImpls.draw(this, canvas);
    }

    @Override
    public void extend(float x, float y) {
        this.pointsContext.extend(x, y);
    }

    @Override
    public void finish(float x, float y) {
        this.pointsContext.finish(x, y);
    }

    public CanvasRenderer(@NotNull T pointsContext) {
        Intrinsics.checkParameterIsNotNull(pointsContext, "pointsContext");
        this.pointsContext = pointsContext;
    }
}
