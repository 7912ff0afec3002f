/*
 * Combines renderer creation and image loading into one interface with no members of its own.
 */
package app.render.pipeline;

import app.render.api.ImageLoader;
import app.render.api.RendererFactory;

public interface EffectRenderer extends RendererFactory, ImageLoader {
}
