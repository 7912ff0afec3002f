/*
 * Reads an SVG document from a stream with an XmlPullParser. Each shape element becomes an android
 * Path, already transformed by the matrices of its enclosing groups, and keeps its own colours,
 * stroke width and opacities. A stack of Style objects carries the inherited state: one style is
 * pushed on every start tag and popped on every end tag. The parsed shapes don't change
 * afterwards. The override fields (fill, stroke, opacities, shadow) are read only while
 * renderPicture runs, so the setters take effect on the next render. Bad numbers, colours,
 * transforms, path data or XML all surface as SvgParseException.
 */
package app.svg

import android.content.res.AssetManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

/**
 * A parsed SVG shape file: the document's shapes (path, rect, circle, ellipse, line, polyline,
 * polygon, in groups with transforms) with their fill and stroke, drawn into a [Picture] of the
 * document's size. The fill, stroke and shadow can be replaced before drawing, which is how the
 * editor colours its shapes.
 */
class SvgImage private constructor(
    private val width: Float,
    private val height: Float,
    private val viewBox: RectF?,
    private val shapes: List<Shape>
) {

    /** A plain colour to paint a shape's fill or stroke with. */
    class SolidPaint(val color: Int)

    /**
     * Its path is already in document coordinates, and fillAlpha and strokeAlpha are the inherited
     * opacities in the range 0 to 1.
     */
    private class Shape(
        val path: Path,
        val fill: Int?,
        val stroke: Int?,
        val strokeWidth: Float,
        val fillAlpha: Float,
        val strokeAlpha: Float
    )

    /**
     * These override only the colour of shapes that already have that paint; null keeps the
     * colours of the file.
     */
    private var fill: SolidPaint? = null
    private var stroke: SolidPaint? = null
    /**
     * Null uses the colour's alpha times the shape's opacity, while a value set here replaces that
     * for every shape.
     */
    private var fillOpacity: Int? = null
    private var strokeOpacity: Int? = null
    /**
     * Until setShadow is called, the radius of 0 means no shadow layer is added.
     */
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColor = 0

    fun width(): Float = width

    fun height(): Float = height

    fun setFill(paint: SolidPaint?) {
        fill = paint
    }

    fun setStroke(paint: SolidPaint?) {
        stroke = paint
    }

    /** Opacity 0-255 of every fill. */
    fun setFillOpacity(opacity: Int) {
        fillOpacity = opacity
    }

    /** Opacity 0-255 of every stroke. */
    fun setStrokeOpacity(opacity: Int) {
        strokeOpacity = opacity
    }

    /** A radius of 0 draws no shadow. */
    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color
    }

    /**
     * Draws the shapes into a picture of the document's size. A [strokeWidth] above 0 replaces
     * every stroke's width (in document units); 0 keeps the widths of the file.
     */
    fun renderPicture(strokeWidth: Float): Picture {
        val picture = Picture()
        // The recording is sized to the ceiling of the document size, so a 23.2 by 10 document
        // records at 24 by 10.
        val canvas = picture.beginRecording(Math.ceil(width.toDouble()).toInt(), Math.ceil(height.toDouble()).toInt())
        // The viewBox is mapped onto the document size. With width 48 and viewBox 10 10 24 24, the
        // scale is 2 and the translate of -10,-10 runs in viewBox units, so the point 10,10 lands
        // at 0,0. An empty viewBox is skipped, and drawing stays in document units.
        viewBox?.let {
            if (it.width() > 0 && it.height() > 0) {
                canvas.scale(width / it.width(), height / it.height())
                canvas.translate(-it.left, -it.top)
            }
        }
        // Shapes are drawn in file order, so later shapes paint over earlier ones.
        shapes.forEach { draw(canvas, it, strokeWidth) }
        picture.endRecording()
        return picture
    }

    private fun draw(canvas: Canvas, shape: Shape, strokeWidth: Float) {
        // A shape without a fill (none, a url() or inherited none) stays unfilled even when a fill
        // override is set; otherwise the override colour wins over the file colour.
        val fillColor = if (shape.fill != null) fill?.color ?: shape.fill else null
        if (fillColor != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = fillColor
                // Setting color also sets the alpha, so alpha is set after it. An opaque red with
                // fill-opacity 0.5 gives 255 × 0.5 = 127.5, which truncates to 127.
                alpha = fillOpacity ?: (Color.alpha(fillColor) * shape.fillAlpha).toInt()
                if (shadowRadius > 0) {
                    setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
                }
            }
            canvas.drawPath(shape.path, paint)
        }
        val strokeColor = if (shape.stroke != null) stroke?.color ?: shape.stroke else null
        if (strokeColor != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                alpha = strokeOpacity ?: (Color.alpha(strokeColor) * shape.strokeAlpha).toInt()
                // The width is in document units because the canvas scale also scales it; an
                // override of 0 or less keeps the shape's own width.
                this.strokeWidth = if (strokeWidth > 0) strokeWidth else shape.strokeWidth
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                // A filled shape already casts its shadow from the fill, so the stroke adds one
                // only for unfilled shapes; this avoids a double shadow.
                if (shadowRadius > 0 && fillColor == null) {
                    setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
                }
            }
            canvas.drawPath(shape.path, paint)
        }
    }

    /**
     * Inherited state of one element. The opacities are already multiplied down the tree, and the
     * matrix maps the element's coordinates to document coordinates.
     */
    private class Style(
        val fill: String?,
        val stroke: String?,
        val strokeWidth: Float,
        val fillOpacity: Float,
        val strokeOpacity: Float,
        val matrix: Matrix
    )

    /**
     * Meant for one parse() call; width, height, viewBox and shapes are read after it returns.
     */
    private class Parser(private val xml: XmlPullParser) {
        var width = 0f
        var height = 0f
        var viewBox: RectF? = null
        val shapes = mutableListOf<Shape>()

        fun parse() {
            val styles = ArrayList<Style>()
            // The root style uses SVG's defaults: black fill, no stroke, width 1, full opacity and
            // the identity matrix.
            styles.add(Style("#000000", null, 1f, 1f, 1f, Matrix()))
            var event = xml.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        // A style is pushed for every start tag, including svg, g and unknown
                        // elements. This keeps the END_TAG pop balanced and lets group attributes
                        // reach children.
                        val style = styleOf(styles.last())
                        styles.add(style)
                        when (xml.name) {
                            "svg" -> readDocument()
                            else -> shapePath()?.let { path ->
                                path.transform(style.matrix)
                                // Colours are parsed here, so one bad colour anywhere fails the
                                // whole document.
                                shapes.add(Shape(path, color(style.fill), color(style.stroke), style.strokeWidth,
                                        style.fillOpacity, style.strokeOpacity))
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> styles.removeAt(styles.size - 1)
                }
                event = xml.next()
            }
            // A missing or percent size falls back to the viewBox size: width="100%" with viewBox
            // 0 0 24 24 gives 24. Without a viewBox the parse fails.
            if (width <= 0f || height <= 0f) {
                val box = viewBox ?: throw SvgParseException("The document has no size")
                if (width <= 0f) width = box.width()
                if (height <= 0f) height = box.height()
            }
        }

        private fun attr(name: String): String? {
            // A plain attribute wins over the same property inside style="". Only declarations
            // that split into exactly two parts on ':' are matched, so a value containing ':' is
            // ignored.
            xml.getAttributeValue(null, name)?.let { return it.trim() }
            // style="fill:#fff;stroke-width:2"
            return xml.getAttributeValue(null, "style")?.split(';')
                    ?.map { it.split(':') }
                    ?.firstOrNull { it.size == 2 && it[0].trim() == name }
                    ?.get(1)?.trim()
        }

        /**
         * A missing attribute reads as 0, so a rect without width has zero width.
         */
        private fun number(name: String): Float = attr(name)?.let { length(it) } ?: 0f

        /**
         * Only a "px" suffix is stripped: "12px" gives 12, while "2pt" or "50%" throws.
         */
        private fun length(value: String): Float =
                value.trim().removeSuffix("px").toFloatOrNull() ?: throw SvgParseException("Bad number: $value")

        /**
         * Splits on runs of spaces and commas: "0 0, 24 24" gives 0, 0, 24, 24. Numbers run
         * together, such as "10-5", fail in length.
         */
        private fun numbers(value: String): List<Float> =
                value.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.map { length(it) }

        private fun readDocument() {
            // A percent size is left at 0 so that the viewBox fallback in parse applies.
            attr("width")?.let { if (!it.endsWith("%")) width = length(it) }
            attr("height")?.let { if (!it.endsWith("%")) height = length(it) }
            attr("viewBox")?.let {
                val v = numbers(it)
                // x y w h becomes left top right bottom; a list of any other length leaves viewBox
                // null.
                if (v.size == 4) viewBox = RectF(v[0], v[1], v[0] + v[2], v[1] + v[3])
            }
        }

        private fun styleOf(parent: Style): Style {
            // The parent's matrix is copied, so the child's transform can't leak into siblings.
            val matrix = Matrix(parent.matrix)
            // preConcat applies the element's own transform first, then the parent's, as SVG nests
            // them.
            attr("transform")?.let { matrix.preConcat(transform(it)) }
            // Opacity compounds down the tree: a group opacity of 0.5 with a child fill-opacity of
            // 0.5 gives 0.25.
            val opacity = attr("opacity")?.let { length(it) } ?: 1f
            return Style(
                    attr("fill") ?: parent.fill,
                    attr("stroke") ?: parent.stroke,
                    attr("stroke-width")?.let { length(it) } ?: parent.strokeWidth,
                    (attr("fill-opacity")?.let { length(it) } ?: 1f) * opacity * parent.fillOpacity,
                    (attr("stroke-opacity")?.let { length(it) } ?: 1f) * opacity * parent.strokeOpacity,
                    matrix)
        }

        private fun transform(value: String): Matrix {
            val matrix = Matrix()
            // Each name(args) is preConcatenated in reading order, so the rightmost one acts on
            // points first: "translate(10) scale(2)" maps x=1 to 12.
            Regex("(\\w+)\\s*\\(([^)]*)\\)").findAll(value).forEach { m ->
                val v = numbers(m.groupValues[2])
                val step = Matrix()
                when (m.groupValues[1]) {
                    "translate" -> step.setTranslate(v.getOrElse(0) { 0f }, v.getOrElse(1) { 0f })
                    "scale" -> step.setScale(v.getOrElse(0) { 1f }, v.getOrElse(1) { v.getOrElse(0) { 1f } })
                    "rotate" -> step.setRotate(v.getOrElse(0) { 0f }, v.getOrElse(1) { 0f }, v.getOrElse(2) { 0f })
                    "matrix" -> if (v.size == 6) {
                        // SVG's matrix(a b c d e f) is laid out row by row as a c e / b d f / 0 0
                        // 1. A matrix with other than six numbers leaves the step as identity.
                        step.setValues(floatArrayOf(v[0], v[2], v[4], v[1], v[3], v[5], 0f, 0f, 1f))
                    }
                    else -> throw SvgParseException("Unknown transform: ${m.groupValues[1]}")
                }
                matrix.preConcat(step)
            }
            return matrix
        }

        private fun shapePath(): Path? = when (xml.name) {
            "path" -> attr("d")?.let {
                try {
                    // Errors raised by PathParser are rethrown as SvgParseException.
                    PathParser.createPathFromPathData(it)
                } catch (e: RuntimeException) {
                    throw SvgParseException("Bad path data: $it")
                }
            }
            "rect" -> Path().apply {
                val x = number("x")
                val y = number("y")
                val rect = RectF(x, y, x + number("width"), y + number("height"))
                val rx = attr("rx")?.let { length(it) }
                val ry = attr("ry")?.let { length(it) }
                // A missing corner radius takes the other one, so rx="4" alone gives 4 by 4
                // corners, and neither gives square corners.
                addRoundRect(rect, rx ?: ry ?: 0f, ry ?: rx ?: 0f, Path.Direction.CW)
            }
            "circle" -> Path().apply { addCircle(number("cx"), number("cy"), number("r"), Path.Direction.CW) }
            "ellipse" -> Path().apply {
                val cx = number("cx")
                val cy = number("cy")
                val rx = number("rx")
                val ry = number("ry")
                // The oval is drawn in the box spanned by the centre plus or minus each radius.
                addOval(RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW)
            }
            "line" -> Path().apply {
                moveTo(number("x1"), number("y1"))
                lineTo(number("x2"), number("y2"))
            }
            "polyline", "polygon" -> attr("points")?.let { points ->
                val v = numbers(points)
                Path().apply {
                    // Numbers are read in x,y pairs, and a trailing odd number is dropped: "0,0
                    // 10,0 10" gives two points.
                    for (i in 0 until v.size / 2) {
                        if (i == 0) moveTo(v[0], v[1]) else lineTo(v[2 * i], v[2 * i + 1])
                    }
                    // Only a polygon is closed; a polyline stays open.
                    if (xml.name == "polygon") close()
                }
            }
            else -> null
        }

        private fun color(value: String?): Int? {
            // "none", a url() paint such as a gradient, and null all mean no paint for that side
            // of the shape.
            if (value == null || value == "none" || value.startsWith("url(")) return null
            // The three-digit short form is expanded before parsing: "#f80" becomes "#ff8800".
            val hex = Regex("#([0-9a-fA-F]{3})").matchEntire(value)?.groupValues?.get(1)
            return try {
                when {
                    hex != null -> Color.parseColor("#" + hex.map { "$it$it" }.joinToString(""))
                    // Fewer than three rgb values throws IndexOutOfBoundsException and becomes
                    // SvgParseException below; percent values already fail in length.
                    value.startsWith("rgb(") -> numbers(value.removePrefix("rgb(").removeSuffix(")"))
                            .let { Color.rgb(it[0].toInt(), it[1].toInt(), it[2].toInt()) }
                    else -> Color.parseColor(value)
                }
            } catch (e: IllegalArgumentException) {
                throw SvgParseException("Bad colour: $value")
            } catch (e: IndexOutOfBoundsException) {
                throw SvgParseException("Bad colour: $value")
            }
        }
    }

    companion object {

        /**
         * A null path raises IOException before anything is opened; use closes the asset stream
         * after parsing.
         */
        @JvmStatic
        @Throws(IOException::class, SvgParseException::class)
        fun fromAsset(assets: AssetManager, path: String?): SvgImage =
                assets.open(path ?: throw IOException("No asset path")).use { fromStream(it) }

        @JvmStatic
        @Throws(IOException::class, SvgParseException::class)
        fun fromStream(stream: InputStream): SvgImage {
            // The stream is closed in finally whether parsing succeeds or fails.
            // XmlPullParserException is wrapped, and IOException passes through unchanged.
            val xml = Xml.newPullParser()
            try {
                xml.setInput(stream, null)
                val parser = Parser(xml)
                parser.parse()
                return SvgImage(parser.width, parser.height, parser.viewBox, parser.shapes)
            } catch (e: XmlPullParserException) {
                throw SvgParseException(e.message ?: "Bad SVG")
            } finally {
                stream.close()
            }
        }
    }
}
