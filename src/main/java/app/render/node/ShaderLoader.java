/*
 * Builds a RenderPass for a ShaderSource: any previous renderer is released first, even when it is
 * already a RenderPass, then a fresh pass is made from the effect config and begun before it is
 * returned. Other ImageInfo types give null.
 */
package app.render.node;

import app.render.api.ImageInfo;
import app.render.api.Renderer;
import app.render.api.RendererFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShaderLoader implements RendererFactory {
    public static final ShaderLoader INSTANCE = new ShaderLoader();

    @Nullable
    @Override
    public Renderer createRenderer(@NotNull ImageInfo gd, @Nullable Renderer old, boolean max) {
        ShaderSource d = gd instanceof ShaderSource ? (ShaderSource) gd : null;
        if (d != null) {
            if (old != null) {
                old.release();
            }
            RenderPass r = new RenderPass(d.getShaderEntity(), max);
            // begin runs before the renderer is handed back, so the caller always receives a pass
            // that has already started.
            r.begin();
            return r;
        }
        return null;
    }
}
