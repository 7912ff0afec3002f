/*
 * Holds optional starting values for gesture, cursor and seed uniforms as parsed by Gson.
 * ShaderSource reads them through an effect config's default uniform and hands them out via
 * ImageInfo.
 */
package app.shader.entity.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UniformValues {
    /**
     * Each field stays null when its key is absent, and arrays take whatever length the JSON
     * gives, so readers must handle null and any size.
     */
    @SerializedName("currentGesturePosition")
    @Nullable
    public float[] currentGesturePosition;
    @SerializedName("currentGestureScale")
    @Nullable
    public Float currentGestureScale;
    @SerializedName("cursorPosition")
    @Nullable
    public float[] cursorPosition;
    @SerializedName("randomSeed")
    @Nullable
    public Float randomSeed;
    @SerializedName("totalGesturePosition")
    @Nullable
    public float[] totalGesturePosition;
    @SerializedName("totalGestureScale")
    @Nullable
    public Float totalGestureScale;

    @Nullable
    public final float[] getCurrentGesturePosition() {
        return currentGesturePosition;
    }

    @Nullable
    public final Float getCurrentGestureScale() {
        return currentGestureScale;
    }

    @Nullable
    public final float[] getCursorPosition() {
        return cursorPosition;
    }

    @Nullable
    public final Float getRandomSeed() {
        return randomSeed;
    }

    @Nullable
    public final float[] getTotalGesturePosition() {
        return totalGesturePosition;
    }

    @Nullable
    public final Float getTotalGestureScale() {
        return totalGestureScale;
    }
}
