/*
 * Drives one GL filter pass per setAnimating call: it picks a renderer (renderTarget when set,
 * else a plugin-resolved default), feeds it size, sharpness and clock values, draws the layer
 * chain into a target, then runs the optional adjust pipeline and output stage over two
 * framebuffer rings. Colour and blur settings go through dynamic proxies to the timeline layer and
 * adjust pipeline, while transform and gradient settings go to the RenderState. Layers stay sorted
 * by index with the timeline merged in. GlThread methods must run on the thread that built the
 * engine, and setOnDone releases the GL resources.
 */
package app.filter.engine

import android.graphics.Bitmap
import app.render.api.ImageInfo
import app.render.api.Renderer
import app.gpu.filter.AdjustListener
import app.security2.FeatureConfig2
import app.gpu.filter.AdjustPipeline
import app.filter.engine.core.adjust.FilterLayer
import app.gpu.filter.FloatAdjustListener
import app.gradient.model.ColorStop
import app.gradient.model.ScaleType
import app.filter.engine.core.proxy.AdjusterInvocationHandler
import app.gradient.render.DrawTarget
import app.gradient.render.EmptyGraphRenderer
import app.gradient.render.PluginRegistry
import app.gradient.render.RenderState
import filter.effect.Effect
import gl.frame.FrameSource
import gl.frame.FramebufferRing
import gl.frame.Screen
import gl.frame.FrameTarget
import app.render.viewport.FrameSize
import app.render.viewport.FrameStage
import app.render.viewport.TextureDrawer
import app.render.viewport.Viewport
import com.daldario.filterengine.GlThread
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * 滤镜渲染引擎
 */
class FilterEngine private constructor(
    private val pipeline: FrameStage?,
    private val timeline: FilterLayer?,
    private val frameBuffer: AdjustPipeline?,
    private val glRunner: Viewport,
    private val drawer: RenderState,
    private val frameRate: Float,
) : ControllerHost, FrameSize, DrawTarget {

    private val shaderAdjuster: FloatAdjustListener

    private val bitmapAdjuster: AdjustListener

    /**
     * Captured at construction, so the engine must be built on the GL thread that later calls the
     * GlThread methods.
     */
    private val glThread = Thread.currentThread()

    private var defaultTarget: Renderer
    private var renderTarget: Renderer? = null

    /**
     * Two lazily created rings indexed by texture unit: 0 receives the layer drawing when an
     * adjust pipeline exists, and 1 holds the image handed to the output stage.
     */
    private val outputs = arrayOfNulls<FramebufferRing>(2)
    /**
     * Ring returned by the last forced render pass, or null; exposed through getDescriptor and
     * getPrimarySource.
     */
    private var output: FramebufferRing? = null

    private var opacity = 0f

    /**
     * Counts frames since the last resetTiming; with a fixed frameRate it, not the wall clock,
     * sets each frame's time.
     */
    private var frameIndex = 0L
    private var startTime = 0L

    /**
     * pendingLayers holds only effects added through setOptions, sorted by index; layers is those
     * plus the timeline, and the chain is built from it.
     */
    private val pendingLayers: MutableList<Effect> = mutableListOf()

    private val layers: MutableList<Effect?>

    /**
     * One Calendar reused each frame to split the frame time into fields.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Set through setFactory; while null, setAnimating draws with no layer chain.
     */
    private var layerFactory: ((String, Int) -> FrameSource)? = null

    private var onRenderListener: ((FrameTarget) -> Unit)? = null

    /**
     * Only checked when the debug config is enabled; otherwise no check runs.
     */
    private fun assertGlThread() {
        if (FeatureConfig2.DebugConfig.isEnabled() && Thread.currentThread() != glThread) {
            throw IllegalStateException("Not running in gl thread")
        }
    }

    /**
     * A renderer set through setResource takes precedence over the plugin-resolved default.
     */
    private val currentTarget: Renderer get() = renderTarget ?: defaultTarget

    /**
     * Viewport width comes from glRunner's output height and viewport height from its output
     * width; outputWidth and outputHeight below pair the same way with the input sizes.
     */
    private val viewportWidth get() = glRunner.outputHeight

    private val viewportHeight get() = glRunner.outputWidth

    /**
     * An AdjustPipeline that reports no-op counts as absent.
     */
    private val hasFrameBuffer get() = frameBuffer != null && !frameBuffer.isNoOp()

    /**
     * True only when glRunner does not preserve aspect and an output stage exists, which routes
     * drawing through the output stage even when not forced.
     */
    private val isOutputDisabled get() = !glRunner.isAspectPreserved && pipeline != null

    private val outputWidth get() = glRunner.inputHeight

    private val outputHeight get() = glRunner.inputWidth

    private fun resetTiming() {
        frameIndex = 0
        startTime = System.currentTimeMillis()
    }

    /**
     * Drawer state is applied first, then size and sharpness, then the time values, which also
     * advance frameIndex.
     */
    private fun drawFrame() {
        drawer.applyTo(currentTarget)

        currentTarget.setSize(viewportWidth, viewportHeight)
        currentTarget.setSharpness(opacity)
        updateTimeUniforms()
    }

    private fun updateTimeUniforms() {
        val calendar = calendar

        // A frameRate near zero uses the wall clock; otherwise time steps by whole frames, e.g. at
        // 30 fps frame 3 maps to startTime plus 100 ms, truncated to an int.
        val timeMs = if (frameRate < 0.001f) {
            System.currentTimeMillis()
        } else {
            val next = (1000f / frameRate) * (frameIndex)
            startTime + next.toInt()
        }
        calendar.timeInMillis = timeMs
        // Calendar MONTH is zero based, and DAY_OF_WEEK minus one gives 0 for Sunday through 6 for
        // Saturday.
        currentTarget.setCropRegion(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.DAY_OF_WEEK) - 1,
        )
        currentTarget.setDrawRegion(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND),
            calendar.get(Calendar.MILLISECOND),
        )

        // Seconds since the epoch, then seconds since startTime; with a fixed frameRate the second
        // is exactly frameIndex divided by frameRate.
        currentTarget.setOpacity(calendar.timeInMillis / 1000f)
        currentTarget.setSaturation((calendar.timeInMillis - startTime) / 1000f)

        // Post-increment: this frame gets the current index and the next frame one more.
        currentTarget.setTimestamp(frameIndex++)
    }

    // 将未跳过的图层依次包装到图层工厂外层
    private fun buildLayerChain(): ((String, Int) -> FrameSource)? {
        // Without a factory there is nothing to draw from, so no chain is built; each wrap goes
        // outside the previous one, so the last wrapped layer in the sorted list is invoked first.
        var block: (String, Int) -> FrameSource = layerFactory ?: return null
        for (layer in layers) {
            if (layer != null && !layer.isEnabled) {
                block = ChainedLayerFactory(layer, block)
            }
        }
        return block
    }

    /**
     * Creates the ring for this unit on first use and resizes it to the viewport on every call, so
     * a changed viewport takes effect on the next frame.
     */
    private fun getAdjusterLayer(textureUnit: Int): FramebufferRing {
        var output = outputs[textureUnit]
        if (output == null) {
            output = FramebufferRing()
            outputs[textureUnit] = output
        }
        output.resize(viewportWidth, viewportHeight)
        return output
    }

    /**
     * Step used when there is neither adjust pipeline nor forced output: layers were drawn
     * straight to the screen, so nothing remains to do.
     */
    private object NullPredicate : (Boolean) -> FramebufferRing? {
        override fun invoke(force: Boolean): FramebufferRing? {
            return null
        }
    }

    /**
     * The adjust pipeline renders ring 0 into ring 1, then the output stage draws ring 1; ring 1
     * is returned only when forced, so it can be read back as the output.
     */
    private val renderWithAdjust: (Boolean) -> FramebufferRing? = { force ->
        val output = getAdjusterLayer(0)
        val adjusted = getAdjusterLayer(1)
        frameBuffer?.render(output.get(0), adjusted)
        pipeline?.draw(
            adjusted.get(0),
            outputWidth,
            outputHeight,
            viewportWidth,
            viewportHeight,
            glRunner.rotation
        )
        if (force) {
            adjusted
        } else {
            null
        }

    }

    /**
     * The adjust pipeline renders ring 0 straight to a screen target at output size; nothing is
     * kept as output, whatever force is.
     */
    private val renderWithoutAdjust: (Boolean) -> FramebufferRing? = { force ->
        val output = getAdjusterLayer(0)
        frameBuffer?.render(
            output.get(0),
            Screen(outputWidth, outputHeight)
        )
        null
    }

    /**
     * No adjust pipeline: layers were drawn into ring 1, which the output stage draws as it is.
     */
    private val renderAdjustedOnly: (Boolean) -> FramebufferRing? = { force ->
        val buffer = getAdjusterLayer(1)
        pipeline?.draw(
            buffer.get(0),
            outputWidth,
            outputHeight,
            viewportWidth,
            viewportHeight,
            glRunner.rotation
        )
        if (force) {
            buffer
        } else {
            null
        }
    }

    private val renderPassThrough: (Boolean) -> FramebufferRing? = NullPredicate

    // 根据是否有调整管线与输出阶段选择本帧的渲染步骤
    private fun renderChoice(force: Boolean): (Boolean) -> FramebufferRing? {
        // Four cases, mirrored by frameSize: pipeline and no forcing gives renderWithoutAdjust,
        // pipeline with forcing or disabled output gives renderWithAdjust, no pipeline and no
        // forcing gives the no-op, otherwise renderAdjustedOnly.
        return if (hasFrameBuffer) {
            if (!isOutputDisabled && !force) {
                renderWithoutAdjust
            } else {
                renderWithAdjust
            }
        } else {
            if (!isOutputDisabled && !force) {
                renderPassThrough
            } else {
                renderAdjustedOnly
            }
        }
    }

    /**
     * Picks where layers draw so the chosen step finds its input: ring 0 whenever an adjust
     * pipeline exists, ring 1 when the output stage must run without one, else the screen
     * directly.
     */
    private fun frameSize(force: Boolean): FrameTarget {
        return if (hasFrameBuffer) {
            getAdjusterLayer(textureUnit = 0)
        } else if (isOutputDisabled || force) {
            getAdjusterLayer(textureUnit = 1)
        } else {
            Screen(
                outputWidth,
                outputHeight
            )
        }
    }

    /**
     * Last source produced by the factory during the current frame, cleared at the start of each
     * setAnimating.
     */
    private var currentLayer: FrameSource? = null

    /**
     * Defaults build a FilterLayer and an AdjustPipeline with no output stage and a frame rate of
     * 0, which means wall-clock timing.
     */
    class Builder {

        private var stage: FrameStage? = null

        private var scale = 0f

        private var precise = true

        private var enabled = true

        private var cached = false

        fun setCached(cached: Boolean): Builder {
            this.cached = cached
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setPrecise(precise: Boolean): Builder {
            this.precise = precise
            return this
        }

        fun setStage(stage: FrameStage?): Builder {
            this.stage = stage
            return this
        }

        fun setScale(scale: Float): Builder {
            this.scale = scale
            return this
        }

        fun build(): FilterEngine {
            val timeline = if (precise) {
                FilterLayer()
            } else {
                null
            }
            val frameBuffer = if (enabled) {
                AdjustPipeline()
            } else {
                null
            }
            // An explicit stage wins over cached; cached alone builds a TextureDrawer, and
            // whichever stage results has begin called before the engine gets it.
            val pipeline = this.stage ?: if (cached) {
                TextureDrawer()
            } else {
                null
            }

            // The Builder's scale becomes frameRate, so scale 0 gives wall-clock timing.
            return FilterEngine(
                pipeline?.apply { begin() },
                timeline,
                frameBuffer,
                Viewport(),
                RenderState(),
                scale
            )
        }
    }

    /**
     * Ignores both arguments and lets the layer create its source around the inner factory, so
     * wrapping nests one layer inside the next.
     */
    class ChainedLayerFactory(
        private val layer: Effect,
        private val factory: (String, Int) -> FrameSource
    ) : (String, Int) -> FrameSource {
        override fun invoke(timeline: String, phase: Int): FrameSource {
            return layer.create(factory)
        }

    }

    /**
     * True for the first element with a larger index, so insert places the layer after every equal
     * index and ties keep insertion order.
     */
    class LayerOrderPredicate(private val layer: Effect) : (Effect) -> Boolean {

        override fun invoke(other: Effect): Boolean {
            return layer.index < other.index
        }
    }

    /**
     * Each proxy sends every adjustment call to an AdjusterInvocationHandler over timeline or
     * frameBuffer, either of which is null when the Builder left it out.
     */
    init {
        require(FloatAdjustListener::class.java.isInterface) {
            "Only interface can be wrapped."
        }
        shaderAdjuster = Proxy.newProxyInstance(
            FloatAdjustListener::class.java.classLoader,
            arrayOf(FloatAdjustListener::class.java),
            AdjusterInvocationHandler(timeline),
        ) as FloatAdjustListener

        require(AdjustListener::class.java.isInterface) {
            "Only interface can be wrapped."
        }
        bitmapAdjuster = Proxy.newProxyInstance(
            AdjustListener::class.java.classLoader,
            arrayOf(AdjustListener::class.java),
            AdjusterInvocationHandler(frameBuffer),
        ) as AdjustListener
        defaultTarget = EmptyGraphRenderer.create()
        // Until setOptions runs, the layer list holds only the timeline, which may be null.
        layers = mutableListOf(timeline)

        // Keeps the drawer size in step with the viewport whenever glRunner notifies its
        // listeners.
        this.glRunner.addListener {
            drawer.setSize(
                viewportWidth,
                viewportHeight
            )
        }
    }

    /**
     * output and currentLayer both reflect the last setAnimating call.
     */
    override fun getDescriptor(): FrameTarget? = output

    override fun getPrimarySource(): FrameSource? = output

    override fun getFallbackSource(): FrameSource? = currentLayer

    @GlThread
    override fun clear() {
        assertGlThread()
        // Only a non-empty default is released and replaced, so repeated clears release nothing
        // twice.
        if (defaultTarget !is EmptyGraphRenderer) {
            defaultTarget.release()
            defaultTarget = EmptyGraphRenderer.create()
        }
        resetTiming()
    }

    override fun setShader(source: ImageInfo?, opacity: Float) {
        // A non-null source is resolved by PluginRegistry against the current default, with a flag
        // set when frameRate means wall-clock timing; null falls back to the empty renderer, and
        // timing restarts either way.
        if (source != null) {
            defaultTarget =
                PluginRegistry.resolveFilter(
                    source,
                    defaultTarget,
                    frameRate < 0.001f
                )
        } else {
            if (defaultTarget !is EmptyGraphRenderer) {
                defaultTarget.release()
                defaultTarget = EmptyGraphRenderer.create()
            }
        }
        this.opacity = opacity
        resetTiming()
    }

    @GlThread
    override fun setZoom(opacity: Float) {
        assertGlThread()
        this.opacity = opacity
    }

    @GlThread
    override fun setAnimating(animating: Boolean) {
        assertGlThread()

        currentLayer = null

        // Renderer and target are chosen together from the same state; a listener, when set,
        // replaces the default draw entirely, and the post step still runs after it.
        val renderer = renderChoice(animating)
        val target = frameSize(animating)

        val onRenderListener = onRenderListener
        if (onRenderListener != null) {
            onRenderListener(target)
        } else {
            drawFrame()
            val block = buildLayerChain()
            currentTarget.addStep(block, target)
        }
        // Non-null only for forced passes that produced a ring.
        output = renderer(animating)
    }

    override fun setFactory(block: (String, Int) -> FrameSource) {
        // Each source the caller's factory produces is also recorded in currentLayer, which
        // getFallbackSource exposes.
        layerFactory = {
            timeline: String, phase: Int ->
            val fileName = block(timeline, phase)
            currentLayer = fileName
            fileName
        }
    }

    @GlThread
    override fun setResource(renderer: Renderer?, recycle: Boolean) {
        assertGlThread()
        // With recycle the previous renderer is released before being replaced; without it the
        // previous renderer is dropped unreleased.
        if (recycle) {
            renderTarget?.release()
        }
        renderTarget = renderer
    }

    @GlThread
    override fun setOnStateChanged(listener: ((FrameTarget) -> Unit)?) {
        assertGlThread()
        onRenderListener = listener
    }

    @GlThread
    override fun setOptions(beforeGraph: Effect) {
        assertGlThread()
        // Pending layers stay sorted by index; the visible list is rebuilt from them and the
        // timeline, whose null index counts as 0, is merged in by the same rule, e.g. pending
        // indexes 1 and 3 plus a new layer at 2 give 1, 2, 3.
        pendingLayers.insert(beforeGraph, LayerOrderPredicate(beforeGraph))
        layers.clear()
        layers.addAll(pendingLayers)
        layers.insert(timeline) {
            (timeline?.index ?: 0) < (it?.index ?: 0)
        }
    }

    @GlThread
    override fun setOnDone(onDone: (() -> Unit)?) {
        assertGlThread()
        // Releases the stage, both renderers, timeline, adjust pipeline, any created rings, drawer
        // state and every pending layer, then calls onDone.
        pipeline?.release()
        defaultTarget.release()
        renderTarget?.release()
        timeline?.release()
        frameBuffer?.release()
        for (output in outputs) {
            output?.release()
        }
        drawer.flush()
        for (layer in pendingLayers) {
            layer.release()
        }
        onDone?.invoke()
    }

    /**
     * Sizes live in glRunner; the viewport and output dimensions used for drawing are read back
     * from it.
     */
    override fun setOutputSize(width: Int, height: Int) {
        glRunner.setOutputSize(width, height)
    }

    /**
     * These transform, colour and texture setters pass straight to the RenderState applied at the
     * start of each frame.
     */
    override fun setGradients(gradients: List<ColorStop>) {
        drawer.setGradients(gradients)
    }

    override fun setRotation(angle: Float) {
        drawer.setRotation(angle)
    }

    override fun setScale(scaleX: Float, scaleY: Float) {
        drawer.setScale(scaleX, scaleY)
    }

    override fun setColor(color: Int) {
        drawer.setColor(color)
    }

    override fun setTimestamp(timestamp: Long) {
        drawer.setTimestamp(timestamp)
    }

    override fun setTexture(bitmap: Bitmap, mode: ScaleType) {
        drawer.setTexture(bitmap, mode)
    }

    override fun setMatrix(mat: FloatArray) {
        drawer.setMatrix(mat)
    }

    override fun setOpacity(opacity: Float) {
        drawer.setOpacity(opacity)
    }

    override fun setTranslation(offsetX: Float, offsetY: Float) {
        drawer.setTranslation(offsetX, offsetY)
    }

    override fun setInputSize(width: Int, height: Int) {
        glRunner.setInputSize(width, height)
    }

    override fun setScaleFactor(factor: Float) {
        drawer.setScaleFactor(factor)
    }

    override fun setSkew(skewX: Float, skewY: Float) {
        drawer.setSkew(skewX, skewY)
    }

    /**
     * Each colour property reads and writes through shaderAdjuster, the proxy over the timeline
     * layer.
     */
    override var contrast: Float
        get() = shaderAdjuster.contrast
        set(value) { shaderAdjuster.contrast = value }

    override var saturation: Float
        get() = shaderAdjuster.saturation
        set(value) { shaderAdjuster.saturation = value }

    override var gamma: Float
        get() = shaderAdjuster.gamma
        set(value) { shaderAdjuster.gamma = value }

    override var fade: Float
        get() = shaderAdjuster.fade
        set(value) { shaderAdjuster.fade = value }

    override var grain: Float
        get() = shaderAdjuster.grain
        set(value) { shaderAdjuster.grain = value }

    override var sharpness: Float
        get() = shaderAdjuster.sharpness
        set(value) { shaderAdjuster.sharpness = value }

    override var temperature: Float
        get() = shaderAdjuster.temperature
        set(value) { shaderAdjuster.temperature = value }

    override var tint: Float
        get() = shaderAdjuster.tint
        set(value) { shaderAdjuster.tint = value }

    override var highlights: Float
        get() = shaderAdjuster.highlights
        set(value) { shaderAdjuster.highlights = value }

    override var shadows: Float
        get() = shaderAdjuster.shadows
        set(value) { shaderAdjuster.shadows = value }

    override var vignette: Float
        get() = shaderAdjuster.vignette
        set(value) { shaderAdjuster.vignette = value }

    /**
     * The blur stages of the adjust pipeline, whose strength the pipeline keeps as intensity.
     */
    override var blur: Float
        get() = bitmapAdjuster.getIntensity()
        set(value) { bitmapAdjuster.setIntensity(value) }

    /**
     * The RGB shift stage of the adjust pipeline, which it keeps under highlights.
     */
    override var rgbShift: Float
        get() = bitmapAdjuster.getHighlights()
        set(value) { bitmapAdjuster.setHighlights(value) }

    /**
     * The enabled flag and bitmap go through bitmapAdjuster, the proxy over the adjust pipeline.
     */
    override var isEnabled: Boolean
        get() = bitmapAdjuster.isEnabled()
        set(value) { bitmapAdjuster.setEnabled(value) }

    override var bitmap: Bitmap?
        get() = bitmapAdjuster.outputBitmap
        set(value) { bitmapAdjuster.setBitmap(value) }

    // No pass of the engine draws these: the values are only kept.
    override var brightness: Float = 0f
    override var hue: Float = 0f
    override var clarity: Float = 0f
    override var exposure: Float = 0f
    override var vibrance: Float = 0f

    /**
     * Rotation lives in glRunner and is also passed to the output stage on each draw.
     */
    override fun getRotation(): Int {
        return glRunner.rotation
    }

    override fun setRotation(rotation: Int) {
        glRunner.setRotation(rotation)
    }

    override fun getInputSize(): Pair<Int, Int> {
        return glRunner.inputSize
    }

    override fun getOutputSize(): Pair<Int, Int> {
        return glRunner.outputSize
    }

    companion object {
        /**
         * Inserts before the first element matching predicate, or appends when none matches, as on
         * an empty list.
         */
        private fun <T> MutableList<T>.insert(
            layer: T,
            predicate: (T) -> Boolean,
        ) {
            val index = indexOfFirst {
                predicate(it)
            }
            if (index < 0) {
                add(layer)
            } else {
                add(index, layer)
            }
        }

        const val TAG = "Engine"
    }
}
