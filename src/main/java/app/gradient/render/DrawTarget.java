package app.gradient.render;

import android.graphics.Bitmap;
import app.gradient.model.ColorStop;
import app.gradient.model.ScaleType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * DrawTarget abstracts the rendering surface used to
 * configure drawing.
 */
public interface DrawTarget {
    /** Matrix transform for the draw surface. */
    void setMatrix(@NotNull float[] matrix);

    /** Rotation. */
    void setRotation(float degrees);

    /** Scale on X and Y axes. */
    void setScale(float scaleX, float scaleY);

    /** Opacity. */
    void setOpacity(float opacity);

    /**
     * Uniform scale multiplier, separate from the per-axis scale.
     */
    void setScaleFactor(float scaleFactor);

    /** Provide a solid color fill. */
    void setColor(int color);

    /**
     * Epoch milliseconds whose calendar fields are handed on to the renderer.
     */
    void setTimestamp(long timeInMillis);

    /** Provide an image (bitmap) source with the desired scale mode. */
    void setTexture(@NotNull Bitmap bitmap, @NotNull ScaleType mode);

    /** Provide a gradient fill with color stops. */
    void setGradients(@NotNull List<ColorStop> gradients);

    /** Skew on X and Y axes. */
    void setSkew(float skewX, float skewY);

    /** Translation on X and Y axes. */
    void setTranslation(float transX, float transY);
}
