/*
 * Two no-argument calls, start and stop, whose meaning each implementer defines.
 */
package app.camera;

public interface Lifecycle {
    public void start();

    public void stop();
}
