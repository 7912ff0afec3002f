/*
 * Receives a stroke's coordinates through begin, extend and finish calls, and reports whether it
 * is complete.
 */
package app.canvas.stroke;

public interface PointCollector {
    void begin(float x, float y);

    void extend(float x, float y);

    void finish(float x, float y);

    boolean isComplete();
}
