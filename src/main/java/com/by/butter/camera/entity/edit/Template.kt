/*
 * Holds an editable composition of scale, picture set, elements, adjustments, fonts, shapes,
 * sounds, background, crop, flip and image rect, with Gson names for serialization. The
 * constructor is private, so instances come from Builder.build, which copies each Builder field
 * onto a new Template. fromTemplate loads a Builder from an existing Template, and clone chains
 * the two. copyFrom instead overwrites fields in place. Derived properties parse scale and
 * background and filter the adjustments, and the Builder companion turns Sound, Filter and
 * Adjustment values into schema objects.
 */
package com.by.butter.camera.entity.edit

import app.edit.brush.PanelRegistry
import app.gson.GsonProvider
import app.makeup.adjustment.Adjustment
import app.gpu.filter.ImageAdjuster
import app.render.pipeline.gl.MakeupEffect
import com.by.butter.camera.entity.PictureSet
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.annotations.Ignore
import java.io.Serializable

/**
 * Editable template, created through [Builder].
 */

class Template private constructor() : Dingable, Serializable, Cloneable {

    @SerializedName("id")
    override var id: String = ""
        internal set

    @SerializedName("pictureSet")
    override var pictureSet: PictureSet? = null
        private set

    @SerializedName("scale")
    override var scale: String? = null
        internal set

    /**
     * Backing store serialized under "elements". All access from outside goes through the elements
     * property.
     */
    @SerializedName("elements")
    private var _elements: List<LiteElement>? = null

    /**
     * Each read returns a fresh shallow copy made by toList, so changing that list leaves this
     * template unchanged. The setter stores the given list by reference.
     */
    override var elements: List<LiteElement>?
        get() {
            return _elements?.toList()
        }
        set(value) {
            _elements = value
        }

    @SerializedName("masking")
    override var masking: Boolean = false
        internal set

    @SerializedName("adjusts")
    override var adjustments: List<FilterSchema>? = null
        internal set

    @SerializedName("fonts")
    override var fonts: List<FontSchema>? = null
        internal set

    @SerializedName("shapes")
    override var shapes: List<ShapeSchema>? = null
        internal set

    @SerializedName("sounds")
    override var sounds: List<SoundSchema>? = null
        internal set
    @SerializedName("background")
    override var background: String? = null
        internal set
    @SerializedName("crop")
    override var crop: Crop? = null
        internal set
    @SerializedName("flip")
    override var flip: String = "none"
        internal set
    @SerializedName("imageRect")
    override var imageRect: RotatableRect? = null
        internal set
    /**
     * Has no SerializedName, and build, fromTemplate and copyFrom never copy it, so a clone starts
     * with false.
     */
    var readonly: Boolean = false

    /**
     * A nonzero cached value is returned at once. For a null scale, 1 is cached, and later scale
     * changes don't alter that result. A parsed scale is not cached: "16:9" gives 16 * 1.0 / 9 ≈
     * 1.78 on every read.
     */
    @Exclude
    @Ignore
    var aspectRatio: Float = 0f
        get() {
            if (field != 0f) {
                return field
            }
            return if (scale == null) {
                (1f).also { field = it }
            } else {
                // dropLastWhile strips trailing empty parts, so "4:" becomes ["4"] and falls to 1.
                // A part that isn't an integer, such as "4.5", makes toInt throw.
                val ratios = scale!!.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (ratios.size == 2) {
                    ratios[0].toInt() * 1.0f / ratios[1].toInt()
                } else {
                    1f
                }
            }
        }
        private set

    /**
     * The last ButterFilterSchema wins when several are present. If adjustments has none, this
     * returns null.
     */
    val butterFilterSchema: ButterFilterSchema? get() = butterFilterSchemas?.lastOrNull()

    /**
     * Keeps the adjustment order. Gives null when adjustments is null and an empty list when no
     * entry is a ButterFilterSchema.
     */
    val butterFilterSchemas: List<ButterFilterSchema>? get() = adjustments
        ?.filterIsInstance<ButterFilterSchema>()

    val ratio: Ratio? get() = Ratio.fromStringOrNull(scale)

    val pictureUrl: String? get() = pictureSet?.standardUrl

    /**
     * Null when crop is absent or is some other Crop type.
     */
    val rectCrop: RotatableRect? get() = crop as? RotatableRect

    val backgroundBrush: Brush get() = BrushParser.get(background)


    /**
     * Because it goes through Builder, elements gets a new list from the getter, while the other
     * lists and objects are shared with the source.
     */
    public override fun clone() = Builder().fromTemplate(this).build()

    // Copies values from [other]; id and picture set only when [identical]
    fun copyFrom(other: Template?, identical: Boolean) {
        // A null source leaves this template unchanged.
        other ?: return
        scale = other.scale
        // Reading other.elements yields a copy, so the two templates don't share that list.
        elements = other.elements
        masking = other.masking
        adjustments = other.adjustments
        fonts = other.fonts
        shapes = other.shapes
        sounds = other.sounds
        background = other.background
        crop = other.crop
        flip = other.flip
        imageRect = other.imageRect
        // With identical false, this template keeps its own id and picture set while taking every
        // other value.
        if (identical) {
            id = other.id
            pictureSet = other.pictureSet
        }
    }

    @NBSInstrumented
    class Builder : Dingable {

        override var id: String = ""
        override var scale: String? = null
        override var elements: List<LiteElement>? = null
        override var masking: Boolean = false
        override var adjustments: List<FilterSchema>? = null
        override var fonts: List<FontSchema>? = null
        override var shapes: List<ShapeSchema>? = null
        override var sounds: List<SoundSchema>? = null
        override var background: String? = null
        override var crop: Crop? = null
        override var flip: String = "none"
        override var imageRect: RotatableRect? = null
        override var pictureSet: PictureSet? = null

        /**
         * Copies each Builder field onto a new Template, so later Builder changes don't affect an
         * instance already built.
         */
        fun build() = Template().also {
            it.id = id
            it.scale = scale
            it.elements = elements
            it.masking = masking
            it.adjustments = adjustments
            it.fonts = fonts
            it.shapes = shapes
            it.sounds = sounds
            it.background = background
            it.crop = crop
            it.flip = flip
            it.imageRect = imageRect
            it.pictureSet = pictureSet
        }

        fun buildJsonString(): String = GSON.toJson(build())

        /**
         * A null template leaves the Builder's current values in place. The Builder is returned
         * either way, so calls can chain.
         */
        fun fromTemplate(template: Template?) = also {
            template ?: return@also

            id = template.id
            scale = template.scale
            elements = template.elements
            masking = template.masking
            adjustments = template.adjustments
            fonts = template.fonts
            shapes = template.shapes
            sounds = template.sounds
            background = template.background
            crop = template.crop
            flip = template.flip
            imageRect = template.imageRect
            pictureSet = template.pictureSet
        }


        companion object {

            @JvmField
            val GSON: Gson = GsonProvider.instance.buildDefault()

            /**
             * Only the sound id is carried into the schema.
             */
            fun wrap(sound: Sound?): SoundSchema? = sound?.let { SoundSchema(it.id) }

            /**
             * Gives a one-item list, or null when sound is null.
             */
            fun wrapToList(sound: Sound?): List<SoundSchema>? = wrap(sound)?.let { listOf(it) }

            fun wrap(filter: Filter?): ButterFilterSchema? = filter?.let { FilterSchema.Type.createButterFilterSchema(filter) }

            fun wrap(adjustment: Adjustment?, adjuster: ImageAdjuster, makeupPlugin: MakeupEffect)
                    : FilterSchema? = adjustment?.let { FilterSchema.Type.createFilterSchema(adjustment, adjuster, makeupPlugin) }

            /**
             * The filter schema comes first when present, then one schema per panel in panel
             * order, skipping panels that wrap to null. Gives an empty list when nothing wraps.
             */
            fun wrapToList(filter: Filter?, group: PanelRegistry, adjuster: ImageAdjuster, makeupPlugin: MakeupEffect): List<FilterSchema> {
                val schemas = mutableListOf<FilterSchema>()
                wrap(filter)?.let { schemas.add(it) }
                group.panels.mapNotNull { wrap(it, adjuster, makeupPlugin) }.forEach { schemas.add(it) }
                return schemas.toList()
            }

            /**
             * Maps the flag onto the flip string, which is "horizontal" only for true and "none"
             * otherwise, matching the default of flip.
             */
            fun wrapFlipped(flipped: Boolean): String = if (flipped) "horizontal" else "none"

        }
    }
}
