/*
 * Extends point collection with resampling. Each time a segment is kept, onSegment places points
 * at fixed spacing along the path and tags each with that segment's direction in degrees.
 * resampledPoints and resampledAngles keep every such point for the whole stroke. outputPoints and
 * outputAngles keep only those added since the last clearPending, in the same way as the parent's
 * pending list. onStart empties all four lists and the carried remainder when a stroke begins.
 */
package app.canvas.stroke;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ResampledStroke extends PointsContext {
    /**
     * Distance between consecutive resampled points along the path. It starts at 0 until
     * setSpacing is called.
     */
    public float spacing;
    /**
     * Distance travelled past the last resampled point, carried into the next segment.
     */
    public float remainder;
    @NotNull
    public final List<PointF> resampledPoints = new ArrayList();
    @NotNull
    public final List<Float> resampledAngles = new ArrayList();
    @NotNull
    public final List<PointF> outputPoints = new ArrayList();
    @NotNull
    public final List<Float> outputAngles = new ArrayList();
    /**
     * Scratch buffer that interpolate writes into; its values are copied into a new PointF for
     * each point.
     */
    public final float[] position = {0.0f, 0.0f};

    @Override
    public void onStart(float x, float y) {
        this.resampledPoints.clear();
        this.resampledAngles.clear();
        this.outputPoints.clear();
        this.outputAngles.clear();
        this.remainder = 0.0f;
    }

    @Override
    public void onSegment(@NotNull PointF lastPoint, @NotNull PointF currentPoint, float segmentLength) {
        float spacing;
        Intrinsics.checkParameterIsNotNull(lastPoint, "lastPoint");
        Intrinsics.checkParameterIsNotNull(currentPoint, "currentPoint");
        // The angle of this segment is shared by every point placed on it.
        float degrees = (float) angleDegrees(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
        // On the first kept segment, the stroke's start point is recorded too, tagged with that
        // segment's angle.
        if (this.resampledPoints.isEmpty()) {
            addResampled(lastPoint, degrees);
        }
        // One point per spacing step; the leftover carries over to the next segment
        float distance = segmentLength + this.remainder;
        // Example with spacing 10, remainder 4 and a segment of 17: distance starts at 21. Points
        // land 11 and then 1 back from the current point, which is 6 and 16 along the segment, or
        // 10 and 20 past the previous resampled point. The remainder left over is 1.
        while (true) {
            spacing = this.spacing;
            if (!(distance >= spacing)) {
                break;
            }
            distance -= spacing;
            // Measures distance back from the current point toward the previous one, so points land at
            // whole spacing steps along the path.
            interpolate(currentPoint.x, currentPoint.y, lastPoint.x, lastPoint.y, distance, this.position);
            addResampled(new PointF(this.position[0], this.position[1]), degrees);
        }
        this.remainder = distance;
    }

    @NotNull
    public final List<PointF> getResampledPoints() {
        return this.resampledPoints;
    }

    @NotNull
    public final List<Float> getResampledLengths() {
        return this.resampledAngles;
    }

    @NotNull
    public final List<PointF> getOutputPoints() {
        return this.outputPoints;
    }

    @NotNull
    public final List<Float> getOutputLengths() {
        return this.outputAngles;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    /**
     * Changing the spacing also empties the pending and output lists, but the full resampled lists
     * are left as they are.
     */
    public final void setSpacing(float spacing) {
        this.spacing = spacing;
        clearPending();
    }

    /**
     * The y difference is taken as start minus end, so on screen, where y grows downward, an
     * upward move gives 90 and a downward move gives 270. Negative results are shifted into the
     * range 0 to 360; for example, -90 becomes 270.
     */
    private final double angleDegrees(float startX, float startY, float endX, float endY) {
        double degrees = Math.toDegrees(Math.atan2((double) (startY - endY), (double) (endX - startX)));
        if (degrees < 0) {
            return degrees + 360.0d;
        }
        return degrees;
    }

    /**
     * The same PointF and angle go into both the full lists and the output lists.
     */
    private final void addResampled(PointF point, float angle) {
        this.resampledPoints.add(point);
        this.resampledAngles.add(Float.valueOf(angle));
        this.outputPoints.add(point);
        this.outputAngles.add(Float.valueOf(angle));
    }

    // Writes the point at distance from (fromX, fromY) towards (toX, toY) into out
    private final void interpolate(float fromX, float fromY, float toX, float toY, float distance, float[] out) {
        if (Math.abs(fromX - toX) <= 0.01) {
            out[0] = fromX;
            out[1] = fromY + (fromY > toY ? -distance : distance);
        }
        if (Math.abs(fromY - toY) <= 0.01) {
            out[0] = fromX + (fromX > toX ? -distance : distance);
            out[1] = fromY;
        }
        // Example: from (6,8) toward (0,0) with distance 5, the direction vector is (-6,-8) with
        // length 10, so the result is (3,4).
        float dx = toX - fromX;
        float dy = toY - fromY;
        // Length of the direction vector; the result is the start plus distance times the unit vector.
        float sqrt = (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
        out[0] = ((toX - fromX) / sqrt) * distance + fromX;
        out[1] = fromY + ((toY - fromY) / sqrt) * distance;
    }

    /**
     * The parent clears pendingPoints. The output lists are cleared too, while resampledPoints and
     * resampledAngles are kept.
     */
    @Override
    public void clearPending() {
        super.clearPending();
        getPendingPoints().clear();
        this.outputPoints.clear();
        this.outputAngles.clear();
    }
}
