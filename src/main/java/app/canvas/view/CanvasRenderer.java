package app.canvas.view;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.canvas.stroke.PaintContext;
import app.canvas.stroke.PointCollector;
import app.canvas.stroke.PointsContext;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Connects a PointsContext to drawing; input and completion calls are forwarded to it.
 */
public abstract class CanvasRenderer<T extends PointsContext> implements PaintContext, PointCollector {
    @NotNull
    public final T pointsContext;
    @NotNull
    public final RectF bounds = new RectF();

    @Override
    public boolean isComplete() {
        return this.pointsContext.isComplete();
    }

    /**
     * Returns true only when the size changed, and then resets bounds to 0,0 to i,i2; repeating
     * the same size returns false.
     */
    @Override
    public boolean prepare(int i, int i2) {
        if (this.bounds.width() == ((float) i) && this.bounds.height() == ((float) i2)) {
            return false;
        }
        this.bounds.set(0.0f, 0.0f, (float) i, (float) i2);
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
    public void begin(float f, float f2) {
        this.pointsContext.begin(f, f2);
    }

    /**
     * The next three methods, and draw, defer to the shared PaintContext defaults.
     */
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
    public void extend(float f, float f2) {
        this.pointsContext.extend(f, f2);
    }

    @Override
    public void finish(float f, float f2) {
        this.pointsContext.finish(f, f2);
    }

    public CanvasRenderer(@NotNull T t) {
        Intrinsics.checkParameterIsNotNull(t, "pointsContext");
        this.pointsContext = t;
    }
}
