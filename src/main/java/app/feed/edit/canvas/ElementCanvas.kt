/*
 * Keeps an ordered list of canvas elements plus render caches keyed by element, and decides which
 * elements are drawn. addElement assigns a drawing level from PrivilegeRepository, then builds a
 * text paint for labels or, for shapes, an APNG drawable, a shared PNG bitmap or an SVG picture.
 * getVisibleElements filters the list by drawing level and id, and rebuilds it only after a change
 * to the list or to filter mode has set the dirty flag. setBounds and markNeedsRedraw flag an
 * element so that the next getPicture prepares its shape again.
 */
package app.feed.edit.canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import app.collections.ImageUtils
import app.context.wrap.ToastUtil
import app.manager.PrivilegeRepository
import app.svg.SvgImage
import app.svg.SvgParseException
import app.util.getDimensionNoWarning
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.edit.element.BubbleElement
import com.by.butter.camera.entity.edit.element.LabelElement
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.entity.edit.element.StrokeElement
import com.by.butter.camera.entity.edit.element.TextElement
import com.by.butter.camera.entity.privilege.Shape
import com.by.butter.camera.widget.template.TemplateLayout
import com.github.sahasbhop.apngview.ApngDrawable
import com.github.sahasbhop.apngview.assist.ApngImageUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Holds the elements of a canvas together with their cached paints, pictures, bitmaps,
 * animated drawables and typefaces.
 */
open class ElementCanvas(private val context: Context) {

    /**
     * Order is stacking order: sendToBack moves an element to index 0, bringToFront moves it to
     * the end, and getTopElement takes the last visible one.
     */
    val elements: MutableList<LiteElement> = mutableListOf()
    // Elements to be drawn, filtered by drawing level and id.
    private val visibleElements: MutableList<LiteElement> = mutableListOf()

    private val paints: MutableMap<LiteElement, Paint> = mutableMapOf()
    private val pictures: MutableMap<LiteElement, Picture> = mutableMapOf()
    private val elementScales: MutableMap<LiteElement, Float> = mutableMapOf()
    private val bitmaps: MutableMap<LiteElement, Bitmap> = mutableMapOf()
    private val animatedDrawables: MutableMap<LiteElement, ApngDrawable> = mutableMapOf()
    /**
     * Keyed by file path, so shapes that use the same PNG share one Bitmap.
     */
    private val pathBitmapCache: MutableMap<String, Bitmap> = mutableMapOf()
    private val typefaceCache: MutableMap<String, Typeface> = mutableMapOf()
    private val bounds: MutableMap<LiteElement, RectF> = mutableMapOf()
    /**
     * A missing entry counts as needing a redraw in both isNeedsRedraw and getPicture.
     */
    private val needsRedraw: MutableMap<LiteElement, Boolean> = mutableMapOf()

    /**
     * addElement and removeElement count animated shapes only while this is true.
     */
    var editMode: Boolean = false
    /**
     * Copied onto each element that goes through createTextPaint; applyShadowAndFill divides by
     * the element's copy.
     */
    var containerLayoutWidth = 0


    private var drawingLevelThreshold = 2
    var allowNullIds = true
        private set

    /**
     * Counts animated shapes added in edit mode; prepareShape compares it with
     * MAX_ANIMATED_ELEMENTS.
     */
    private var animatedCount: Int = 0

    /**
     * Lists the maps that clear() empties. bounds appears twice, which only clears it twice;
     * elements and visibleElements are not in this list.
     */
    private val cacheMaps: List<MutableMap<*, *>> = listOf(
            bounds,
            paints,
            pictures,
            elementScales,
            bitmaps,
            animatedDrawables,
            pathBitmapCache,
            typefaceCache,
            bounds,
            needsRedraw
    )

    /**
     * Set by changes to elements or to filter mode; getVisibleElements rebuilds the visible list
     * and resets it.
     */
    private var dirty = false

    /**
     * The caller must pass a ShapeElement whose shape has a non-null path. The shape is looked up
     * by name and, if found, at most one of three forms is cached: an APNG drawable for an
     * animated file, a PNG bitmap, or otherwise an SVG picture. An unknown shape name leaves every
     * cache untouched.
     */
    private fun prepareShape(element: LiteElement) {
        element as ShapeElement

        val shape = PrivilegeRepository.findShapeByName(element.shapeName)

        if (shape != null) {
            element.colorful = shape.isColorful
            val path = shape.path!!
            val file = File(path)
            // TRY ANIMATED IMAGE
            if (ApngImageUtils.isApng(file)) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val drawable = ApngDrawable(context, bitmap, Uri.fromFile(file))

                drawable.setNumPlays(30)
                drawable.start()
                drawable.stop()

                animatedDrawables[element] = drawable
                element.animated = true
                // animatedCount rises only after this call, so the toast appears on the sixth
                // animated shape, when the count is already 5. The shape is still kept.
                if (animatedCount >= MAX_ANIMATED_ELEMENTS) {
                    ToastUtil.showTextRes(R.string.animated_template_excess_limit)
                }
            }
            // TRY PNG SHAPE
            else if (ImageUtils.isPngFile(path)) {
                element.rasterImage = true

                val bitmap = pathBitmapCache[path]

                if (bitmap != null) {
                    timber.log.Timber.d("initiateShapeCache: already have path $path")
                    bitmaps[element] = bitmap
                } else {
                    timber.log.Timber.d("initiateShapeCache: brand new $path")
                    // A decode that runs out of memory yields null, so nothing is cached and the
                    // next preparation tries again.
                    val newBitmap = decodePngBitmap(path)
                    if (newBitmap != null) {
                        bitmaps[element] = newBitmap
                        pathBitmapCache[path] = newBitmap
                    }
                }
            } else {
                element.rasterImage = false
                // Unreadable or unparsable SVG data gives null, which leaves no picture for this
                // element.
                val data = loadShapeData(shape)
                if (data != null) {
                    applyShadowAndFill(element, data)

                    var scaleHeight = 0f

                    val rect = bounds[element]

                    // With no recorded bounds, scaleHeight stays 0. Example: SVG height 100,
                    // line_width 4 px and bounds height 50 give 100 * 4 / 50 = 8.
                    if (rect != null && element.isLegacyFixedWidth) {
                        // Legacy fixed-width shapes are scaled by line_width relative to the bounds height.
                        val desiredHeight = context.getDimensionNoWarning(R.dimen.line_width)
                        scaleHeight = data.height() * desiredHeight / rect.height()
                    }

                    val svgPicture = data.renderPicture(scaleHeight)

                    pictures[element] = svgPicture
                }
            }
        }
    }

    /**
     * The drawing level must be set before the element is filtered into the visible list. Labels
     * then get a paint and shapes get their cached image, and an animated shape counts toward the
     * limit only in edit mode.
     */
    open fun addElement(element: LiteElement, templateId: String?) {
        elements.add(element)
        updateDrawingLevel(element, templateId)
        dirty = true

        when {
            element.isLabel -> {
                updatePaint(element, templateId)
            }
            element.isShape -> {
                prepareShape(element)
            }
        }

        if (editMode && element is ShapeElement && element.animated) {
            animatedCount++
        }
    }

    fun containsVisible(element: LiteElement) = element in getVisibleElements()

    /**
     * i must lie in 0 until getVisibleCount(), because an index outside that range throws instead
     * of returning null.
     */
    fun getVisibleElement(i: Int): LiteElement? = getVisibleElements()[i]

    /**
     * Returns the elements to be drawn: those whose drawing level reaches [drawingLevelThreshold]
     * and that have an id unless [allowNullIds] is set. The list is rebuilt only after a change.
     */
    fun getVisibleElements(): List<LiteElement> {
        if (dirty) {
            dirty = false

            visibleElements.clear()

            // Example: a trial shape at level 1 passes only in filter mode, where the threshold is
            // 1. In filter mode, however, elements without an id are dropped.
            val filtered = elements.filter { it.drawingLevel >= drawingLevelThreshold && (it.id != null || allowNullIds) }

            visibleElements.addAll(filtered)
        }
        // Callers get the same backing list, which is cleared and refilled on the next rebuild.
        return visibleElements
    }

    fun getVisibleCount() = getVisibleElements().size

    fun isNeedsRedraw(element: LiteElement) = needsRedraw[element] != false

    private fun updatePaint(element: LiteElement, templateId: String?) {
        paints[element] = createTextPaint(element, templateId)
    }

    /**
     * The returned Paint only gets left alignment and anti-aliasing. Besides that, this copies
     * containerLayoutWidth onto the element. For labels whose font resolves with a typeface, it
     * also replaces fontName with the family name, sets fontId and caches the typeface under that
     * name.
     */
    open fun createTextPaint(element: LiteElement, templateId: String?): Paint {
        val textPaint = Paint()

        element.containerLayoutWidth = containerLayoutWidth

        if (element.isLabel) {
            element as TextElement

            val font = PrivilegeRepository.getFontForTemplate(element.fontName, templateId)

            if (font != null) {
                timber.log.Timber.d("initiateTextPaint.getTypeface")
                if (font.typeface != null) {
                    element.fontName = font.fontFamilyName!!
                    element.fontId = font.id!!
                    typefaceCache[element.fontName] = font.typeface!!
                } else timber.log.Timber.d("tf == null!!")
            }
        }
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.isAntiAlias = true

        return textPaint
    }

    /**
     * May return null if no element is visible.
     */

    fun getTopElement() = getVisibleElements().lastOrNull()

    fun getBounds(element: LiteElement?) = bounds[element]

    /**
     * Use only for shape elements, since a rebuild runs prepareShape. A missing or true flag makes
     * the shape be prepared again, using the new bounds height for legacy fixed-width shapes, and
     * then clears the flag, so later calls return the cached Picture.
     */
    fun getPicture(element: LiteElement?): Picture? {
        element ?: return null

        if (needsRedraw[element] == false) {
            return pictures[element]
        } else {
            prepareShape(element)
            needsRedraw[element] = false
            return pictures[element]
        }
    }

    /**
     * May return null if it has not yet been added.
     */
    open fun getPaint(element: LiteElement?) = paints[element]

    fun getCachedBitmap(element: LiteElement?) = bitmaps[element]

    fun getAnimatedDrawable(element: LiteElement?) = animatedDrawables[element]

    fun getTypeface(fontName: String?) = typefaceCache[fontName]

    /**
     * APNG bitmaps are recycled before the maps are emptied, because the drawables can no longer
     * be reached from here afterwards. The visible list is rebuilt on the next access.
     */
    fun clear() {
        elements.clear()
        dirty = true
        for (drawable in animatedDrawables.values) {
            drawable?.recycleBitmaps()
        }
        for (map in cacheMaps) {
            map.clear()
        }
        animatedCount = 0
    }

    /**
     * Appends without setting drawing levels, paints or shape caches, so each element keeps the
     * level it already has.
     */
    fun addElements(elements: Collection<LiteElement>) {
        this.elements.addAll(elements)
        dirty = true
    }

    /**
     * BitmapFactory returns null for files it cannot decode, and running out of memory is turned
     * into null as well.
     */
    private fun decodePngBitmap(path: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(path)
        } catch (error: OutOfMemoryError) {
            timber.log.Timber.e("initiatePngBitmap", error)
            null
        }
    }

    /**
     * Level 2 is visible normally, level 1 only in filter mode, and level 0 never. The checks run
     * in sequence, so a later matching type overrides an earlier one. Text gets 2 when a font
     * exists for the template. Bubbles map unlimited, trial and anything else to 2, 1 and 0.
     * Shapes map usageType 0 or 1 to 2, 2 to 1, and anything else or no shape to 0. Strokes always
     * get 2.
     */
    private fun updateDrawingLevel(element: LiteElement, templateId: String?) {
        if (element is TextElement)
            element.drawingLevel = if (PrivilegeRepository.getFontForTemplate(element.fontName, templateId) != null) {
                2
            } else {
                0
            }
        if (element.isBubble) {
            val privilege = PrivilegeRepository.findBubble((element as BubbleElement).bubbleId)
            element.drawingLevel = when (privilege?.usageType) {
                "unlimited" -> 2
                "trial" -> 1
                else -> 0
            }
        }
        if (element is ShapeElement) {
            val shape = PrivilegeRepository.findShapeByName(element.shapeName)
            element.drawingLevel = when (shape?.usageType) {
                0, 1 -> 2
                2 -> 1
                else -> 0
            }
        }
        if (element is StrokeElement) {
            element.drawingLevel = 2
        }
    }

    /**
     * 把已经开放授权的资源刷新为可用，但只会刷新形状。
     */
    fun refreshTrialElements() {
        timber.log.Timber.d("refreshTrialElements")
        // Only shapes still at level 1 are re-evaluated, without a template id. For example, a
        // shape whose usageType has become 0 moves to level 2 and shows outside filter mode.
        elements.filter { it.drawingLevel == 1 && it is ShapeElement }.forEach {
            updateDrawingLevel(it, null)
        }
        dirty = true
    }

    /**
     * Indicates either this element needs not a redraw or this element is new to [ElementCanvas].
     */
    fun clearNeedsRedraw(element: LiteElement) {
        needsRedraw[element] = false
    }

    /**
     * The font name changes even when no font is found. Only a found font refreshes the paint, and
     * unless the text was edited, it resets the text to the font's default, or to
     * LabelElement.defaultText when that is empty. The drawing level is not recomputed, and any
     * exception is printed and swallowed.
     */
    fun applyFont(element: TextElement, fontName: String, templateId: String?) {
        try {
            element.clearId()

            element.fontName = fontName

            val font = PrivilegeRepository.getFontForTemplate(element.fontName, templateId)

            if (font != null) {
                if (!element.isTextChanged) {
                    var text = font.defaultText

                    if (TextUtils.isEmpty(text)) {
                        text = LabelElement.defaultText
                    }

                    element.updateDefaultText(text!!)
                }
                updatePaint(element, templateId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the paints of text elements that use fontName and drops their redraw flag, which
     * then reads as needing a redraw. A null fontName does nothing.
     */
    fun refreshFonts(fontName: String?, templateId: String?) {
        if (fontName != null) {
            elements.asSequence().mapNotNull { it as? TextElement }.filter { it.fontName == fontName }.forEach {
                timber.log.Timber.d("refreshFonts $fontName")
                updatePaint(it, templateId)
                needsRedraw.remove(it)
            }
        }
    }

    fun indexOfVisible(element: LiteElement) = getVisibleElements().indexOf(element)

    fun markNeedsRedraw(element: LiteElement) {
        needsRedraw[element] = true
    }

    /**
     * Filter mode lowers the threshold so that trial elements at level 1 are included, but it
     * hides elements without an id.
     */
    fun setFilterMode(filterMode: Boolean) {
        drawingLevelThreshold = if (filterMode) {
            1
        } else {
            2
        }
        allowNullIds = !filterMode
        dirty = true
    }

    fun sendToBack(element: LiteElement) {
        if (!elements.contains(element)) {
            return
        }
        elements.remove(element)
        elements.add(0, element)
        dirty = true
    }

    /**
     * Only a currently visible element is moved, whereas sendToBack accepts any element in the
     * list.
     */
    fun bringToFront(element: LiteElement) {
        if (!getVisibleElements().contains(element)) {
            return
        }
        elements.remove(element)
        elements.add(element)
        dirty = true
    }

    /**
     * Only the list changes; the element's paint, picture, bitmap and bounds stay cached until
     * clear().
     */
    fun removeElement(element: LiteElement?): Boolean {
        val removed = elements.remove(element)
        dirty = removed
        if (editMode) {
            if (removed && element is ShapeElement && element.animated) {
                animatedCount--
            }
        }
        return removed
    }

    /**
     * Null arguments are ignored. New bounds flag the element, so the next getPicture rebuilds it.
     */
    fun setBounds(element: LiteElement?, r: RectF?) {
        if (element != null && r != null) {
            needsRedraw[element] = true
            bounds[element] = r
        }
    }

    /**
     * Stops the drawables without releasing them; their bitmaps are recycled only in clear().
     */
    fun releaseAnimations() {
        for (drawable in animatedDrawables.values) {
            drawable?.stop()
        }
    }

    companion object {
        // 动画最大数量，超过会弹 toast 提示额外的动画 （<= 5）
        const val MAX_ANIMATED_ELEMENTS = 5
    }

    /**
     * Legacy shapes load from app assets and others from the file path. I/O and parse errors yield
     * null.
     */
    private fun loadShapeData(shape: Shape?): SvgImage? {
        var data: SvgImage? = null
        try {
            if (shape != null) {
                data = if (shape.legacy) {
                    SvgImage.fromAsset(context.assets, shape.path)
                } else {
                    SvgImage.fromStream(FileInputStream(shape.path!!))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: SvgParseException) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Colorful shapes keep their own colors. Shadow values are multiplied by the SVG width over
     * containerLayoutWidth: a width of 200 over 400 gives 0.5, so a radius of 10 becomes 5. Only
     * solid brushes set the fill, and shapes listed in FIXED_ELEMENT_IDS also get a stroke of that
     * color.
     */
    private fun applyShadowAndFill(element: ShapeElement, data: SvgImage) {
        // apply shadow for normal shapes
        if (element.colorful) {
            return
        }

        if ("none" != element.shadowStyle) {
            val scale = data.width() * 1.0f / element.containerLayoutWidth

            data.setShadow(element.shadowRadius * scale, element.shadowOffsetX * scale, element.shadowOffsetY * scale, element.solidShadowColor)
        } else {
            data.setShadow(0f, 0f, 0f, 0)
        }

        val brush = element.fillBrush
        if (brush is SolidColorBrush) {
            val color = brush.color
            data.setFill(SvgImage.SolidPaint(color))
            data.setFillOpacity(element.opacity)

            if (TemplateLayout.FIXED_ELEMENT_IDS.contains(element.shapeName)) {
                data.setStroke(SvgImage.SolidPaint(color))
                data.setStrokeOpacity(element.opacity)
            }
        }
    }
}
