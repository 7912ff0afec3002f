/*
 * Builds a FilterEngine from the constructor options, attaches the given AdjustHolder and
 * FilterParams to it with callbacks that run each block at once on the calling thread, then sets
 * the engine's output and input sizes. ImageAdjuster calls reach the adjuster through delegation;
 * rotation, sizes, factory and plugin calls go to the engine, and most drawing-parameter calls go
 * to the FilterParams. An optional MediaPlayer is paused on construction, restarted by reset
 * (seeking first when lastPosition is set), and stopped in setOnDone along with releasing the
 * frame target. The nested builder gathers sizes, scale, timer and frame, and falls back to
 * defaults for values that were not set.
 */
package app.ui

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import app.filter.engine.FrameDrawFilter
import app.filter.engine.FilterEngine
import app.filter.engine.ImageController
import app.gpu.filter.ImageAdjuster
import app.gradient.model.ColorStop
import app.gradient.model.ScaleType
import app.gradient.render.ImageOperations
import app.render.api.ImageInfo
import app.render.api.Renderer
import app.render.pipeline.ThreadedEffect
import app.render.viewport.FrameStage
import gl.frame.FrameSource
import gl.frame.FrameTarget

/**
 * [ImageController] implementation backed by [FilterEngine].
 *
 * This class wires the [graphSettings] and [adjuster] to a single engine
 * and forwards calls to them. Use [PhotoEditorBuilder] to construct instances.
 */
class PhotoEditor(
    frameStage: FrameStage?,
    width: Int,
    height: Int,
    defaultWidth: Int,
    defaultHeight: Int,
    private val adjuster: AdjustHolder,
    private val graphSettings: FilterParams,
    precise: Boolean,
    enabled: Boolean,
    scale: Float,
    timer: MediaPlayer? = null,
    private val frame: FrameTarget? = null,
) : ImageController,
    ImageAdjuster by adjuster,
    ImageOperations {
    /**
     * Every use of this player below is null-safe, so an editor built without a timer skips all
     * playback steps.
     */
    private var listener: MediaPlayer? = timer

    /**
     * A value of -1 means there is no saved position; reset only seeks when the value is zero or
     * more.
     */
    var lastPosition: Long = -1

    init {
        // Playback is paused as soon as the editor is built and only starts again through reset.
        listener?.pause()
    }

    /**
     * Engine that the [adjuster] and [graphSettings] are attached to on
     * construction.
     */
    private val renderer: FilterEngine = FilterEngine.Builder()
        .setStage(frameStage)
        .setPrecise(precise)
        .setEnabled(enabled)
        .setScale(scale)
        .build()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below renderer or it would read the engine before assignment. Each target is set before
     * apply or pushToTarget, so the current values reach the engine right away.
     */
    init {
        adjuster.target = renderer
        adjuster.onDone = null
        adjuster.onChange = { it() }
        adjuster.apply()
        graphSettings.target = renderer
        graphSettings.runner = { it() }
        graphSettings.pushToTarget()
        // The builder passes its default size as output and the possibly overridden size as input;
        // for example, setDefaultWidth(800) with setWidth(1024) gives an output 800 wide and an
        // input 1024 wide.
        renderer.setOutputSize(defaultWidth, defaultHeight)
        renderer.setInputSize(width, height)
    }

    override fun getRotation(): Int = renderer.rotation

    /** Runs [block] immediately on the calling thread. */
    override fun setOnReset(block: () -> Unit) {
        // Runs synchronously, so code after setOnReset() sees the block's effects.
        block()
    }

    /** Passes [action] to the engine, stops the timer and releases the frame drawn into. */
    override fun setOnDone(action: (() -> Unit)?) {
        // The action is handed to the engine first, then the timer is stopped and the frame
        // released; every call repeats the stop and the release.
        renderer.setOnDone(action)
        listener?.stop()
        frame?.release()
    }

    override fun getInputSize(): Pair<Int, Int> = renderer.inputSize

    override fun getOutputSize(): Pair<Int, Int> = renderer.outputSize

    /**
     * The engine's animation is turned off while the player is paused, and playback resumes from
     * lastPosition in milliseconds, or from the player's current position when none is saved.
     */
    override fun reset() {
        listener?.pause()
        renderer.setAnimating(false)
        if (lastPosition >= 0) {
            listener?.seekTo(lastPosition.toInt())
        }
        listener?.start()
    }

    /**
     * The Int overload rotates the engine itself, while the Float overload below changes
     * graphSettings instead.
     */
    override fun setRotation(degrees: Int) { renderer.setRotation(degrees) }

    override fun getViewState(): FilterParams =
        throw NotImplementedError("extractGraphSetter is not implemented")

    override fun getBounds(): AdjustHolder =
        throw NotImplementedError("extractAdjuster is not implemented")

    override fun setFactory(factory: (String, Int) -> FrameSource) {
        renderer.setFactory(factory)
    }

    /**
     * The plugin gets an immediate thread caller and no callback and is initialized before the
     * engine receives it as its options.
     */
    override fun setListener(plugin: ThreadedEffect) {
        plugin.setThreadCaller { it() }
        plugin.setCallback(null)
        plugin.initialize()
        renderer.setOptions(plugin)
    }

    override fun getZoom(): Float = graphSettings.getZoom()

    override fun load(uri: Uri?): ImageInfo? = graphSettings.load(uri)

    override fun loadWithZoom(
        uri: Uri?,
        maxZoom: Float,
    ): ImageInfo? = graphSettings.loadWithZoom(uri, maxZoom)

    override fun setRotation(degrees: Float) {
        graphSettings.setRotation(degrees)
    }

    override fun setScale(x: Float, y: Float) {
        graphSettings.setScale(x, y)
    }

    override fun setColor(color: Int) {
        graphSettings.setColor(color)
    }

    override fun setOutputSize(
        width: Int,
        height: Int,
    ) {
    }

    override fun setTimestamp(value: Long) {
        graphSettings.setTimestamp(value)
    }

    override fun setTexture(
        bitmap: Bitmap,
        scaleType: ScaleType,
    ) {
        graphSettings.setTexture(bitmap, scaleType)
    }

    override fun setDrawFilter(listener: FrameDrawFilter?) {
    }

    override fun setResource(
        source: Renderer?,
        enableAutoLoad: Boolean,
    ) {
    }

    override fun setGradients(gradients: List<ColorStop>) {
        graphSettings.setGradients(gradients)
    }

    override fun setOnUpdate(callback: ((FrameSource) -> Unit)?) {
    }

    override fun setVisible(visible: Boolean) {
    }

    override fun setMatrix(matrix: FloatArray) {
        graphSettings.setMatrix(matrix)
    }

    override fun setOpacity(alpha: Float) {
        graphSettings.setOpacity(alpha)
    }

    override fun setTranslation(
        x: Float,
        y: Float,
    ) {
        graphSettings.setTranslation(x, y)
    }

    override fun setInputSize(
        width: Int,
        height: Int,
    ) {
    }

    override fun setOnCleared(action: () -> Unit) {
    }

    override fun setOnStateChanged(callback: ((FrameTarget) -> Unit)?) {
    }

    override fun setScaleFactor(factor: Float) {
        graphSettings.setScaleFactor(factor)
    }

    override fun setSkew(
        x: Float,
        y: Float,
    ) {
        graphSettings.setSkew(x, y)
    }

    override fun clear() {
        graphSettings.clear()
    }

    override fun setZoom(sourceWidth: Float) {
        graphSettings.setZoom(sourceWidth)
    }

    /**
     * Fluent builder for [PhotoEditor].
     */
    class PhotoEditorBuilder : Builder<PhotoEditorBuilder>() {
        private var timer: MediaPlayer? = null
        private var frame: FrameTarget? = null
        private var width: Int? = null
        private var height: Int? = null
        /**
         * With neither setDefaultWidth nor setWidth called, both the input width and the output
         * width are 0.
         */
        private var defaultWidth: Int = 0
        private var defaultHeight: Int = 0
        /**
         * Passed to the engine as its scale and left at 0f when setStrength is never called.
         */
        private var strength: Float = 0f

        /** Height used when [setHeight] is not called. */
        fun setDefaultHeight(defaultHeight: Int): PhotoEditorBuilder {
            this.defaultHeight = defaultHeight
            return this
        }

        /** Width used when [setWidth] is not called. */
        fun setDefaultWidth(defaultWidth: Int): PhotoEditorBuilder {
            this.defaultWidth = defaultWidth
            return this
        }

        /** Sets the pixel height for this editor instance. */
        fun setHeight(height: Int): PhotoEditorBuilder {
            this.height = height
            return this
        }

        /** Sets the pixel width for this editor instance. */
        fun setWidth(width: Int): PhotoEditorBuilder {
            this.width = width
            return this
        }

        /** Sets the scale passed to the engine. */
        fun setStrength(strength: Float): PhotoEditorBuilder {
            this.strength = strength
            return this
        }

        /** Stores [timer] for the editor. */
        fun setTimer(timer: MediaPlayer?): PhotoEditorBuilder {
            this.timer = timer
            return this
        }

        /** The surface the editor draws into; it is released with the editor. */
        fun setFrame(frame: FrameTarget): PhotoEditorBuilder {
            this.frame = frame
            return this
        }

        /**
         * Constructs a [PhotoEditor] from the previously set builder properties.
         */
        fun build(): PhotoEditor {
            // The builder's callback is used as the adjuster only when isEnabled or isClipped is
            // true and a callback exists; for example, with isClipped true and a callback set,
            // that callback is used, while with both flags false a new AdjustHolder is created
            // even if a callback was set. isEnabled feeds precise and isClipped feeds enabled.
            return PhotoEditor(
                frameStage = filter,
                width = width ?: defaultWidth,
                height = height ?: defaultHeight,
                defaultWidth = defaultWidth,
                defaultHeight = defaultHeight,
                adjuster = if ((isEnabled || isClipped) && callback != null) callback!! else AdjustHolder(),
                graphSettings = effect ?: FilterParams(),
                precise = isEnabled,
                enabled = isClipped,
                scale = strength,
                timer = timer,
                frame = frame,
            )
        }
    }
}
