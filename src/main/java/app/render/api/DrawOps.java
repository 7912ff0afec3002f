/*
 * Declares the per-draw setters a renderer accepts: offset, scale, translation, rotation and
 * opacity, float-array matrices, colour and sharpness amounts, a timestamp, an input Texture and
 * four integer rectangles. Every method returns void, so a caller gets no signal that a value took
 * effect.
 */
package app.render.api;

import gl.frame.Texture;

import org.jetbrains.annotations.NotNull;

public interface DrawOps {
    void setOffset(float x, float y);
    void setScale(float x, float y);
    void setTranslation(float x, float y);
    void setRotation(float value);
    void setOpacity(float value);
    void setMatrix(@NotNull float[] matrix);
    void setTransform(@NotNull float[] matrix);
    void setSaturation(float value);
    void setContrast(float value);
    void setTimestamp(long timestamp);
    void setFrame(@NotNull Texture texture);
    void setScissor(int x, int y, int width, int height);
    void setViewport(int x, int y, int width, int height);
    void setDrawRegion(int x, int y, int width, int height);
    void setCropRegion(int x, int y, int width, int height);
    void setIntensity(float value);
    void setSharpness(float value);
}
