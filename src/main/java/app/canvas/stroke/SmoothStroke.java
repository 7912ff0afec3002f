package app.canvas.stroke;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public class SmoothStroke extends PointsContext {
    public final Path path = new Path();
    public PointF lastPoint;
    public float distanceSinceLast;

    /**
     * f is the initial distance and f2 the minimum spacing passed to PointsContext.
     */
    public SmoothStroke(float f, float f2) {
        super(f, f2);
    }

    public SmoothStroke() {
    }

    @Override
    public void onStart(float f, float f2) {
        this.path.reset();
        this.path.moveTo(f, f2);
        this.lastPoint = new PointF(f, f2);
        this.distanceSinceLast = 0.0f;
    }

    @Override
    public void onSegment(@NotNull PointF pointF, @NotNull PointF pointF2, float f) {
        // Threshold of 5: path updates are batched until at least this much length accumulates.
        float f2 = 5;
        float f3;
        float f4;
        Intrinsics.checkParameterIsNotNull(pointF, "lastPoint");
        Intrinsics.checkParameterIsNotNull(pointF2, "currentPoint");
        this.distanceSinceLast += f;
        if (this.distanceSinceLast >= f2) {
            this.distanceSinceLast = 0.0f;
            // Only segments longer than the threshold are smoothed into curves; shorter ones stay
            // straight lines.
            if (f > f2) {
                // Curve through the previous point, ending halfway to the current one
                f3 = (pointF2.x + this.lastPoint.x) / 2.0f;
                f4 = (pointF2.y + this.lastPoint.y) / 2.0f;
                this.path.quadTo(this.lastPoint.x, this.lastPoint.y, f3, f4);
            } else {
                this.path.lineTo(pointF2.x, pointF2.y);
            }
            // Advances the control point only when the path was extended, so skipped segments fold
            // into the next one.
            this.lastPoint = pointF2;
        }
    }

    @Override
    @NotNull
    public RectF computeBounds() {
        this.path.computeBounds(getBounds(), true);
        return getBounds();
    }

    @NotNull
    public final Path buildPath() {
        // Uses the same 5-unit threshold as onSegment; shorter strokes would render as nothing.
        if (getLength() >= 5.0f) {
            return this.path;
        }
        // Too short to draw: a tiny line segment stands for a dot
        Path path = new Path();
        PointF pointF = CollectionsKt.last(getPoints());
        path.moveTo(pointF.x, pointF.y);
        // A 1-unit diagonal gives the stroke a visible dot, e.g. (10,10) to (11,11).
        path.lineTo(pointF.x + 1.0f, pointF.y + 1.0f);
        return path;
    }
}
