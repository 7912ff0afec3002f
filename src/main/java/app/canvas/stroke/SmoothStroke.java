/*
 * Builds an Android Path for a stroke while its points arrive. onStart moves the path to the first
 * point. onSegment adds a line or a quadratic curve each time at least 5 units have accumulated
 * since the last path point. computeBounds measures the path into the shared bounds rectangle, and
 * buildPath returns either the path or, for a stroke shorter than 5, a one-unit diagonal dot.
 */
package app.canvas.stroke;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public class SmoothStroke extends PointsContext {
    public final Path path = new Path();
    /**
     * lastPoint is the last point the path was extended from, and distanceSinceLast sums the kept
     * segment lengths since then.
     */
    public PointF lastPoint;
    public float distanceSinceLast;

    /**
     * initialDistance and minDistance are passed on to PointsContext.
     */
    public SmoothStroke(float initialDistance, float minDistance) {
        super(initialDistance, minDistance);
    }

    public SmoothStroke() {
    }

    @Override
    public void onStart(float x, float y) {
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastPoint = new PointF(x, y);
        this.distanceSinceLast = 0.0f;
    }

    @Override
    public void onSegment(@NotNull PointF lastPoint, @NotNull PointF currentPoint, float segmentLength) {
        float threshold = 5;
        float midX;
        float midY;
        Intrinsics.checkParameterIsNotNull(lastPoint, "lastPoint");
        Intrinsics.checkParameterIsNotNull(currentPoint, "currentPoint");
        this.distanceSinceLast += segmentLength;
        if (this.distanceSinceLast >= threshold) {
            this.distanceSinceLast = 0.0f;
            // A segment longer than 5 gets a curve, and a shorter one gets a straight line. With
            // the default minDistance of 5, every kept segment is at least 5, so a segment of
            // exactly 5 becomes a line and one of 8 becomes a curve.
            if (segmentLength > threshold) {
                // Curve through the previous point, ending halfway to the current one
                midX = (currentPoint.x + this.lastPoint.x) / 2.0f;
                midY = (currentPoint.y + this.lastPoint.y) / 2.0f;
                this.path.quadTo(this.lastPoint.x, this.lastPoint.y, midX, midY);
            } else {
                this.path.lineTo(currentPoint.x, currentPoint.y);
            }
            // lastPoint moves to the current point even when the curve stopped at the midpoint, so
            // the next curve uses this point as its control point.
            this.lastPoint = currentPoint;
        }
    }

    @Override
    @NotNull
    public RectF computeBounds() {
        // Replaces the point-based bounds with the exact bounds of the path. Points after the last
        // path update are not included.
        this.path.computeBounds(getBounds(), true);
        return getBounds();
    }

    @NotNull
    public final Path buildPath() {
        if (getLength() >= 5.0f) {
            return this.path;
        }
        // Too short to draw: a tiny line segment stands for a dot
        Path path = new Path();
        // The dot is placed at the last kept point.
        PointF point = CollectionsKt.last(getPoints());
        path.moveTo(point.x, point.y);
        path.lineTo(point.x + 1.0f, point.y + 1.0f);
        return path;
    }
}
