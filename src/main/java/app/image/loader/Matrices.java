package app.image.loader;

import android.opengl.Matrix;

import org.jetbrains.annotations.NotNull;

/**
 * Ready-made 4x4 matrices in GL's column-major order; the shared constants must not be written to,
 * identity() hands out a fresh array.
 */
public final class Matrices {
    @NotNull
    public static final float[] IDENTITY = identity();

    /**
     * Mirrors y, so the rows of a texture come out bottom-up.
     */
    @NotNull
    public static final float[] UPSIDE_DOWN = scaled(1.0f, -1.0f, 1.0f);

    /**
     * Orthographic projection of the cube -1..1 on every axis.
     */
    @NotNull
    public static final float[] ORTHOGRAPHIC = orthographic();

    private Matrices() {
    }

    @NotNull
    public static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    private static float[] scaled(float x, float y, float z) {
        float[] matrix = identity();
        Matrix.scaleM(matrix, 0, x, y, z);
        return matrix;
    }

    private static float[] orthographic() {
        float[] matrix = new float[16];
        Matrix.orthoM(matrix, 0, -1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f);
        return matrix;
    }
}
