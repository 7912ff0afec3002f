/*
 * Draws a bubble element onto a canvas and hit-tests touches against it. drawBubble moves the
 * canvas to the element's centre, rotation and width-based scale, then draws the background brush
 * bitmap, each region's text and decorations, and finally the foreground brush bitmap. drawContent
 * lays the text out once, then draws a background decoration layer, one text pass per workflow
 * entry (vertical or horizontal), and a foreground decoration layer. hitTestBubble undoes the
 * element's position, scale and rotation on a touch point and records the touched region on the
 * element. The methods share mutable scratch objects (point, matrix, path, char buffer, paint
 * state) and caches, so calls must not overlap.
 */
package app.edit.bubble.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.collection.LruCache

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.entity.edit.brush.BitmapBrush
import com.by.butter.camera.entity.edit.bubble.Region
import com.by.butter.camera.entity.edit.element.BubbleElement
import com.by.butter.camera.entity.edit.element.Content
import com.by.butter.camera.entity.edit.element.LiteElement

import app.collections.AppFolders
import app.security2.FeatureConfig2
import app.edit.stroke.render.CjkCharUtil
import app.manager.PrivilegeRepository
import app.core.CharResourceMap
import com.by.butter.camera.entity.edit.brush.BrushParser

import java.io.File

import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.tan

class BubbleRenderer {

    /**
     * Keyed by font family name, which may be null; only non-null typefaces are stored, so a
     * failed lookup is retried on every draw.
     */
    private val typefaceCache = mutableMapOf<String?, Typeface>()

    /**
     * Half-transparent cyan outline used only to draw region and glyph bounds when the debug
     * config is enabled.
     */
    private val strokePaint = Paint().apply {
        color = Color.argb(0x80, 0x00, 0xff, 0xff)
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    /**
     * Scratch objects reused across calls to avoid allocation; tmpPoint and matrix are shared by
     * both hit-test methods.
     */
    private val scratchRect = RectF()
    private val charBuffer = CharArray(2)
    private val tmpPoint = floatArrayOf(0f, 0f)
    private val matrix = Matrix()

    /**
     * Entries are sized by Bitmap.byteCount, so the capacity passed in is a byte budget.
     */
    private class BitmapCache(size: Int) : LruCache<String, Bitmap>(size) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount
    }

    fun drawBubble(
        element: BubbleElement,
        canvas: Canvas
    ) {
        // A bubble element without bubble data draws nothing.
        val raw = element.bubble ?: return
        val rw = raw.width
        val rh = raw.height
        canvas.drawSaved {
            translate(element.centerX, element.centerY)
            rotate(element.rotationAngle)
            // Only the width sets the scale, applied to both axes, so the drawn height follows the
            // raw aspect ratio; for example, a raw width of 400 and an element width of 200 give
            // 0.5.
            val scale = element.width / rw
            scale(scale, scale)
            // Shifts the raw bubble so that its centre, not its top-left corner, sits on the
            // element centre.
            translate(-rw / 2f, -rh / 2f)
            loadBrushBitmap(raw.backgroundString)?.also { bg ->
                drawBitmap(bg, null, RectF(0f, 0f, rw, rh), null)
            }
            // Regions are matched to contents by index; a region with no matching content is
            // skipped.
            raw.regions?.forEach { region ->
                val content = element.contents?.find {
                    it.index == region.index
                } ?: return@forEach
                if (FeatureConfig2.DebugConfig.isEnabled()) {
                    canvas.drawRect(
                        region.left,
                        region.top,
                        region.left + region.width,
                        region.top + region.height,
                        strokePaint
                    )
                }
                drawContent(
                    canvas = this,
                    rootFolder = raw.rootFolder,
                    region = region,
                    content = content
                )
            }
            // Drawn after every region so the foreground bitmap overlays the text.
            loadBrushBitmap(raw.foregroundString)?.also { fg ->
                drawBitmap(fg, null, RectF(0f, 0f, rw, rh), null)
            }
        }
    }

    /**
     * Returns true only when no element above this one in the list is hit and the point falls
     * inside the bubble's raw bounds. Whenever the bubble has regions, it also sets editingIndex
     * and editingFontPath, even if it then returns false.
     */
    fun hitTestBubble(
        bubbles: List<LiteElement>?,
        element: BubbleElement,
        x: Float,
        y: Float
    ): Boolean {
        bubbles?.also {
            // If the element is not in the list, indexOf gives -1, so the sublist starts at 0 and
            // every element is tested.
            val index = it.indexOf(element)
            // elements drawn above this bubble take the touch first
            val upper = if (index + 1 >= it.size) emptyList() else it.subList(index + 1, it.size)
            if (upper.any { e ->
                    hitTestElement(e, x, y)
                }) return false
        }
        val raw = element.bubble ?: return false
        val rw = raw.width
        val rh = raw.height
        val bounds = RectF(0f, 0f, rw, rh)
        val nx = x - element.centerX
        val ny = y - element.centerY
        // Per-axis scales undo the element's size before the rotation is undone.
        val sx = element.width / rw
        val sy = element.height / rh
        return tmpPoint.run {
            this[0] = nx / sx
            this[1] = ny / sy
            matrix.reset()
            matrix.setRotate(-element.rotationAngle)
            matrix.mapPoints(this)

            // The rotated point is an offset from the centre; for a 400x300 raw bubble, a touch on
            // the element centre maps to (200, 150).
            val testX = bounds.centerX() + this[0]
            val testY = bounds.centerY() + this[1]
            val contains = bounds.contains(testX, testY)
            // The first region containing the point wins; if none contains it, the last region is
            // used, and with no regions at all the result is false.
            val region = raw.regions?.firstOrNull {
                RectF(it.left, it.top, it.left + it.width, it.top + it.height).contains(testX, testY)
            } ?: raw.regions?.lastOrNull() ?: return@run false
            element.editingIndex = region.index
            element.editingFontPath = raw.getFontPath(region)
            contains
        }
    }

    /**
     * Tests the point against the element's own width and height, rotated about its centre,
     * without any raw-size scaling.
     */
    private fun hitTestElement(
        element: LiteElement,
        x: Float,
        y: Float
    ): Boolean {
        val bounds = RectF(
            0f, 0f, element.width, element.height
        )
        val nx = x - element.centerX
        val ny = y - element.centerY
        return tmpPoint.run {
            this[0] = nx
            this[1] = ny
            matrix.reset()
            matrix.setRotate(-element.rotationAngle)
            matrix.mapPoints(this)

            bounds.contains(element.width / 2f + this[0], element.height / 2f + this[1])
        }
    }

    /**
     * Public and shared with the DecorationRenderer, so brush bitmaps and decoration bitmaps
     * compete for the same byte budget.
     */
    val bitmapCache: LruCache<String, Bitmap> = BitmapCache(25000000)

    /**
     * The cache is keyed by the brush string; only a parsed BitmapBrush yields a bitmap, read from
     * the bubble folder, and null results are not cached.
     */
    private fun loadBrushBitmap(brush: String?): Bitmap? {
        return brush?.let {
            bitmapCache.get(it) ?: BrushParser.getOrNull(brush)
                ?.let { b -> (b as? BitmapBrush)?.getBitmap(File(AppFolders.bubbleFolderPath)) }
                ?.also { b -> bitmapCache.put(it, b) }
        }
    }

    private val paints = BubblePaintState()
    /**
     * Holds a current decoration index that drawIconLayer resets and advances once per glyph.
     */
    private val glyphCache = DecorationRenderer(bitmapCache)
    /**
     * Shared outline buffer that loadGlyphPath overwrites for each glyph.
     */
    val path = Path()

    private fun drawContent(
        canvas: Canvas,
        rootFolder: String?,
        region: Region,
        content: Content
    ) {
        canvas.drawSaved {
            // The typeface is set before layout because the layouter measures with fillPaint.
            paints.fillPaint.typeface = loadTypeface(region, rootFolder)
            glyphCache.setDecorations(region.decorations)
            // Layout runs only while measuredContent is null; once stored on the content it is
            // reused by later draws.
            if (content.measuredContent == null) {
                BubbleTextLayouter.INSTANCE.layoutContent(
                    paints.fillPaint,
                    region,
                    content
                )
            }
            content.measuredContent?.also {
                // The layouter keeps the measured, scaled font size in offsetX.
                paints.fillPaint.textSize = it.offsetX
                // All following text coordinates are relative to the region's top-left corner.
                translate(region.left, region.top)
                drawIconLayer(
                    canvas = this,
                    layout = it,
                    region = region,
                    background = true
                )
                // Workflow passes draw in order, each above the previous one, and entries without
                // a paint are skipped. Only the pass at index 0 draws the drawable glyphs, so
                // stacked passes do not repeat them.
                region.workflow?.forEachIndexed { index, workflow ->
                    if (workflow.paint == null) {
                        return@forEachIndexed
                    }
                    paints.setup(it.layoutHeight, workflow.paint!!)
                    drawSaved {
                        // Offsets are fractions of the layout height; 0.05 with a height of 200
                        // moves the pass 10 px.
                        translate(
                            workflow.relativeOffsetX * it.layoutHeight,
                            workflow.relativeOffsetY * it.layoutHeight
                        )
                        if (region.orientation == "vertical") {
                            drawVerticalText(this, region, region.width, it, index == 0)
                        } else {
                            drawHorizontalText(this, region, it, index == 0)
                        }
                    }
                }
                drawIconLayer(
                    canvas = this,
                    layout = it,
                    region = region,
                    background = false
                )
            }
        }
    }

    /**
     * For each glyph, centres the current decoration bitmap on the glyph bound and then applies
     * the decoration's own offset. resetIndex makes both the background and foreground layers
     * start from the first decoration, and nextDecoration runs for every glyph, whether or not it
     * has one.
     */
    private fun drawIconLayer(
        canvas: Canvas,
        layout: TextLayoutBase,
        region: Region,
        background: Boolean
    ) {
        val shifts = layout.charWidths
        glyphCache.resetIndex()

        layout.lines?.also { lines ->
            canvas.forEachGlyph(lines) { lineIndex, charIndex, _, _, _ ->
                if (region.orientation == "vertical") {
                    // charWidths holds one offset per line: vertical text shifts columns left from
                    // the region's right edge, and horizontal text shifts lines down.
                    val offset = shifts[lineIndex]
                    translate(region.width - offset, 0f)
                } else {
                    val offset = shifts[lineIndex]
                    translate(0f, offset)
                }

                val bound = layout.getCharBound(lineIndex, charIndex)
                val decoration = if (background) {
                    glyphCache.getCurrentBackground(layout.layoutHeight)
                } else {
                    glyphCache.getCurrentForeground(layout.layoutHeight)
                }
                if (decoration != null) {
                    scratchRect.set(
                        bound.centerX() - decoration.width / 2f,
                        bound.centerY() - decoration.height / 2f,
                        bound.centerX() + decoration.width / 2f,
                        bound.centerY() + decoration.height / 2f
                    )
                    scratchRect.offset(decoration.offsetX, decoration.offsetY)
                    canvas.drawBitmap(decoration.bitmap, null, scratchRect, null)
                }
                if (FeatureConfig2.DebugConfig.isEnabled()) {
                    canvas.drawRect(layout.getCharBound(lineIndex, charIndex), strokePaint)
                }
                glyphCache.nextDecoration()
            }
        }
    }

    private fun drawHorizontalText(
        canvas: Canvas,
        region: Region,
        layout: TextLayoutBase,
        iconLayer: Boolean
    ) {
        // Ascent is negative, so negating it gives the baseline distance below the line's top.
        val fontAscent = -paints.fillPaint.fontMetrics.ascent
        val shifts = layout.charWidths
        layout.lines?.also { lines ->
            canvas.forEachGlyph(lines) { lineIndex, charIndex, unicode, glyphWidth, _ ->
                val offsetX = layout.measureCharOffset(lineIndex, charIndex)
                val offsetY = shifts[lineIndex]
                translate(offsetX, offsetY)
                translate(0f, fontAscent)
                // Skew angles are in degrees and converted to tangents; the negative sign tilts
                // opposite to the stored angle.
                skew(
                    tan(-region.horizontalSkew.toRadians()),
                    tan(-region.verticalSkew.toRadians())
                )
                if (CjkCharUtil.isCjkCharacter(unicode)) {
                    if (iconLayer) {
                        drawDrawableGlyph(canvas, unicode, glyphWidth, paints.fillPaint.fontMetrics)
                    }
                } else {
                    // toChars writes one char or a surrogate pair; length limits drawing to what
                    // was written.
                    val length = Character.toChars(unicode, charBuffer, 0)
                    if (paints.isShadow) {
                        // The shadow is drawn first so the fill covers it, and the stroke outline
                        // is drawn last, on top.
                        canvas.drawText(charBuffer, 0, length, 0f, 0f, paints.shadowPaint!!)
                    }
                    canvas.drawText(charBuffer, 0, length, 0f, 0f, paints.fillPaint)
                    if (paints.isStroke) {
                        loadGlyphPath(paints.fillPaint, charBuffer, length)
                        canvas.drawPath(path, paints.strokePaint!!)
                    }
                }
                // Called for every glyph, whichever branch drew it or skipped it.
                paints.advance()
            }
        }
    }

    private fun drawVerticalText(
        canvas: Canvas,
        region: Region,
        regionWidth: Float,
        layout: TextLayoutBase,
        iconLayer: Boolean
    ) {
        // Uses its own buffer rather than charBuffer.
        val singleCharArray = CharArray(2)
        val fontAscent = -paints.fillPaint.fontMetrics.ascent
        val charWidths = layout.charWidths
        layout.lines?.also { lines ->
            canvas.forEachGlyph(lines) { columnIndex, charIndex, unicode, glyphWidth, _ ->
                val horizontalAdjustment = (layout.layoutWidth - glyphWidth) / 2 + glyphWidth
                val offsetX = regionWidth - charWidths[columnIndex] - horizontalAdjustment // invert the direction
                val offsetY = layout.measureCharOffset(columnIndex, charIndex)
                translate(offsetX, offsetY)
                if (CjkCharUtil.isCjkCharacter(unicode)) {
                    if (iconLayer) {
                        translate(
                            0f,
                            fontAscent
                        )
                        skew(
                            tan(-region.horizontalSkew.toRadians()),
                            tan(-region.verticalSkew.toRadians())
                        )
                        drawDrawableGlyph(canvas, unicode, glyphWidth, paints.fillPaint.fontMetrics)
                    }
                } else {
                    val length = Character.toChars(unicode, singleCharArray, 0)
                    // Glyphs outside the CJK blocks are turned 90 degrees unless the layout has a
                    // fixed font size; the skew components are swapped and re-signed to match the
                    // turned axes.
                    if (!CjkCharUtil.isCjkUnicodeBlock(unicode) && layout.fixedFontSize == null) {
                        rotate(90f) // non-CJK glyphs are drawn turned by 90 degrees
                        skew(
                            tan(-region.verticalSkew.toRadians()),
                            tan(region.horizontalSkew.toRadians())
                        )
                    } else {
                        translate(
                            0f,
                            fontAscent
                        )
                        skew(
                            tan(-region.horizontalSkew.toRadians()),
                            tan(-region.verticalSkew.toRadians())
                        )
                    }
                    if (paints.isShadow) {
                        // In vertical text the shadow size is forced to the measured font size
                        // kept in offsetX.
                        paints.shadowPaint?.textSize = layout.offsetX
                        canvas.drawText(singleCharArray, 0, length, 0f, 0f, paints.shadowPaint!!)
                    }
                    canvas.drawText(singleCharArray, 0, length, 0f, 0f, paints.fillPaint)
                    if (paints.isStroke) {
                        loadGlyphPath(paints.fillPaint, singleCharArray, length)
                        canvas.drawPath(path, paints.strokePaint!!)
                    }
                }

                paints.advance()
            }
        }
    }

    /**
     * Fits the drawable into a lineWidth-sized box whose bottom is at half the descent below the
     * baseline; with descent 10 and width 40 it spans x 0..40 and y -35..5.
     */
    private fun drawDrawableGlyph(
        canvas: Canvas,
        unicode: Int,
        lineWidth: Float,
        fontMetrics: Paint.FontMetrics
    ) {
        loadIconDrawable(unicode)
            ?.apply {
                setBounds(
                    0,
                    (fontMetrics.descent / 2 - lineWidth).roundToInt(),
                    lineWidth.roundToInt(),
                    (fontMetrics.descent / 2).toInt()
                )
            }
            ?.draw(canvas)
    }

    /**
     * A region's own font file, resolved under rootFolder, takes precedence over the repository
     * font for the family name. The cache key is only the family name, so regions sharing a family
     * reuse whichever typeface loaded first.
     */
    private fun loadTypeface(
        region: Region,
        rootFolder: String?
    ): Typeface? {
        var retrieved = typefaceCache[region.fontFamilyName]
        if (retrieved == null) {
            retrieved = region.fontFilePath?.let {
                Typeface.createFromFile(File(rootFolder, it))
            } ?: PrivilegeRepository.getFontForTemplate(region.fontFamilyName)?.typeface
            if (retrieved != null) {
                typefaceCache[region.fontFamilyName] = retrieved
            }
        }
        return retrieved
    }

    /**
     * Converts degrees to radians; 30 gives about 0.5236.
     */
    private fun Float.toRadians() = (this / 180 * PI).toFloat()

    /**
     * restoreToCount also unwinds any saves left open inside the block.
     */
    private inline fun Canvas.drawSaved(block: Canvas.() -> Unit) {
        val count = save()
        block()
        restoreToCount(count)
    }

    // Each glyph is drawn with its own saved canvas state.
    private inline fun Canvas.forEachGlyph(
        layout: List<List<Triple<Int, Float, Float>>>,
        action: Canvas.(Int, Int, Int, Float, Float) -> Unit
    ) {
        // Each triple holds the code point, glyph width and height; the action receives the line
        // index, the glyph index within the line, and those three values.
        layout.forEachIndexed { i, lineGlyphs ->
            lineGlyphs.forEachIndexed { j, (unicode, x, h) ->
                drawSaved {
                    action(i, j, unicode, x, h)
                }
            }
        }
    }

    private fun loadIconDrawable(unicode: Int): Drawable? {
        val resId = CharResourceMap.getResourceId(unicode)
        return ButterApplication.getInstance().resources.getDrawable(resId)
    }

    /**
     * Resets the shared path, then fills it with the glyph outline placed at the origin; callers
     * read the result from path.
     */
    fun loadGlyphPath(paint: TextPaint, char: CharArray, length: Int) {
        path.reset()
        paint.getTextPath(char, 0, length, 0f, 0f, path)
    }

}
