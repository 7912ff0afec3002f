/*
 * Connects a SurfaceHolder's lifecycle to a render thread that owns an EGL surface and a
 * FilterEngine. Calls from other threads become closures: once surfaceReady is set they are posted
 * to the render thread's Handler, and before that they wait in pendingTasks. surfaceCreated builds
 * the engine and renderer on the render thread and then drains that queue. reset schedules
 * advanceTask, which draws one frame, and setVisible installs reset as the completion hook on the
 * player, the adjuster and every plugin so their changes trigger a redraw. Image and view-state
 * calls forward straight to the FilterParams, and ImageAdjuster calls are delegated to the
 * AdjustHolder.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.opengl.GLES20
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import app.core.egl.EglSurface
import app.filter.engine.FrameDrawFilter
import app.filter.engine.FilterEngine
import app.filter.engine.ImageController
import app.gpu.filter.ImageAdjuster
import app.gradient.render.ImageOperations
import app.gradient.model.ColorStop
import app.gradient.model.ScaleType
import gl.frame.FrameSource
import gl.frame.Texture
import gl.frame.FrameTarget
import app.image.loader.GlClear
import app.render.pipeline.ThreadedEffect
import app.render.api.ImageInfo
import app.render.api.Renderer
import app.render.viewport.FrameStage
import app.render.viewport.Viewport
import java.util.LinkedList
import java.util.Queue

class SurfaceEngineWrapper(
        private val settings: FrameStage?,
        private val adjustments: AdjustHolder,
        private val player: FilterParams,
        private val delegate: Viewport,
        private val alphaEnabled: Boolean,
        private val flipped: Boolean
    ) : SurfaceHolder.Callback, ImageController, ImageAdjuster by adjustments, ImageOperations {
    //
    // Members
    //
    private var frameListener: FrameDrawFilter? = null
    /**
     * Set through enqueue and read in advanceTask, so it is touched only on the render thread; it
     * receives the renderer's primary source after each drawn frame.
     */
    private var frameCallback: ((FrameSource) -> Unit)? = null

    /**
     * Created on the render thread in surfaceCreated and cleared by surfaceDestroyed or setOnDone;
     * every use goes through ?. because it can be null between surfaces.
     */
    private var engine: EglSurface? = null
    /**
     * Built once and reused across later surfaces, so state pushed to it survives surface
     * recreation.
     */
    private var renderer: FilterEngine? = null
    /**
     * Assigned only in surfaceCreated; once true, enqueue and reset post directly instead of
     * queueing.
     */
    private var surfaceReady: Boolean = false
    private var running = false
    /**
     * Filled by enqueue and reset on the caller's thread before the first valid surface, then
     * drained in FIFO order on the render thread.
     */
    private val pendingTasks: Queue<Runnable> = LinkedList<Runnable>()
    private val plugins = ArrayList<ThreadedEffect>()
    private val renderThread: RenderThread
    /**
     * A single shared instance, so removeCallbacks in reset can find and drop a copy that is
     * already waiting.
     */
    private val advanceTask: Runnable

    //
    // Get/Set
    //
    private val renderHandler: Handler
        get() = renderThread.handler

    override fun getRotation(): Int = this.delegate.rotation

    /**
     * Each channel is 0.2313, about 59 out of 255, giving an opaque dark grey.
     */
    fun clearBackground() {
        setClearColorRgba(0.2313f, 0.2313f, 0.2313f, 1.0f)
    }

    init {
        renderThread = ContextPipeline()
        renderThread.start()
        // Draws one frame. The renderer animates only while a draw filter is set, and that filter
        // is dropped as soon as shouldDraw returns true, which makes it one-shot.
        advanceTask = Runnable {
            engine?.beginFrame()
            renderer?.setAnimating(frameListener != null)
            engine?.endFrame()
            val filter: FrameTarget? = renderer?.getDescriptor()
            val input: Texture? = renderer?.getPrimarySource()?.get(0)
            val source: FrameSource? = renderer?.getPrimarySource()
            if (filter != null && input != null && frameListener?.shouldDraw(filter, input) == true) {
                frameListener = null
            }
            if (source != null && frameCallback != null) {
                frameCallback?.invoke(source)
            }
        }
        // Changes to the adjuster and the player run on the render thread; their completion hooks
        // stay null until setVisible(true).
        adjustments.onChange = { task -> enqueue(task) }
        player.runner = { task -> enqueue(task) }
        adjustments.onDone = null
        player.pendingAction = null
    }

    fun resetCallbacks() {
        setOnStateChanged(null)
        reset()
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        setInputSize(width, height)
    }

    /**
     * If the surface is invalid, surfaceReady stays false and work keeps queueing.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        val surface: Surface = holder.surface
        if (!surface.isValid) {
            Log.w(TAG, "the surface is not valid")
            return
        }
        // Set before posting, so calls made from here on post directly and the Handler runs them
        // after the setup block below.
        surfaceReady = true
        renderHandler.post(Runnable {
            engine = EglSurface(
                    ContextPipeline.currentContext()!!,
                    holder.surface, false, false)
            engine?.beginFrame()
            if (renderer == null) {
                renderer = FilterEngine.Builder()
                        .setPrecise(alphaEnabled)
                        .setEnabled(flipped)
                        .setCached(true)
                        .setStage(settings)
                        .build()
            }
            // Pointing both holders at the renderer and then re-applying them resends their stored
            // state to a renderer that may be new.
            adjustments.target = renderer
            player.target = renderer
            adjustments.apply()
            player.pushToTarget()
            GLES20.glDisable(GLES20.GL_DEPTH_TEST)
            GLES20.glDisable(GLES20.GL_CULL_FACE)
            // Runs after the EGL surface and GL state are set up, so queued work finds them in
            // place.
            drainQueue(pendingTasks, RunnableInvoker)
        })
        // Posted after the setup block, so the first frame is drawn once the renderer exists.
        reset()
    }

    /**
     * Runs on the callback's thread; only the EGL surface is released and the renderer is kept for
     * the next surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        engine?.release()
        engine = null
    }

    override fun getInputSize(): Pair<Int, Int> {
        return this.delegate.getInputSize()
    }

    override fun getOutputSize(): Pair<Int, Int> {
        return this.delegate.getOutputSize()
    }

    // Runs the task on the render thread, or keeps it until the surface has been created.
    private fun enqueue(task: (() -> Unit)?) {
        if (surfaceReady) {
            renderHandler.post(task?.let { InvokeRunnable(it) })
        } else {
            // A null task passes this check but throws when the render thread later drains the
            // queue.
            pendingTasks.add(Runnable { task!!.invoke() })
        }
    }

    override fun setInputSize(width: Int, height: Int) {
        // The delegate is updated at once, so getInputSize reports the new size before the render
        // thread applies it.
        delegate.setInputSize(width, height)
        enqueue {
            engine?.beginFrame()
            renderer?.setInputSize(width, height)
        }
    }

    override fun setRotation(degrees: Int) {
        delegate.setRotation(degrees)
        enqueue { renderer?.setRotation(degrees) }
    }

    /**
     * Each channel is scaled to 0..1; for example, 0xFF808080 gives red, green and blue of 128/255
     * ≈ 0.502 and alpha of 1.0.
     */
    fun setBackgroundColor(color: Int) {
        setClearColorRgba(
                Color.red(color) / 255.0f,
                Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f,
                Color.alpha(color) / 255.0f)
    }

    override fun setOnCleared(action: () -> Unit) {
        delegate.addListener(action)
    }

    override fun setOnDone(onDone: (() -> Unit)?) {
        // Blocks the caller until the render thread runs this. The engine is released afterwards,
        // so later work sees no engine until a new surface is created.
        renderThread.postBlock {
            engine?.beginFrame()
            renderer?.setOnDone(onDone)
            engine?.release()
            engine = null
        }
    }

    override fun setOnStateChanged(onStateChanged: ((FrameTarget) -> Unit)?) {
        enqueue {
            engine?.beginFrame()
            renderer?.setOnStateChanged(onStateChanged)
        }
    }

    /**
     * Installs a state-changed callback that binds the target and clears it, then requests a frame
     * so the new colour appears.
     */
    fun setClearColorRgba(red: Float, green: Float, blue: Float, alpha: Float) {
        setOnStateChanged {
            it.bind()
            GlClear.instance.clearWithRgba(red, green, blue, alpha)
        }
        reset()
    }

    override fun getViewState(): FilterParams {
        return player.clone()
    }

    override fun setFactory(factory: (String, Int) -> FrameSource) {
        enqueue { renderer?.setFactory(factory) }
    }

    override fun setOutputSize(widthPx: Int, heightPx: Int) {
        delegate.setOutputSize(widthPx, heightPx)
        enqueue { renderer?.setOutputSize(widthPx, heightPx) }
    }

    /**
     * Assigned on the render thread, in order with the other queued work, so advanceTask never
     * sees it change mid-frame.
     */
    override fun setDrawFilter(listener: FrameDrawFilter?) {
        enqueue { frameListener = listener }
    }

    override fun setOnUpdate(callback: ((FrameSource) -> Unit)?) {
        enqueue {
            frameCallback = callback
        }
    }

    /**
     * Removing before posting merges repeated requests into one pending frame. Before the surface
     * exists, each call adds another entry to the queue.
     */
    override fun reset() {
        if (surfaceReady) {
            renderHandler.removeCallbacks(advanceTask)
            renderHandler.post(advanceTask)
        } else {
            pendingTasks.add(advanceTask)
        }
    }

    private fun <T> drainQueue(queue: Queue<T>, handler: (T) -> Unit) {
        while (!queue.isEmpty()) {
            // poll returns null only on an empty queue, which the loop check already excludes.
            val item = queue.poll() ?: continue
            handler.invoke(item)
        }
    }

    override fun setOnReset(listener: () -> Unit) {
        enqueue {
            engine?.beginFrame()
            listener()
        }
    }

    /**
     * When true, any change from the player, adjuster or plugins schedules a redraw and one frame
     * is requested now. When false those hooks are removed, but frames already posted still run.
     */
    override fun setVisible(value: Boolean) {
        running = value
        if (value) {
            player.pendingAction = this::reset
            adjustments.onDone = this::reset
            for (effect in plugins) {
                effect.setCallback(this::reset)
            }
            reset()
            return
        }
        player.pendingAction = null
        adjustments.onDone = null
        for (effect in plugins) {
            effect.setCallback(null)
        }
    }

    /**
     * The plugin's callback follows the current visibility, so a plugin added while hidden causes
     * no redraws until setVisible(true).
     */
    override fun setListener(effect: ThreadedEffect) {
        effect.setThreadCaller { task -> enqueue(task) }
        if (running) {
            effect.setCallback(this::reset)
        } else {
            effect.setCallback(null)
        }
        plugins.add(effect)
        enqueue {
            effect.initialize()
            renderer?.setOptions(effect)
        }
    }

    override fun setResource(renderer: Renderer?, flip: Boolean) {
        // The renderer parameter hides the field here, so the field is reached through
        // this.renderer.
        enqueue {
            renderer?.begin()
            this.renderer?.setResource(renderer, flip)
        }
    }

    override fun getZoom(): Float {
        return player.getZoom()
    }

    override fun load(uri: Uri?): ImageInfo? {
        return player.load(uri)
    }

    override fun loadWithZoom(uri: Uri?, zoomValue: Float): ImageInfo? {
        return player.loadWithZoom(uri, zoomValue)
    }

    override fun setRotation(value: Float) {
        player.setRotation(value)
    }

    override fun setScale(x: Float, y: Float) {
        player.setScale(x, y)
    }

    override fun setColor(value: Int) {
        player.setColor(value)
    }

    override fun setTimestamp(value: Long) {
        player.setTimestamp(value)
    }

    override fun setTexture(bitmap: Bitmap, scale: ScaleType) {
        player.setTexture(bitmap, scale)
    }

    override fun setGradients(stops: List<ColorStop>) {
        player.setGradients(stops)
    }

    override fun setMatrix(value: FloatArray) {
        player.setMatrix(value)
    }

    override fun setOpacity(value: Float) {
        player.setOpacity(value)
    }

    override fun setTranslation(x: Float, y: Float) {
        player.setTranslation(x, y)
    }

    override fun setScaleFactor(zoom: Float) {
        player.setScaleFactor(zoom)
    }

    override fun setSkew(x: Float, y: Float) {
        player.setSkew(x, y)
    }

    override fun clear() {
        player.clear()
    }

    override fun setZoom(zoom: Float) {
        player.setZoom(zoom)
    }

    override fun getBounds(): AdjustHolder {
        return adjustments.clone()
    }

    //
    // Nested types
    //
    object RunnableInvoker : (Runnable) -> Unit {
        override fun invoke(task: Runnable) {
            task.run()
        }
    }

    class Builder : app.ui.Builder<Builder>() {
        /**
         * The builder's callback is used as the adjuster only when isEnabled or isClipped is set
         * and the callback is non-null. isEnabled becomes alphaEnabled and isClipped becomes
         * flipped.
         */
        fun build(): SurfaceEngineWrapper {
            val adjustments: AdjustHolder = if (
                    (isEnabled || isClipped) && callback != null) callback!! else
                                        AdjustHolder()
            var player: FilterParams = effect ?: FilterParams()
            return SurfaceEngineWrapper(filter, adjustments, player, Viewport(), isEnabled, isClipped)
        }
    }

    companion object {
        //
        // Constants
        //
        const val TAG: String = "SurfaceEngineWrapper"
    }
}
