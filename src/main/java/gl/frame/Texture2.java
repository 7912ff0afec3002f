package gl.frame;

/**
 * A texture that is prepared, bound and released, and reports its size in pixels.
 */
public interface Texture2 {
    void prepare();

    void bind();

    void release();

    int getWidth();

    int getHeight();
}
