/*
 * Collects filter and beautification edits made on top of an optional template and turns them into
 * a new Template. Callers set selectedFilter and the slider fields, then call build, which copies
 * the original through Template.Builder and replaces its filter and beautification adjustments;
 * clearFilter turns everything off.
 */
package com.by.butter.camera.entity.edit

import com.by.butter.camera.entity.Ratio

class AdditionalTemplateBuilder(private val originalTemplate: Template?) {
    companion object {
        @JvmStatic
        fun from(template: Template?) = AdditionalTemplateBuilder(template)
    }

    /**
     * Starts from the first adjustment whose type is butter, kept only if it is a
     * ButterFilterSchema, otherwise null.
     */
    var selectedFilter: ButterFilterSchema? = originalTemplate?.adjustments?.firstOrNull {
        it.type == "butter"
    } as? ButterFilterSchema

    var shrinkJaw: Float = 0f
    var shrinkFace: Float = 0f
    var enlargeEye: Float = 0f
    var smooth: Float = 0f
    var whiten: Float = 0f
    var redden: Float = 0f

    var currentRatio = Ratio.RATIO_3X4

    fun build(): Template? {
        val builder = Template.Builder()
            .fromTemplate(originalTemplate)

        val beautificationSchema = BeautificationFilterSchema()
        // Slider values are scaled by 100 and truncated, so 0.355 becomes 35.
        beautificationSchema.shrinkJaw = (shrinkJaw * 100).toInt()
        beautificationSchema.shrinkFace = (shrinkFace * 100).toInt()
        beautificationSchema.enlargeEye = (enlargeEye * 100).toInt()
        // The smooth slider fills the combined smoothAndWhiten field.
        beautificationSchema.smoothAndWhiten = (smooth * 100).toInt()
        beautificationSchema.redden = (redden * 100).toInt()

        // Drops any existing butter or beautification adjustment, then appends the new
        // beautification schema, which is always present, and the selected filter only when it is
        // not null.
        builder.adjustments = builder.adjustments
            ?.filter { it !is ButterFilterSchema && it !is BeautificationFilterSchema }
            .orEmpty() + listOfNotNull(beautificationSchema, selectedFilter)
        // The built template carries no crop.
        builder.crop = null
        return builder.build()
    }

    fun clearFilter() {
        selectedFilter = null
        shrinkJaw = 0f
        shrinkFace = 0f
        enlargeEye = 0f
        smooth = 0f
        whiten = 0f
        redden = 0f
    }

    /**
     * True once any slider is above zero; clearFilter makes it false.
     */
    fun isBeautificationEnabled() =
        shrinkFace > 0 || shrinkJaw > 0 || shrinkFace > 0 || enlargeEye > 0 ||
                smooth > 0 || whiten > 0 || redden > 0
}
