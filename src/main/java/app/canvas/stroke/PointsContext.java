/*
 * Records a stroke's points and drops any sample that lies closer than minDistance to the last
 * kept point. It also tracks each segment's length, the total length and a bounding box. begin
 * resets all state and seeds the first point, then extend and finish append samples. The empty
 * hooks onStart and onSegment let subclasses build their own output as each point is kept.
 * pendingPoints mirrors points but is emptied by clearPending, so it holds only points added since
 * the last clear. begin must run before extend or finish, because sampling reads the last stored
 * point.
 */
package app.canvas.stroke;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class PointsContext implements PointCollector {
    @NotNull
    public final List<PointF> points;
    /**
     * Holds the same PointF instances as points, but clearPending empties only this list.
     */
    @NotNull
    public final List<PointF> pendingPoints;
    @NotNull
    public final List<Float> segmentLengths;
    @NotNull
    public final RectF bounds;
    /**
     * Sum of all kept segment lengths. Only restart and setLength reset it.
     */
    public float length;
    /**
     * Set by finish and cleared by begin; it selects which threshold isComplete uses.
     */
    public boolean finished;
    public final float initialDistance;
    public final float minDistance;

    /**
     * While a stroke is in progress, it counts as complete once its length reaches
     * initialDistance; after finish, reaching minDistance is enough. With the defaults of 5 and 5,
     * a stroke of length 4 is incomplete in both states, and one of length 5 is complete.
     */
    @Override
    public boolean isComplete() {
        if (this.finished) {
            if (this.length >= this.minDistance) {
                return true;
            }
            return false;
        }
        if (this.length >= this.initialDistance) {
            return true;
        }
        return false;
    }

    public void onStart(float x, float y) {
    }

    public void onSegment(@NotNull PointF lastPoint, @NotNull PointF currentPoint, float segmentLength) {
        Intrinsics.checkParameterIsNotNull(lastPoint, "lastPoint");
        Intrinsics.checkParameterIsNotNull(currentPoint, "currentPoint");
    }

    @Override
    public void begin(float x, float y) {
        this.finished = false;
        restart(x, y);
    }

    /**
     * The first point goes through addPoint so it lands in both points and pending, and the bounds
     * collapse to that single point. onStart runs last, so subclasses see the cleared state.
     */
    private final void restart(float x, float y) {
        this.points.clear();
        this.segmentLengths.clear();
        this.length = 0.0f;
        // clearPending is overridable, so a subclass's override also empties its own output lists
        // here.
        clearPending();
        addPoint(new PointF(x, y));
        this.bounds.set(x, y, x, y);
        onStart(x, y);
    }

    @Override
    public void extend(float x, float y) {
        addSample(x, y);
    }

    @Override
    public void finish(float x, float y) {
        addSample(x, y);
        this.finished = true;
    }

    // Points closer than minDistance to the previous one are dropped
    private final void addSample(float x, float y) {
        // Kotlin's last throws on an empty list, so a sample arriving before begin fails here.
        PointF lastPoint = CollectionsKt.last(this.points);
        // The distance is measured from the last kept point, not the last sample, so small moves
        // add up. With minDistance 5, a move of 3 is dropped, and a further move of 3 in the same
        // direction is 6 from the kept point, so it is kept.
        float segmentLength = distance(lastPoint.x, lastPoint.y, x, y);
        PointF currentPoint = new PointF(x, y);
        // finish also passes through this check: a final sample within minDistance is discarded,
        // although finished is still set afterwards.
        if (segmentLength < this.minDistance) {
            return;
        }
        this.points.add(currentPoint);
        this.pendingPoints.add(currentPoint);
        this.segmentLengths.add(Float.valueOf(segmentLength));
        this.length += segmentLength;
        this.bounds.union(x, y);
        onSegment(lastPoint, currentPoint, segmentLength);
    }

    /**
     * Euclidean distance, with y1 reused to hold the y difference. For example, (0,0) to (3,4)
     * gives 5.
     */
    public final float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        y1 -= y2;
        return (float) Math.sqrt((double) ((dx * dx) + (y1 * y1)));
    }

    /**
     * Returns the live bounds instance itself, not a copy, so callers see later updates.
     */
    @NotNull
    public RectF computeBounds() {
        return this.bounds;
    }

    /**
     * Uses 5 for both initialDistance and minDistance.
     */
    public PointsContext() {
        this(5.0f, 5.0f);
    }

    public final float getInitialDistance() {
        return this.initialDistance;
    }

    public final float getLength() {
        return this.length;
    }

    public final void setLength(float length) {
        this.length = length;
    }

    @NotNull
    public final List<PointF> getPoints() {
        return this.points;
    }

    @NotNull
    public final List<PointF> getPending() {
        return this.pendingPoints;
    }

    @NotNull
    public final List<Float> getSegmentLengths() {
        return this.segmentLengths;
    }

    public final float getMinDistance() {
        return this.minDistance;
    }

    public void addPoint(@NotNull PointF point) {
        Intrinsics.checkParameterIsNotNull(point, "point");
        this.points.add(point);
        this.pendingPoints.add(point);
    }

    @NotNull
    public final List<PointF> getAllPoints() {
        return this.points;
    }

    @NotNull
    public final RectF getBounds() {
        return this.bounds;
    }

    @NotNull
    public final List<Float> getLengths() {
        return this.segmentLengths;
    }

    public void clearPending() {
        this.pendingPoints.clear();
    }

    @NotNull
    public final List<PointF> getPendingPoints() {
        return this.pendingPoints;
    }

    public final float getTotalLength() {
        return this.length;
    }

    public PointsContext(float initialDistance, float minDistance) {
        this.initialDistance = initialDistance;
        this.minDistance = minDistance;
        this.points = new ArrayList();
        this.pendingPoints = new ArrayList();
        this.segmentLengths = new ArrayList();
        this.bounds = new RectF();
    }
}
