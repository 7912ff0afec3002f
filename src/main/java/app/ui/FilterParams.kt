/*
 * Holds the current image-effect settings, records each change and forwards it to a render target.
 * Each setter stores its value, passes a closure that repeats the call on `target` to `runner`,
 * then invokes `pendingAction`. `loadWithZoom` fills the transform fields from the loaded
 * `ImageInfo`. `pushToTarget` replays the whole stored state onto `target` from a `clone`. The
 * three fill setters keep at most one of color, bitmap-with-mode and gradients non-null.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import app.gradient.model.ColorStop
import app.gradient.model.ScaleType
import app.gradient.render.ImageOperations
import app.gradient.render.PluginRegistry
import app.gradient.render.TransformTarget
import app.render.api.ImageInfo
import com.daldario.filterengine.GlThread
import java.util.Random

/**
 * Only the fields are copied by `clone`; `target`, `runner` and `pendingAction` start null on a
 * copy.
 */
class FilterParams : ImageOperations, Cloneable {
    var layer: ImageInfo? = null
    private var scale: Float = 0f
    private var matrix: FloatArray? = null
    private var color: Int? = null
    private var bitmap: Bitmap? = null
    private var bitmapMode: ScaleType? = null
    private var gradients: List<ColorStop>? = null
    private var duration: Long? = null
    /**
     * Starts as a random value in [0, 1), so two fresh instances usually report different zooms
     * from `getZoom`.
     */
    private var progress: Float = Random().nextFloat()
    private var offset: PointF? = null
    private var position: PointF? = null
    private var radius: Float? = null
    private var center: PointF? = null
    private var sharpness: Float? = null

    var target: TransformTarget? = null

    // Called after every change
    var pendingAction: (() -> Unit)? = null

    // Receives each update to apply to the target
    var runner: ((() -> Unit) -> Unit)? = null

    override fun setMatrix(mat: FloatArray) {
        matrix = mat
        // The closure is handed to `runner`, so `pendingAction` below may run before `target` has
        // applied it.
        runner?.invoke({ target?.setMatrix(mat) })
        pendingAction?.invoke()
    }

    /**
     * Shallow copy: matrix, bitmap, gradients and the PointF fields are shared, and setScale, setSkew
     * and setTranslation mutate those PointF objects in place, so the copy sees later changes to them.
     */
    public override fun clone(): FilterParams {
        val copied = FilterParams()
        copied.scale = scale
        copied.layer = layer
        copied.matrix = matrix
        copied.color = color
        copied.bitmap = bitmap
        copied.bitmapMode = bitmapMode
        copied.gradients = gradients
        copied.duration = duration
        copied.progress = progress
        copied.position = position
        copied.offset = offset
        copied.radius = radius
        copied.center = center
        copied.sharpness = sharpness
        return copied
    }

    /**
     * Reuses the current `progress` as the zoom, so loading does not change the value `getZoom`
     * returns.
     */
    override fun load(uri: Uri?): ImageInfo? = loadWithZoom(uri, progress)

    override fun setColor(color: Int) {
        this.color = color
        // Clearing the other two fills keeps `pushToTarget` from replaying an earlier texture or
        // gradient over this color.
        this.bitmap = null
        this.bitmapMode = null
        this.gradients = null
        runner?.invoke({ target?.setColor(color) })
        pendingAction?.invoke()
    }

    override fun setScaleFactor(scale: Float) {
        this.scale = scale
        runner?.invoke({ target?.setScaleFactor(scale) })
        pendingAction?.invoke()
    }

    override fun setTexture(bitmap: Bitmap, mode: ScaleType) {
        this.color = null
        this.bitmap = bitmap
        this.bitmapMode = mode
        this.gradients = null
        runner?.invoke({ target?.setTexture(bitmap, mode) })
        pendingAction?.invoke()
    }

    override fun setGradients(gradients: List<ColorStop>) {
        this.color = null
        this.bitmap = null
        this.bitmapMode = null
        this.gradients = gradients
        runner?.invoke({ target?.setGradients(gradients) })
        pendingAction?.invoke()
    }

    override fun setTimestamp(milliseconds: Long) {
        duration = milliseconds
        runner?.invoke({ target?.setTimestamp(milliseconds) })
        pendingAction?.invoke()
    }

    override fun setScale(x: Float, y: Float) {
        // The point is created once and then updated in place, so any `clone` that shares it sees
        // the new x and y.
        if (position == null) {
            position = PointF()
        }
        position!!.x = x
        position!!.y = y
        runner?.invoke({ target?.setScale(x, y) })
        pendingAction?.invoke()
    }

    override fun setSkew(toX: Float, toY: Float) {
        if (offset == null) {
            offset = PointF()
        }
        offset!!.x = toX
        offset!!.y = toY
        runner?.invoke({ target?.setSkew(toX, toY) })
        pendingAction?.invoke()
    }

    override fun setRotation(radius: Float) {
        this.radius = radius
        runner?.invoke({ target?.setRotation(radius) })
        pendingAction?.invoke()
    }

    override fun setTranslation(centerX: Float, centerY: Float) {
        if (center == null) {
            center = PointF()
        }
        center!!.x = centerX
        center!!.y = centerY
        runner?.invoke({ target?.setTranslation(centerX, centerY) })
        pendingAction?.invoke()
    }

    override fun setOpacity(radius: Float) {
        // This setter stores into sharpness, not radius; radius belongs to setRotation.
        this.sharpness = radius
        runner?.invoke({ target?.setOpacity(radius) })
        pendingAction?.invoke()
    }

    override fun loadWithZoom(uri: Uri?, zoom: Float): ImageInfo? {
        layer = PluginRegistry.findGradientSource(uri)

        // Each array needs at least two entries, or the old value is kept; for example, matrix
        // [0.5, 2.0, …] gives `position` (0.5, 2.0), which is then sent to `target.setScale`.
        layer?.matrix?.let { m ->
            if (m.size > 1) {
                position = PointF(m[0], m[1])
            }
        }

        layer?.points?.let { m ->
            if (m.size > 1) {
                offset = PointF(m[0], m[1])
            }
        }

        layer?.strength?.let { m ->
            radius = m.toFloat()
        }

        layer?.landmarks?.let { m ->
            if (m.size > 1) {
                center = PointF(m[0], m[1])
            }
        }

        layer?.radius?.let { m ->
            sharpness = m.toFloat()
        }

        progress = zoom

        // The closure reads these locals rather than the fields, so reassigning a field before
        // `runner` runs it does not change which objects it applies.
        val offsetSnapshot = offset
        val positionSnapshot = position
        val radiusSnapshot = radius
        val centerSnapshot = center
        val sharpnessSnapshot = sharpness
        runner?.invoke({
            // The shader is set first so that the transforms that follow apply on top of the new
            // layer.
            target?.setShader(layer, zoom)
            positionSnapshot?.let {
                target?.setScale(it.x, it.y)
            }
            offsetSnapshot?.let {
                target?.setSkew(it.x, it.y)
            }
            radiusSnapshot?.let {
                target?.setRotation(it)
            }
            centerSnapshot?.let {
                target?.setTranslation(it.x, it.y)
            }
            sharpnessSnapshot?.let {
                target?.setOpacity(it)
            }
        })
        pendingAction?.invoke()
        return layer
    }

    override fun getZoom(): Float = progress

    override fun setZoom(zoom: Float) {
        progress = zoom
        runner?.invoke({ target?.setZoom(zoom) })
        pendingAction?.invoke()
    }

    /**
     * The new zoom is a fresh value in [0, 1) and is returned so the caller can show or store it.
     */
    fun randomizeZoom(): Float {
        val zoom = Random().nextFloat()
        progress = zoom
        runner?.invoke({ target?.setZoom(zoom) })
        pendingAction?.invoke()
        return zoom
    }

    @GlThread
    fun pushToTarget() {
        // Replaying from a copy keeps the pushed values stable if a field is reassigned during the
        // replay.
        val snapshot = clone()

        snapshot.layer?.let { m ->
            target?.setShader(m, snapshot.progress)
        }

        // This is always sent, even at its default 0f, unlike the nullable fields below.
        target?.setScaleFactor(snapshot.scale)

        snapshot.matrix?.let { m ->
            target?.setMatrix(m)
        }

        // Both parts are required, because `setTexture` takes a non-null bitmap and mode.
        if (snapshot.bitmap != null && snapshot.bitmapMode != null) {
            target?.setTexture(snapshot.bitmap!!, snapshot.bitmapMode!!)
        }

        snapshot.color?.let { m ->
            target?.setColor(m)
        }

        snapshot.gradients?.let { m ->
            target?.setGradients(m)
        }

        snapshot.duration?.let { m ->
            target?.setTimestamp(m)
        }

        // The transforms go last, in the same order `loadWithZoom` uses after setting the shader.
        snapshot.position?.let { m ->
            target?.setScale(m.x, m.y)
        }

        snapshot.offset?.let { m ->
            target?.setSkew(m.x, m.y)
        }

        snapshot.radius?.let { m ->
            target?.setRotation(m)
        }

        snapshot.center?.let { m ->
            target?.setTranslation(m.x, m.y)
        }

        snapshot.sharpness?.let { m ->
            target?.setOpacity(m)
        }
    }

    override fun clear() {
        // Only the layer is dropped; the other settings remain and are still replayed by
        // `pushToTarget`.
        layer = null
        runner?.invoke({ target?.clear() })
        pendingAction?.invoke()
    }
}
