/*
 * Holds one text region of a bubble as read from JSON by Gson. The annotated fields receive the
 * stored integer values, and the Float properties above them turn those integers into working
 * values through the unnormalized extension. All setters are private, so after parsing the values
 * can only be changed by reflection. Each converted property is computed once, on first read, and
 * then cached.
 */
package com.by.butter.camera.entity.edit.bubble

import com.by.butter.camera.entity.edit.unnormalized
import com.google.gson.annotations.SerializedName

class Region {

    /**
     * Lazy, so the value is fixed at first read. Reading it before Gson has filled the normalized
     * fields would cache the conversion of the default 0.
     */
    val relativeLineSpace: Float by lazy { normalizedLineSpace.unnormalized }
    val relativeWordSpace: Float by lazy { normalizedWordSpace.unnormalized }
    val horizontalSkew: Float by lazy { normalizedHorizontalSkew.unnormalized }
    val verticalSkew: Float by lazy { normalizedVerticalSkew.unnormalized }
    val left: Float by lazy { normalizedLeft.unnormalized }
    val top: Float by lazy { normalizedTop.unnormalized }
    val height: Float by lazy { normalizedHeight.unnormalized }
    val width: Float by lazy { normalizedWidth.unnormalized }
    /**
     * A null in the JSON stays null here; only a present value is converted.
     */
    val fixedFontSize: Float? by lazy { normalizedFixedFontSize?.let { it.unnormalized } }
    val relativeFixedFontWidth: Float? by lazy { normalizedFixedFontWidth?.let { it.unnormalized } }

    @SerializedName("index")
    var index: Int = 0
        private set

    /**
     * Read-only, with a default of 1 used when the key is absent.
     */
    @SerializedName("maxLine")
    val maxLine: Int = 1

    @SerializedName("defaultContent")
    var defaultContent: String? = null
        private set

    @SerializedName("width")
    var normalizedWidth: Int = 0
        private set

    @SerializedName("height")
    var normalizedHeight: Int = 0
        private set

    @SerializedName("left")
    var normalizedLeft: Int = 0
        private set

    @SerializedName("top")
    var normalizedTop: Int = 0
        private set

    @SerializedName("horizontalSkew")
    var normalizedHorizontalSkew: Int = 0
        private set

    @SerializedName("verticalSkew")
    var normalizedVerticalSkew: Int = 0
        private set

    @SerializedName("wordAlignment")
    var wordAlignment: String? = null
        private set

    @SerializedName("lineAlignment")
    var lineAlignment: String? = null
        private set

    @SerializedName("lineSpace")
    var normalizedLineSpace: Int = 0
        private set

    @SerializedName("wordSpace")
    var normalizedWordSpace: Int = 0
        private set

    @SerializedName("orientation")
    var orientation: String? = null
        private set

    @SerializedName("decorations")
    var decorations: List<CharacterDecoration>? = null
        private set

    @SerializedName("workflow")
    var workflow: List<Workflow>? = null
        private set

    @SerializedName("fontFamilyName")
    var fontFamilyName: String? = null
        private set

    @SerializedName("fontFilePath")
    var fontFilePath: String? = null
        private set

    /**
     * Optional: null means no fixed size was given, and the derived fixedFontSize passes that on
     * as null.
     */
    @SerializedName("fixedFontSize")
    var normalizedFixedFontSize: Int? = null
        private set

    @SerializedName("fixedFontWidth")
    var normalizedFixedFontWidth: Int? = null
        private set

    /**
     * String values for orientation and the two alignment fields. Those fields are plain strings,
     * so any other value from the JSON is kept as it is.
     */
    companion object {
        const val ORIENTATION_HORIZONTAL = "horizontal"
        const val ORIENTATION_VERTICAL = "vertical"
        const val ALIGNMENT_START = "start"
        const val ALIGNMENT_CENTER = "center"
        const val ALIGNMENT_END = "end"
        const val ALIGNMENT_JUSTIFIED = "justified"
    }

}
