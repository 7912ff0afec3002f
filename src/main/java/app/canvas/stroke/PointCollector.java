package app.canvas.stroke;

/**
 * Input lifecycle: begin once, extend for each move, then finish; isComplete reports if the stroke
 * is long enough.
 */
public interface PointCollector {
    void begin(float f, float f2);

    void extend(float f, float f2);

    void finish(float f, float f2);

    boolean isComplete();
}
