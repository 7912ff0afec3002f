package app.canvas.stroke;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Emits points spaced evenly along the stroke, each tagged with its segment direction in degrees;
 * outputs are cleared by clearPending, resampled lists only on start.
 */
public final class ResampledStroke extends PointsContext {
    /**
     * Must be positive before points arrive; at 0 the loop in onSegment never exits.
     */
    public float spacing;
    public float remainder;
    @NotNull
    public final List<PointF> resampledPoints = new ArrayList();
    @NotNull
    public final List<Float> resampledAngles = new ArrayList();
    @NotNull
    public final List<PointF> outputPoints = new ArrayList();
    @NotNull
    public final List<Float> outputAngles = new ArrayList();
    public final float[] position = {0.0f, 0.0f};

    @Override
    public void onStart(float f, float f2) {
        this.resampledPoints.clear();
        this.resampledAngles.clear();
        this.outputPoints.clear();
        this.outputAngles.clear();
        this.remainder = 0.0f;
    }

    @Override
    public void onSegment(@NotNull PointF pointF, @NotNull PointF pointF2, float f) {
        float f2;
        Intrinsics.checkParameterIsNotNull(pointF, "lastPoint");
        Intrinsics.checkParameterIsNotNull(pointF2, "currentPoint");
        // Direction from the last point to the current one, normalised to 0 to 360.
        float degrees = (float) angleDegrees(pointF.x, pointF.y, pointF2.x, pointF2.y);
        // The first segment also records its start point, so the output begins at the stroke
        // start.
        if (this.resampledPoints.isEmpty()) {
            addResampled(pointF, degrees);
        }
        // One point per spacing step; the leftover carries over to the next segment
        float f3 = f + this.remainder;
        while (true) {
            f2 = this.spacing;
            if (!(f3 >= f2)) {
                break;
            }
            f3 -= f2;
            // Measures f3 back from the current point toward the previous one, so points land at
            // whole spacing steps along the path.
            interpolate(pointF2.x, pointF2.y, pointF.x, pointF.y, f3, this.position);
            addResampled(new PointF(this.position[0], this.position[1]), degrees);
        }
        // For example, spacing 10, remainder 3 and a 25-unit segment give points at 18 and 8 back
        // from the end, leaving 8.
        this.remainder = f3;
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
     * Changing spacing also discards pending output points.
     */
    public final void setSpacing(float f) {
        this.spacing = f;
        clearPending();
    }

    private final double angleDegrees(float f, float f2, float f3, float f4) {
        // The y difference is taken as start minus end, so with screen y pointing down, upward
        // motion reads as positive angles.
        double degrees = Math.toDegrees(Math.atan2((double) (f2 - f4), (double) (f3 - f)));
        // atan2 returns -180 to 180; adding 360 maps negatives into 0 to 360.
        if (degrees < 0) {
            return degrees + 360.0d;
        }
        return degrees;
    }

    /**
     * Each point is added to both the kept and the output lists, and angles stay index-aligned
     * with points.
     */
    private final void addResampled(PointF pointF, float f) {
        this.resampledPoints.add(pointF);
        this.resampledAngles.add(Float.valueOf(f));
        this.outputPoints.add(pointF);
        this.outputAngles.add(Float.valueOf(f));
    }

    // Writes the point at distance f5 from (f, f2) towards (f3, f4) into fArr
    private final void interpolate(float f, float f2, float f3, float f4, float f5, float[] fArr) {
        if (Math.abs(f - f3) <= 0.01) {
            fArr[0] = f;
            fArr[1] = f2 + (f2 > f4 ? -f5 : f5);
        }
        if (Math.abs(f2 - f4) <= 0.01) {
            fArr[0] = f + (f > f3 ? -f5 : f5);
            fArr[1] = f2;
        }
        float f6 = f3 - f;
        float f7 = f4 - f2;
        // Length of the direction vector; the result is the start plus f5 times the unit vector.
        float sqrt = (float) Math.sqrt((double) ((f6 * f6) + (f7 * f7)));
        fArr[0] = ((f3 - f) / sqrt) * f5 + f;
        fArr[1] = f2 + ((f4 - f2) / sqrt) * f5;
    }

    @Override
    public void clearPending() {
        super.clearPending();
        getPendingPoints().clear();
        this.outputPoints.clear();
        this.outputAngles.clear();
    }
}
