package app.gradient.render;

import app.render.api.ImageInfo;

import org.jetbrains.annotations.Nullable;

/**
 * TransformTarget extends [DrawTarget] with optional shader transformation support.
 */
public interface TransformTarget extends DrawTarget {
    /** Optional shader effect and strength to apply during drawing. */
    void setShader(@Nullable ImageInfo shaderInfo, float strength);

    /** Clear any shader effect. */
    void clear();

    /** Set the zoom. */
    void setZoom(float value);
}
