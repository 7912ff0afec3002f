package app.render.api;

import android.net.Uri;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serializable description of a loaded image; the nullable getters may be absent for a given
 * image.
 */
public interface ImageInfo2 extends Serializable {
    @Nullable
    float[] getLandmarks();
    @Nullable
    float[] getMatrix();
    @Nullable
    float[] getPoints();
    @Nullable
    Float getAngle();
    @Nullable
    Float getRadius();
    @Nullable
    Float getStrength();
    @NotNull
    Uri getUri();
    float getScale();
    boolean isFlipped();
}
