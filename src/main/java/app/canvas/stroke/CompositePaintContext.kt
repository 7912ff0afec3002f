/*
 * Combines several paint contexts into one, forwarding each call to every child in list order.
 * Bounds are the union of the children's bounds, and the composite counts as complete only when
 * every child is. Each child that needs a layer gets its own BitmapCanvas in prepare. begin clears
 * those canvases, and drawInto composites them onto the output, while the other children draw
 * straight into it.
 */
package app.canvas.stroke

import android.graphics.Canvas
import android.graphics.RectF
import app.paint.util.BitmapCanvas

class CompositePaintContext(private val paintContexts: List<PaintContext>) : PaintContext {
    private val layers = mutableMapOf<PaintContext, BitmapCanvas>()

    override fun getBounds(): RectF {
        val total = RectF()
        paintContexts.forEach { total.union(it.getBounds()) }
        return total
    }

    override fun release() {
        paintContexts.forEach { it.release() }
        layers.values.forEach { it.recycle() }
    }

    override fun isComplete(): Boolean {
        return paintContexts.all { it.isComplete() }
    }

    override fun prepare(width: Int, height: Int): Boolean {
        // map is eager, so every child is prepared even after an earlier one fails; the result is
        // false if any child failed.
        return paintContexts.map {
            if (it.prepare(width, height)) {
                if (it.needsLayer()) layers[it] = BitmapCanvas(width, height)
                true
            } else {
                false
            }
        }.all { it }
    }

    override fun begin(x: Float, y: Float) {
        layers.forEach { it.value.clear() }
        paintContexts.forEach {
            it.begin(x, y)
        }
    }

    override fun extend(x: Float, y: Float) {
        paintContexts.forEach { it.extend(x, y) }
    }

    override fun finish(x: Float, y: Float) {
        paintContexts.forEach { it.finish(x, y) }
    }

    override fun drawInto(output: BitmapCanvas?) {
        // Nothing is drawn until every child reports complete.
        if (!isComplete()) return
        output?.run {
            paintContexts.forEach {
                if (it.needsLayer()) {
                    // A layered child whose prepare failed has no layer here and is skipped.
                    layers[it]?.run {
                        draw { canvas -> it.draw(canvas) }
                        drawLayer(output)
                    }
                } else {
                    it.drawInto(output)
                }
            }
        }
    }
}
