/*
 * Builds a multi-pass shader effect from an EffectConfig and draws it each frame. begin() compiles
 * a RenderNode for every configured node, then sorts the config's resources into framebuffer
 * rings, loaded images, videos and filter sources, and sizes for externally provided inputs.
 * addStep() walks the workflow in order. For each step it binds provider and stored textures to
 * the pass's pins, picks either a named framebuffer ring or the final target, and draws. begin()
 * must run before addStep() because inputs is assigned there.
 */
package app.render.node

import app.core.FilterRegistry
import app.image.loader.GLLogger
import app.image.loader.ImageLoader
import app.image.loader.PathResolver
import app.image.loader.ScreenCapture
import app.render.api.Renderer
import app.shader.entity.model.EffectConfig
import app.shader.entity.model.ResourceInfo
import app.shader.entity.model.ShaderInput
import gl.frame.BufferedFileSource
import gl.frame.FramebufferRing
import gl.frame.FrameSource
import gl.frame.Texture
import gl.frame.FrameTarget
import gl.frame.VideoInput
import java.io.File
import java.net.URLConnection

open class RenderPass(
    val entity: EffectConfig, 
    private val embedded: Boolean
) : Renderer {

    /**
     * Holds every stored resource, buffer rings included; addStep updates all of them before
     * drawing and recycles them afterwards. Reading it before begin() throws.
     */
    lateinit var inputs: List<FrameSource>
    /**
     * end() sets this and addStep clears it, so the screen capture after each workflow step only
     * happens in the first addStep after end().
     */
    var needsRefresh: Boolean = false
    var viewportWidth: Int = 0
    var viewportHeight: Int = 0
    /**
     * Size of the last source returned by the provider in resolveInputTexture. Buffers declared
     * with zero width or height are resized to it, and it stays 0 until a provider returns a
     * source.
     */
    var sourceWidth: Int = 0
    var sourceHeight: Int = 0

    private val filterRegistry = FilterRegistry()
    val passesByName = mutableMapOf<String, RenderNode>()
    private val passList = mutableListOf<RenderNode>()
    private val staticResources = mutableMapOf<String, FrameSource>()
    /**
     * Holds only "buffer" resources. Each is also put in staticResources, so a ring can be both a
     * draw target and a sampled input.
     */
    private val frameBuffers = mutableMapOf<String, FrameBufferSlot>()
    /**
     * A resource id appears here only if it was declared as "input", and that is what lets
     * resolveInputTexture call the provider.
     */
    private val inputSizes = mutableMapOf<String, Int>()

    val isEmbedded: Boolean get() = embedded
    val passes: List<RenderNode> get() = passList

    override fun setFrame(background: Texture) {
        passList.forEach { it.setFrame(background) }
    }

    override fun begin() {
        // Passes are built before resources are read; resource types other than the three below
        // are ignored.
        initPasses()
        entity.resources.forEach {
            when (it.type) {
                "buffer" -> addBufferResource(it)
                "static" -> addStaticResource(it)
                "input" -> recordInput(it)
            }
        }
        inputs = staticResources.values.toList()
    }

    override fun end() {
        needsRefresh = true
    }

    override fun release() {
        passesByName.values.forEach { it.release() }
        staticResources.values.forEach { it.release() }
        frameBuffers.values.forEach { it.frameBuffer.release() }
    }

    open fun initPasses() {
        entity.nodes.forEach {
            val frag = GLLogger.readText(entity.baseFolder, it.fragment)
            val vert = GLLogger.readText(entity.baseFolder, it.vertex)
            val renderNode = RenderNode(frag, vert, it)
            renderNode.bindUniforms()
            passesByName[it.shaderId] = renderNode
            passList.add(renderNode)
        }
    }

    private fun addStaticResource(resource: ResourceInfo) {
        if (resource.type != "static") return
        
        // A name with no known MIME type gives an empty string, so it falls through to the filter
        // registry, which picks a loader by file extension.
        val mimeType = URLConnection.guessContentTypeFromName(resource.path) ?: "".lowercase()
        val frameSource = when {
            mimeType.startsWith("image") -> createBitmapResource(resource.path, resource.windowSize, resource.isMipmap)
            mimeType.startsWith("video") -> createVideoResource(resource.path, resource.windowSize, resource.isMipmap)
            else -> loadExternalFile(resource.path, resource.windowSize, resource.isMipmap)
        } ?: throw Exception("can't create static resource ${resource.path}")
        
        staticResources[resource.resourceId] = frameSource
    }

    private fun loadExternalFile(path: String, size: Int, mipmap: Boolean): FrameSource? {
        val file = PathResolver.instance.resolvePath(entity.baseFolder, path)
        // The extension comes from the path as written, not from the resolved file.
        val ext = File(path).extension
        return filterRegistry.getOrCreate(ext)?.createEffect(file, size, mipmap)
    }

    private fun addBufferResource(info: ResourceInfo) {
        if (info.type != "buffer") return
        
        // A size of 0 follows the input source, a size of -1 follows the viewport
        val isDynamic0 = info.width == 0 || info.height == 0
        val isDynamic1 = info.width == -1 || info.height == -1
        
        val ring = FramebufferRing(info.windowSize, info.isMipmap)
        // Only fixed sizes are applied now. For example, width 512 and height 0 leaves the ring
        // unsized until addStep resizes it to the source size.
        if (!isDynamic0 && !isDynamic1) {
            ring.resize(info.width, info.height)
        }
        
        staticResources[info.resourceId] = ring
        frameBuffers[info.resourceId] = FrameBufferSlot(ring, isDynamic0, isDynamic1)
    }

    private fun recordInput(info: ResourceInfo) {
        if (info.type != "input") return
        inputSizes[info.resourceId] = info.windowSize
    }

    override fun addStep(sourceProvider: ((String, Int) -> FrameSource?)?, finalOutput: FrameTarget) {
        // Updates every stored source once per step, before any pass reads them.
        inputs.forEach { it.update() }
        
        entity.workflow.forEach { shaderNode ->
            val pass = passesByName[shaderNode.node] ?: return@forEach
            
            shaderNode.inputs.forEach { input ->
                resolveInputTexture(sourceProvider, input)?.let { pass.setPinInput(input.pin, it) }
            }
            
            // An output name that is not a registered buffer draws into finalOutput.
            val slot = frameBuffers[shaderNode.output]
            val target: FrameTarget = if (slot != null) {
                slot.frameBuffer.apply {
                    // When width is 0 and height is -1, both flags are set and the zero case wins,
                    // so the ring follows the source size. Dynamic rings are resized on every
                    // step.
                    when {
                        slot.isZeroSized -> resize(sourceWidth, sourceHeight)
                        slot.isMinusOneSized -> resize(viewportWidth, viewportHeight)
                    }
                }
            } else {
                finalOutput
            }
            
            // Stored resources are bound after provider textures, so for a pin that gets both, the
            // later setPinInput call comes from staticResources.
            shaderNode.inputs.forEach { input ->
                staticResources[input.resource]?.get(input.index)?.let { pass.setPinInput(input.pin, it) }
            }
            
            // This is always the final output's size, even when the pass draws into a ring.
            pass.setTargetResolution(finalOutput.width, finalOutput.height)
            pass.draw(target)
            
            if (needsRefresh) {
                ScreenCapture.instance.screenBitmapR(viewportWidth, viewportHeight)
            }
        }
        
        // Sources are recycled only after every workflow step has drawn.
        inputs.forEach { it.recycle() }
        needsRefresh = false
    }

    private fun resolveInputTexture(provider: ((String, Int) -> FrameSource?)?, input: ShaderInput): Texture? {
        var source: FrameSource? = null
        val inputSize = inputSizes[input.resource]
        // Without a recorded size or a provider the result is null and the pin is left untouched.
        // A returned source also updates sourceWidth and sourceHeight before the pass's dynamic
        // ring is resized.
        if (inputSize != null && provider != null) {
            source = provider(input.resource, inputSize)
            source?.let {
                sourceWidth = it.width
                sourceHeight = it.height
            }
        }
        return source?.get(input.index)
    }

    open fun createBitmapResource(path: String, size: Int, mipmap: Boolean): FrameSource {
        return ImageLoader.loadFileFromFolder(entity.baseFolder, path, mipmap)
    }

    open fun createVideoResource(path: String, size: Int, mipmap: Boolean): FrameSource {
        // Embedded renderers read video through VideoInput; other renderers use
        // BufferedFileSource.
        return if (embedded) {
            VideoInput.create(entity.baseFolder, path, mipmap)
        } else {
            BufferedFileSource.create(entity.baseFolder, path, mipmap)
        }
    }

    /**
     * Flags come from addBufferResource: isZeroSized means a 0 dimension, isMinusOneSized means a
     * -1 dimension.
     */
    class FrameBufferSlot(
        val frameBuffer: FramebufferRing,
        val isZeroSized: Boolean,
        val isMinusOneSized: Boolean
    )

    override fun setIntensity(value: Float) = passList.forEach { it.setIntensity(value) }
    override fun setOpacity(value: Float) = passList.forEach { it.setOpacity(value) }
    override fun setContrast(value: Float) = passList.forEach { it.setContrast(value) }
    override fun setSaturation(value: Float) = passList.forEach { it.setSaturation(value) }
    override fun setRotation(value: Float) = passList.forEach { it.setRotation(value) }
    override fun setScale(x: Float, y: Float) = passList.forEach { it.setScale(x, y) }
    override fun setTranslation(x: Float, y: Float) = passList.forEach { it.setTranslation(x, y) }
    override fun setOffset(x: Float, y: Float) = passList.forEach { it.setOffset(x, y) }
    override fun setSharpness(value: Float) = passList.forEach { it.setSharpness(value) }
    override fun setMatrix(mat: FloatArray) = passList.forEach { it.setMatrix(mat) }
    override fun setTransform(mat: FloatArray) = passList.forEach { it.setTransform(mat) }
    /**
     * Only stores the size; it affects -1-sized buffers and screen captures from the next addStep
     * on.
     */
    override fun setSize(width: Int, height: Int) { viewportWidth = width; viewportHeight = height }
    override fun setDrawRegion(x: Int, y: Int, width: Int, height: Int) = passList.forEach { it.setDrawRegion(x, y, width, height) }
    override fun setScissor(x: Int, y: Int, width: Int, height: Int) = passList.forEach { it.setScissor(x, y, width, height) }
    override fun setViewport(x: Int, y: Int, width: Int, height: Int) = passList.forEach { it.setViewport(x, y, width, height) }
    override fun setCropRegion(x: Int, y: Int, width: Int, height: Int) = passList.forEach { it.setCropRegion(x, y, width, height) }
    override fun setTimestamp(timestamp: Long) = passList.forEach { it.setTimestamp(timestamp) }
}
