package app.render.uniform;

/**
 * Maps one float to another.
 */
public interface Curve {
    float map(float value);
}
