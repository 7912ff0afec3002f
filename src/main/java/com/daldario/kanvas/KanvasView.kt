/*
 * Implements a TextureView drawing surface where brush strokes are rendered over a bitmap layer,
 * with zoom, undo and PNG export. Touch events are copied, batched by a throttle and replayed on
 * one worker looper thread. That thread owns the layers, brush, history and surface drawing, while
 * listener callbacks are posted back to the UI thread. Each finished stroke snapshots the active
 * layer into a cache file and records a history entry. Undo reloads the previous snapshot into the
 * layer, and export crops the layer to the newest entry's bounds.
 */
package com.daldario.kanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import app.canvas.ExportRequest
import app.canvas.MatrixMapper
import app.canvas.ZoomController
import app.canvas.stroke.PaintContext
import app.paint.util.BitmapCanvas
import app.paint.util.LooperThread
import app.paint.util.MotionEventThrottle
import app.paint.util.runInBackground
import app.paint.util.unionRects
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.UUID

@NBSInstrumented
class KanvasView : TextureView, TextureView.SurfaceTextureListener {

    companion object {
        /**
         * Subdirectory of the app cache that holds history snapshots; commitStroke creates it, and
         * clearCacheDir deletes it with everything inside.
         */
        const val CACHE_DIR_NAME = "kanvas"

        fun clearCacheDir(context: Context) {
            val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
            cacheDir.deleteRecursively()
        }
    }

    /**
     * One undo step: the snapshot file, the brush tag current when it was saved, and the bounds
     * built up through unionRects over every commit so far.
     */
    class HistoryEntry(val file: File, val tag: String?, val bounds: RectF)

    /**
     * Invoked on the UI thread with whether any history remains, after each commit, undo and
     * clear.
     */
    var undoListener: ((Boolean) -> Unit)? = null
    var matrixChangedListener: MatrixMapper? = null

    /**
     * activeLayer holds committed strokes, and backLayer is scratch space for previewing the
     * stroke in progress. Both are rebuilt at surface size and used only on the worker thread.
     */
    private var activeLayer: BitmapCanvas? = null
    private var backLayer: BitmapCanvas? = null

    /**
     * activeTool is the brush while a stroke is underway and null otherwise. isDrawing turns true
     * once that tool reports isComplete, and from then on touches skip the zoom controller.
     */
    private var activeTool: PaintContext? = null
    private var brush: PaintContext? = null
    private var currentTag: String? = null
    private var isDrawing = false

    /**
     * Ordered from oldest to newest, so the last entry matches what activeLayer was saved as.
     */
    private val history = LinkedList<HistoryEntry>()
    private val contentBounds = RectF()
    private val visibleBounds = RectF()

    /**
     * Posting puts clearing behind any touch batches already queued on the worker.
     */
    fun clearAsync() = workerHandler().post { clearAll() }

    fun undoAsync() = workerHandler().post { undo() }

    /**
     * Removing a pending refresh before posting a new one merges bursts of requests into fewer
     * drawFrame calls.
     */
    fun requestRedraw() {
        workerHandler().removeCallbacks(refreshRunnable)
        workerHandler().post(refreshRunnable)
    }

    /**
     * Runs on the worker, in order with touch handling. The old brush is released before the new
     * one is prepared at the view's size.
     */
    fun replaceBrush(newBrush: PaintContext?, newTag: String?) =
        workerHandler().post {
            currentTag = newTag
            brush?.release()
            brush = newBrush
            brush?.prepare(width, height)
        }

    /**
     * For newest bounds (40,60)-(240,160), a 200x100 bitmap is made and the layer is drawn at
     * (-40,-60). With no history, a failed compress or any exception, block gets null; in every
     * case it runs on the UI thread.
     */
    fun exportBitmap(clearAfter: Boolean, targetFile: File, block: (ExportRequest?) -> Unit) =
        workerHandler().post {
            var request: ExportRequest? = null
            try {
                history.lastOrNull()?.run entry@{
                    val exportBitmap = Bitmap.createBitmap(
                        this.bounds.width().toInt(),
                        this.bounds.height().toInt(),
                        Bitmap.Config.ARGB_8888,
                    )
                    activeLayer?.run {
                        val canvas = Canvas(exportBitmap)
                        canvas.drawBitmap(
                            this.bitmap,
                            -this@entry.bounds.left,
                            -this@entry.bounds.top,
                            null,
                        )

                        val output = FileOutputStream(targetFile).use {
                            exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }

                        if (output) {
                            // Tags are read before clearAll empties history, so the request still
                            // lists them in commit order.
                            val oldFiles = history.map { it.tag }
                            if (clearAfter) {
                                clearAll()
                            }

                            request = ExportRequest(
                                targetFile,
                                oldFiles,
                                this@entry.bounds,
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore
            }

            post { block(request) }
        }

    //region surface

    private val workerThread = LooperThread().apply { start() }
    /**
     * This single looper thread serializes every change to layers, history and brush.
     */
    private fun workerHandler(): Handler = workerThread.handler

    private val transformController: ZoomController

    /**
     * Each batch is replayed in order on the worker. The redraw is posted after it to the same
     * queue, so it sees the batch's result.
     */
    private val gestureDispatcher = MotionEventThrottle { events ->
        workerHandler().post {
            events.forEach {
                handleTouch(it)
            }
        }

        requestRedraw()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    init {
        val controller = ZoomController(context)
        // On a viewport change, a redraw is requested and both rects are copied into this view's
        // fields. The listener is then called on the UI thread.
        controller.onViewportChanged = {
            requestRedraw()

            val matrixCopy = controller.matrix
            val inverseCopy = controller.inverseMatrix
            matrixChangedListener?.run {
                this@KanvasView.visibleBounds.set(controller.contentRect)
                this@KanvasView.contentBounds.set(controller.activeRect)

                post {
                    transform(
                        matrixCopy,
                        inverseCopy,
                        this@KanvasView.visibleBounds,
                        this@KanvasView.contentBounds,
                    )
                }
            }
        }

        transformController = controller
        surfaceTextureListener = this
        // Must stay non-opaque so the transparent pixels that drawFrame clears show what lies
        // behind the view.
        isOpaque = false
    }

    /**
     * Bitmaps have fixed sizes, so both layers are replaced at the new size and start empty. Old
     * bitmaps are recycled first, and history files are kept.
     */
    override fun onSurfaceTextureAvailable(st: SurfaceTexture?, width: Int, height: Int) {
        workerHandler().post {
            transformController.setContentSize(width.toFloat(), height.toFloat())

            activeLayer?.recycle()
            activeLayer = BitmapCanvas(width, height)
            backLayer?.recycle()
            backLayer = BitmapCanvas(width, height)

            brush?.prepare(width, height)

            drawFrame()
        }
    }

    /**
     * Same rebuild as when the surface first becomes available, including the redraw.
     */
    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture?, width: Int, height: Int) {
        workerHandler().post {
            transformController.setContentSize(width.toFloat(), height.toFloat())

            activeLayer?.recycle()
            activeLayer = BitmapCanvas(width, height)
            backLayer?.recycle()
            backLayer = BitmapCanvas(width, height)

            brush?.prepare(width, height)

            drawFrame()
        }
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture?) {
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(st: SurfaceTexture?): Boolean {
        // release drops queued work and leaves only the deletion of cached history files.
        workerThread.release {
            deleteHistoryFiles()
        }
        return true
    }

    /**
     * The event is copied because the framework may reuse the original after dispatch. Up and
     * cancel flush the throttle so a gesture's last events are not held back, and returning true
     * claims the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val copy = MotionEvent.obtain(event)
            gestureDispatcher.enqueue(copy)
            if (event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL
            ) {
                gestureDispatcher.flush()
            }
            return true
        } else {
            return false
        }
    }

    //endregion

    //region helper

    private val refreshRunnable = Runnable { drawFrame() }

    /**
     * History is read on the worker, and only the boolean crosses to the UI thread.
     */
    private fun notifyUndoState() {
        val hasHistory = history.isNotEmpty()
        post {
            undoListener?.invoke(hasHistory)
        }
    }

    /**
     * The file list is copied before deletion starts in the background, so callers may clear
     * history right after this call.
     */
    private fun deleteHistoryFiles() {
        val files = history.map { it.file }
        runInBackground {
            files.forEach {
                it.delete()
            }
        }
    }

    /**
     * Each frame clears the surface, draws the committed layer under the zoom matrix, then
     * rebuilds the stroke preview from the tool's full state in a freshly cleared back layer.
     * drawExtra draws straight onto the view canvas.
     */
    private fun drawFrame() {
        val canvas = lockCanvas()

        val state = canvas.save()
        canvas.setMatrix(transformController.matrix)

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        activeLayer?.drawTo(canvas)

        activeTool?.run {
            backLayer?.clear()
            backLayer?.configurePaint {
                reset()
            }
            drawInto(backLayer)
            backLayer?.drawTo(canvas)
            drawExtra(canvas)
        }

        canvas.restoreToCount(state)
        unlockCanvasAndPost(canvas)
    }

    /**
     * Removes history files, both layers, history and the surface contents, then resets the zoom.
     * The files are listed before history.clear, which needs this order.
     */
    private fun clearAll() {
        deleteHistoryFiles()
        activeLayer?.clear()
        backLayer?.clear()
        history.clear()
        notifyUndoState()
        val canvas = lockCanvas()
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        unlockCanvasAndPost(canvas)
        transformController.reset()
    }

    /**
     * Drops the newest entry and its file, then decodes the previous snapshot. When none is left,
     * replaceWith gets null. The decoded bitmap is recycled once the frame is posted.
     */
    private fun undo() {
        if (history.isEmpty()) {
            return
        }

        val entry = history.last
        runInBackground {
            entry.file.delete()
        }
        history.remove(entry)

        val last = history.lastOrNull()
        val lastBitmap = if (last == null) null else NBSBitmapFactoryInstrumentation.decodeFile(
            last.file.toString(),
        )

        activeLayer?.replaceWith(lastBitmap)

        val canvas = lockCanvas()
        val state = canvas.save()
        canvas.setMatrix(transformController.matrix)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        activeLayer?.drawTo(canvas)
        canvas.restoreToCount(state)
        unlockCanvasAndPost(canvas)
        lastBitmap?.recycle()
        notifyUndoState()
    }

    /**
     * A stroke is recorded only if its bounds lie on the view; intersectRect returning null ends
     * the method early. The cache file gets a random UUID name.
     */
    private fun commitStroke() {
        brush?.run {
            val localRegion = intersectRect(this.getBounds(), 0F, 0F, width.toFloat(), height.toFloat())
                ?: return
            val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
            cacheDir.mkdir()

            activeLayer?.run {
                val cacheFile = File(cacheDir, UUID.randomUUID().toString())
                val savedFile = this.saveInBackground(cacheFile)

                if (savedFile != null) {
                    val lastEntry = history.lastOrNull()

                    val localRect = unionRects(lastEntry?.bounds, localRegion)
                    history.add(HistoryEntry(savedFile, currentTag, localRect))

                    notifyUndoState()
                }
            }
        }
    }

    /**
     * Stroke state ends only on up or cancel with a single pointer. The zoom controller gets every
     * event either way.
     */
    private fun finishTouch(event: MotionEvent) {
        if ((
                event.actionMasked == MotionEvent.ACTION_CANCEL ||
                    event.actionMasked == MotionEvent.ACTION_UP
                ) &&
            event.pointerCount == 1
        ) {
            activeTool = null
            isDrawing = false
        }

        transformController.handleTouchEnd(event)
    }

    private fun handleStrokeMove(event: MotionEvent) {
        // Maps the screen touch into content coordinates through the zoom controller.
        val point = transformController.mapTouchPoint(event)
        val mappedX = point.first
        val mappedY = point.second

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            -> {
                // A local copy lets the null check hold through the calls below.
                val brush = brush
                // The first down or move starts the stroke at the mapped point, and later moves
                // extend it.
                if (activeTool == null && brush != null) {
                    brush.begin(mappedX, mappedY)
                    activeTool = brush
                } else {
                    activeTool?.extend(mappedX, mappedY)
                }
                isDrawing = activeTool?.isComplete() == true
            }

            MotionEvent.ACTION_UP -> {
                activeTool?.finish(mappedX, mappedY)

                drawFrame() // draw before the active tool is reset

                activeTool?.run {
                    if (isComplete()) {
                        // A tool whose clipsContent is true commits only when history already has
                        // entries, so it does nothing on a canvas with no strokes.
                        if (!this.clipsContent() || history.isNotEmpty()) {
                            backLayer?.drawLayer(activeLayer)
                            commitStroke()
                        }
                    }
                }
                activeTool = null
                isDrawing = false
            }
        }
    }

    /**
     * While drawing, the zoom controller gets no events. Otherwise a stroke can start only with
     * one pointer while the controller is not busy.
     */
    private fun handleTouch(event: MotionEvent) {
        if (!isDrawing) {
            transformController.handleTouch(event)
        }

        if (isDrawing || (event.pointerCount == 1 && !transformController.isBusy)) {
            handleStrokeMove(event)
        }

        finishTouch(event)
    }

    /**
     * Clips a copy of s to the given rect. For bounds (-20,10)-(50,60) and a 100x100 view, the
     * result is (0,10)-(50,60). An empty s is returned as it is, not null, and a rect with no
     * overlap gives null.
     */
    private fun intersectRect(s: RectF, l: Float, t: Float, r: Float, b: Float): RectF? {
        val rect = RectF(s)
        if (rect.isEmpty) {
            return rect
        }

        return if (!rect.intersect(l, t, r, b)) {
            null
        } else {
            rect
        }
    }

    //endregion
}
