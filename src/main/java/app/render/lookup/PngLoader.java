/*
 * Builds the renderer for a png lookup image: when the ImageInfo is a PngSource it reuses or
 * creates a LookupFilter and loads the image from the source's uri into it. For any other
 * ImageInfo it returns null and leaves the old renderer untouched, neither released nor reused.
 */
package app.render.lookup;

import app.render.api.ImageInfo;
import app.render.api.Renderer;
import app.render.api.RendererFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PngLoader implements RendererFactory {
    public static final PngLoader INSTANCE = new PngLoader();

    @Nullable
    @Override
    public Renderer createRenderer(@NotNull ImageInfo gd, @Nullable Renderer old, boolean display) {
        PngSource d = gd instanceof PngSource ? (PngSource) gd : null;
        if (d != null) {
            Renderer r;
            // an existing lookup filter is reused, anything else is released and replaced
            if (old instanceof LookupFilter) {
                r = old;

            } else {
                if (old != null) {
                    old.release();
                }
                // Reached only when old is not a LookupFilter, so the cast to LookupFilter below
                // holds on both paths.
                r = LookupFilter.Factory.create();
            }

            ((LookupFilter) r).loadLookupImage(d.getUri());

            return r;

        }
        return null;
    }
}
