/*
 * Builds brush paint contexts: a simple dot eraser from a size, or a composite built from a JSON
 * list of stroke definitions. The JSON is parsed with the default Gson setup into Stroke objects.
 * Each known subtype becomes its matching renderer, all sharing the same size, and the image-based
 * ones also share the stroke folder. The renderers are wrapped in one CompositePaintContext in
 * list order.
 */
package app.edit.stroke

import app.gson.GsonProvider
import app.collections.AppFolders
import app.canvas.stroke.CompositePaintContext
import app.canvas.stroke.PaintContext
import com.by.butter.camera.entity.edit.stroke.GradientStroke
import com.by.butter.camera.entity.edit.stroke.MaskStroke
import com.by.butter.camera.entity.edit.stroke.PathStroke
import com.by.butter.camera.entity.edit.stroke.StickerStroke
import com.by.butter.camera.entity.edit.stroke.Stroke
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.File

object StrokeRendererFactory {

    private val gson = GsonProvider.buildDefault()

    fun createDotBrush(size: Float): PaintContext {
        return DotStrokeRenderer(size)
    }

    fun createBrushFromJson(strokesJson: String, size: Float): PaintContext? {
        val strokes = try {
            // The TypeToken keeps the List<Stroke> element type at runtime, so Gson can build a
            // typed list.
            gson.fromJson<List<Stroke>>(strokesJson, object : TypeToken<List<Stroke>>() {}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            // Malformed JSON is logged and yields null instead of throwing to the caller.
            null
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
        // A null parse result, such as from the literal "null", also returns null.
        return strokes?.let { createBrush(it.toList(), size) }
    }

    fun createBrush(strokes: List<Stroke>, size: Float): PaintContext {
        // Stroke subtypes not listed below map to null and are dropped. An empty list still yields
        // a composite with no children.
        return AppFolders.strokeFolderPath.let(::File).let { baseFolder ->
            strokes.map { stroke ->
                when (stroke) {
                    is PathStroke -> StrokeRenderer(size, stroke)
                    is MaskStroke -> MaskStrokeRenderer(baseFolder, size, stroke)
                    is GradientStroke -> GradientStrokeRenderer(size, stroke)
                    is StickerStroke -> StickerDrawable(baseFolder, size, stroke)
                    else -> null
                }
            }.filterNotNull()
                    .let(::CompositePaintContext)
        }
    }
}
