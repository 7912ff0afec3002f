/*
 * Base for every element placed on an edit canvas. Geometry is kept in Gson-serialized Int fields
 * and exposed through Float properties that convert using the current containerLayoutWidth, so
 * that width should be set before positions are read or written; the setters convert back the same
 * way. Subclasses supply type, which the is* checks compare against the TYPE_ constants, and
 * rawSize. Changing containerLayoutWidth flags drawingCacheDirty, while the geometry setters do
 * not.
 */
package com.by.butter.camera.entity.edit.element

import android.graphics.RectF
import com.by.butter.camera.entity.Editable
import com.by.butter.camera.entity.edit.normalized
import com.by.butter.camera.entity.edit.getNormalizedValue
import com.by.butter.camera.entity.edit.unnormalized
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class LiteElement : Editable, Cloneable, Serializable {

    companion object {
        const val TYPE_STROKE = "stroke"
        const val TYPE_SHAPE = "shape"
        const val TYPE_LABEL = "label"
        const val TYPE_BUBBLE = "bubble2"

        const val FLIP_NONE = "none"
        const val FLIP_HORIZONTAL = "horizontal"
        const val FLIP_VERTICAL = "vertical"
        const val FLIP_BOTH = "both"

        const val LEVEL_NONE = 0
        const val LEVEL_TRIAL = 1
        const val LEVEL_UNLIMITED = 2

        const val SHADOW_NONE = "none"
        const val SHADOW_HARD = "hard"
        const val SHADOW_SOFT = "soft"

        /**
         * Smallest normal float, used as the shadow radius of a hard shadow.
         */
        const val HARD_SHADOW_RADIUS = 1.1754944e-38f

        /**
         * Null-safe: a null element counts as not a label, and isShape treats null the same way.
         */
        @JvmStatic
        fun isLabel(element: LiteElement?) = (element?.isLabel == true)

        @JvmStatic
        fun isShape(element: LiteElement?) = (element?.isShape == true)
    }

    /**
     * The only write in this class is clearId; other values arrive through the serialized id
     * field.
     */
    @SerializedName("id")
    var id: String? = null
        private set

    abstract val type: String

    @SerializedName("left")
    private var _left: Int = 0

    @SerializedName("top")
    private var _top: Int = 0

    @SerializedName("width")
    private var _width: Int = 0

    @SerializedName("height")
    private var _height: Int = 0

    @SerializedName("rotationAngle")
    private var _rotationAngle: Int = 0

    abstract val rawSize: Int

    @Exclude
    var drawingLevel: Int = 0

    /**
     * Converted on each read from the stored Int via getValue with containerLayoutWidth; nothing
     * is cached.
     */
    val left: Float
        get() = _left.getValue(containerLayoutWidth)

    val top: Float
        get() = _top.getValue(containerLayoutWidth)

    val width: Float
        get() = _width.getValue(containerLayoutWidth)

    val height: Float
        get() = _height.getValue(containerLayoutWidth)

    /**
     * Rotation uses plain unnormalized without the container width, unlike the position and size
     * values.
     */
    val rotationAngle: Float
        get() = _rotationAngle.unnormalized


    @Exclude
    var containerLayoutWidth: Int = 0
        set(value) {
            field = value
            drawingCacheDirty = true
        }

    @Exclude
    @get:JvmName("isDrawingCacheDirty")
    var drawingCacheDirty: Boolean = false

    /**
     * Returns left, top, width and height in that order; convertToRect and ShapeElement's override
     * rely on this index layout.
     */
    open fun convertToFrame() = floatArrayOf(left, top, width, height)

    /**
     * Turns the frame into edges: frame 10, 20, 30, 40 gives a RectF from (10, 20) to (40, 60).
     */
    open fun convertToRect(): RectF? =
        convertToFrame().let {
            RectF(
                it[0],
                it[1],
                it[0] + it[2],
                it[1] + it[3]
            )
        }


    /**
     * Normalizes against the current containerLayoutWidth and, unlike that property's setter, does
     * not flag drawingCacheDirty.
     */
    fun setLeft(value: Float) {
        _left = value.getNormalizedValue(containerLayoutWidth)
    }

    fun setTop(value: Float) {
        _top = value.getNormalizedValue(containerLayoutWidth)
    }

    fun setWidth(value: Float) {
        _width = value.getNormalizedValue(containerLayoutWidth)
    }

    fun setHeight(value: Float) {
        _height = value.getNormalizedValue(containerLayoutWidth)
    }

    fun setRotationAngle(value: Float) {
        _rotationAngle = value.normalized
    }

    /**
     * Takes a rect in unnormalized coordinates and stores its origin and size through the four
     * single-value setters, so the same containerLayoutWidth applies to each.
     */
    fun setFrame(unNormalizedRect: RectF) {
        setLeft(unNormalizedRect.left)
        setTop(unNormalizedRect.top)
        setWidth(unNormalizedRect.width())
        setHeight(unNormalizedRect.height())
    }

    open val flipable: Boolean
        get() = true

    /**
     * Equal to left + width / 2: left 10 and width 30 give 25.
     */
    val centerX: Float
        get() = (left * 2 + width) / 2

    val centerY: Float
        get() = (top * 2 + height) / 2

    fun clearId() {
        id = null
    }

    val isBubble get() = type == TYPE_BUBBLE
    val isStroke get() = type == TYPE_STROKE
    val isShape get() = type == TYPE_SHAPE
    val isLabel get() = type == TYPE_LABEL

    override fun clone(): LiteElement = super.clone() as LiteElement
}
