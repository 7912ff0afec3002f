/*
 * Exposes a parsed effect config through ImageInfo for ShaderLoader, which builds its render pass
 * from getShaderEntity. Most getters read the config's default uniform values on each call, so
 * they follow later changes to that object and return null when it has none. Scale and flip come
 * straight from the config's video length and dynamic flag. The getter names line up with
 * PngSource's, so both sources feed the same ImageInfo slots.
 */
package app.render.node;

import android.net.Uri;

import app.render.api.ImageInfo;
import app.shader.entity.model.EffectConfig;
import app.shader.entity.model.UniformValues;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShaderSource implements ImageInfo {
    
    @NotNull
    public final EffectConfig shaderEntity;
    @NotNull
    public final Uri uri;
    
    @NotNull
    public final EffectConfig getShaderEntity() {
        return shaderEntity;
    }
    
    public ShaderSource(@NotNull EffectConfig shaderEntity, @NotNull Uri raw) {
        this.shaderEntity = shaderEntity;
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
        // Fetched again in every getter rather than cached, so a null default uniform makes each
        // of these getters return null.
        UniformValues uniform = shaderEntity.getDefaultUniform();
        return uniform != null ? uniform.getRandomSeed() : null;
    }
    
    @Override
    public float getScale() {
        // The target video length is returned unconverted, and that is what callers see as the
        // scale.
        return shaderEntity.getTargetVideoLength();
    }
    
    @Override
    public boolean isFlipped() {
        return shaderEntity.isDynamic();
    }
    
    @Nullable
    @Override
    public Float getRadius() {
        UniformValues uniform = shaderEntity.getDefaultUniform();
        return uniform != null ? uniform.getTotalGestureScale() : null;
    }
    
    @Nullable
    @Override
    public Float getStrength() {
        UniformValues uniform = shaderEntity.getDefaultUniform();
        return uniform != null ? uniform.getCurrentGestureScale() : null;
    }
    
    @Nullable
    @Override
    public float[] getPoints() {
        UniformValues uniform = shaderEntity.getDefaultUniform();
        return uniform != null ? uniform.getCurrentGesturePosition() : null;
    }
    
    @Nullable
    @Override
    public float[] getLandmarks() {
        UniformValues uniform = shaderEntity.getDefaultUniform();
        return uniform != null ? uniform.getTotalGesturePosition() : null;
    }
    
    @Nullable
    @Override
    public float[] getMatrix() {
        UniformValues uniform = shaderEntity.getDefaultUniform();
        return uniform != null ? uniform.getCursorPosition() : null;
    }
}
