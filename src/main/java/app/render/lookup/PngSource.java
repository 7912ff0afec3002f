/*
 * Carries a png uri through the ImageInfo interface so that PngLoader, which reads only getUri,
 * can load it as a lookup image. The gesture, cursor and seed fields are public and mutable; they
 * start null and the getters return whatever a caller last assigned, while scale and flip are
 * fixed.
 */
package app.render.lookup;

import android.net.Uri;

import app.render.api.ImageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Image info for a lookup image; the ImageInfo getters hand back the public fields under other
 * names, such as the random seed as the angle.
 */
public final class PngSource implements ImageInfo {
    
    /**
     * Set once by the constructor and never reassigned; the same value backs getUri.
     */
    @NotNull
    public final Uri uri;
    
    @Nullable
    public float[] currentGesturePosition;
    @Nullable
    public float[] totalGesturePosition;
    
    @Nullable
    public Float currentGestureScale;
    
    @Nullable
    public Float totalGestureScale;

    @Nullable
    public float[] cursorPosition;
    
    @Nullable
    public Float randomSeed;
    
    public PngSource(@NotNull Uri raw) {
        uri = raw;
    }
    
    @NotNull
    @Override
    public Uri getUri() {
        return uri;
    }
    
    @Nullable
    @Override
    public Float getAngle() {
        return randomSeed;
    }
    
    @Override
    public float getScale() {
        // Fixed at zero for lookup images, whereas ShaderSource takes its scale from the effect
        // config.
        return 0f;
    }
    
    @Override
    public boolean isFlipped() {
        return false;
    }
    
    @Nullable
    @Override
    public Float getRadius() {
        return totalGestureScale;
    }
    
    @Nullable
    @Override
    public Float getStrength() {
        return currentGestureScale;
    }
    
    @Nullable
    @Override
    public float[] getPoints() {
        return currentGesturePosition;
    }
    
    @Nullable
    @Override
    public float[] getLandmarks() {
        return totalGesturePosition;
    }
    
    @Nullable
    @Override
    public float[] getMatrix() {
        return cursorPosition;
    }
}
