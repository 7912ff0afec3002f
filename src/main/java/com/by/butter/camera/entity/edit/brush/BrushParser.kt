package com.by.butter.camera.entity.edit.brush

import android.graphics.Color
import android.util.LruCache
import app.gradient.model.ColorStop
import app.gradient.model.ScaleType

/**
 * Reads the brush strings of templates, elements, strokes and brush groups:
 *
 * - `#RRGGBB` or `#AARRGGBB`: one colour ([SolidColorBrush]);
 * - `${#AARRGGBB:0, #AARRGGBB:1000}:{x0, y0, x1, y1}`: a gradient whose colours sit at positions
 *   0..1000 along the line from (x0, y0) to (x1, y1), in [ColorStop.SCALE] units ([LinearGradientBrush]);
 * - `@{brushGroupId/fileName}` or `@{fileName}`, optionally followed by `:{fillMode}` (a [ScaleType]
 *   name such as `fill`, `centerCrop`, `tileX`): a picture of a downloaded brush group ([BitmapBrush]);
 * - a bare name such as `themeColor`: a fill the app works out itself ([EnumerationBrush]).
 *
 * Parsed brushes are kept per string, so one string always gives the same brush.
 */
object BrushParser {

    private val cache = LruCache<String, Brush>(256)

    private val GRADIENT = Regex("""^\$\{(.*)\}:\{(.*)\}$""")
    private val BITMAP = Regex("""^@\{([^}]*)\}(?::\{([^}]*)\})?$""")
    private val ENUMERATION = Regex("""^[A-Za-z][A-Za-z0-9_]*$""")

    /** The brush of [brushString]; [InvalidBrush] when it is null or can't be read. */
    fun get(brushString: String?): Brush = getOrNull(brushString) ?: InvalidBrush

    /** The brush of [brushString]; null when it is null or can't be read. */
    fun getOrNull(brushString: String?): Brush? {
        val key = brushString?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        cache.get(key)?.let { return it }
        return parse(key)?.also { cache.put(key, it) }
    }

    private fun parse(s: String): Brush? = when {
        s.startsWith("#") -> parseColor(s)?.let { SolidColorBrush(it) }
        s.startsWith("$") -> parseGradient(s)
        s.startsWith("@") -> parseBitmap(s)
        ENUMERATION.matches(s) -> EnumerationBrush(s)
        else -> null
    }

    private fun parseColor(s: String): Int? = try {
        Color.parseColor(s.trim())
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun parseGradient(s: String): Brush? {
        val match = GRADIENT.matchEntire(s) ?: return null
        val line = match.groupValues[2].split(",").map { it.trim().toIntOrNull() ?: return null }
        if (line.size != 4) return null
        val (x0, y0, x1, y1) = line
        val stops = match.groupValues[1].split(",").map { stop ->
            val parts = stop.trim().split(":")
            if (parts.size != 2) return null
            val color = parseColor(parts[0]) ?: return null
            val position = parts[1].trim().toIntOrNull() ?: return null
            ColorStop(x0 + (x1 - x0) * position / ColorStop.SCALE, y0 + (y1 - y0) * position / ColorStop.SCALE, color)
        }
        return if (stops.isEmpty()) null else LinearGradientBrush(stops)
    }

    private fun parseBitmap(s: String): Brush? {
        val match = BITMAP.matchEntire(s) ?: return null
        val path = match.groupValues[1].trim()
        val fileName = path.substringAfterLast("/")
        if (fileName.isEmpty()) return null
        val brushGroupId = path.substringBeforeLast("/", "").takeIf { it.isNotEmpty() }
        val modeName = match.groupValues[2].trim()
        val mode = if (modeName.isEmpty()) {
            null
        } else {
            ScaleType.values().firstOrNull { it.name.replace("_", "").equals(modeName.replace("_", ""), true) }
                ?: return null
        }
        return BitmapBrush(brushGroupId, fileName, mode)
    }
}
