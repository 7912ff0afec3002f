package app.gradient.render

import android.net.Uri
import app.render.api.ImageInfo
import app.render.api.ImageLoader
import app.render.api.Renderer
import app.render.api.RendererFactory
import app.render.lookup.PngLoader
import app.render.lookup.PngResolver
import app.render.node.ShaderLoader
import app.render.node.ShaderResolver
import app.render.pipeline.EffectRenderer

object PluginRegistry {
    /**
     * Order matters, because the first plugin to return a result wins in both lookups.
     */
    val plugins = mutableListOf<EffectRenderer>()

    fun registerPlugin(plugin: EffectRenderer) {
        plugins.add(plugin)
    }

    /**
     * Built-ins are added at object init, so registered plugins always come after them and are
     * asked later.
     */
    init {
        // Built-in internal resolvers
        class BuiltinResolverA : EffectRenderer, ImageLoader, RendererFactory {
            override fun createRenderer(gd: ImageInfo, existing: Renderer?, requestNew: Boolean): Renderer? = PngLoader.INSTANCE.createRenderer(gd, existing, requestNew)
            override fun loadImage(uri: Uri?): ImageInfo? = PngResolver.INSTANCE.loadImage(uri)
        }
        plugins.add(BuiltinResolverA())

        class BuiltinResolverB : EffectRenderer, ImageLoader, RendererFactory {
            override fun createRenderer(gd: ImageInfo, existing: Renderer?, requestNew: Boolean): Renderer? = ShaderLoader.INSTANCE.createRenderer(gd, existing, requestNew)
            override fun loadImage(uri: Uri?) : ImageInfo? = ShaderResolver.INSTANCE.loadImage(uri)
        }
        plugins.add(BuiltinResolverB())
    }

    fun findGradientSource(uri : Uri?) : ImageInfo? {
        if (uri == null) return null

        // Ask each plugin in order; return the first that produced an image
        for (plugin in plugins) {
            val image = plugin.loadImage(uri)
            if (image != null) return image
        }

        // No plugin found an image
        return null
    }

    /**
     * Always returns a renderer; when no plugin gives one, an EmptyGraphRenderer is the fallback.
     */
    fun resolveFilter(gd: ImageInfo, existing: Renderer?, requestNew: Boolean): Renderer {
        var produced: Renderer? = null
        // Ask each plugin in the order they were registered
        for (plugin in plugins) {
            val candidate = plugin.createRenderer(gd, existing, requestNew)
            if (candidate != null) {
                produced = candidate
                break
            }
        }

        // If one plugin returned a renderer, return it
        if (produced != null) return produced

        // If the existing renderer is already an EmptyGraphRenderer, reuse it
        if (existing is EmptyGraphRenderer) return existing

        // Otherwise fall back to a new EmptyGraphRenderer
        existing?.release()
        return EmptyGraphRenderer.create()
    }
}
