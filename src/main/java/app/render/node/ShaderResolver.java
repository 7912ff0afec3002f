/*
 * Turns a uri into a ShaderSource when ShaderEntityLoader can parse an effect config from it,
 * pairing that config with the original uri.
 */
package app.render.node;

import android.net.Uri;

import app.render.api.ImageInfo;
import app.render.api.ImageLoader;
import app.shader.entity.model.EffectConfig;
import app.shader.entity.model.ShaderEntityLoader;

import org.jetbrains.annotations.Nullable;

public final class ShaderResolver implements ImageLoader {
    public static final ShaderResolver INSTANCE = new ShaderResolver();

    @Nullable
    @Override
    public ImageInfo loadImage(@Nullable Uri source) {
        if (source != null) {
            EffectConfig entity = ShaderEntityLoader.loadFromUri(source);
            // loadFromUri gives null for a non-file uri, a missing file or JSON that fails to
            // parse, and each of these ends in null here.
            if (entity != null) {
                return new ShaderSource(entity, source);
            }
        }
        return null;
    }
}
