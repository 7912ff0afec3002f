package com.by.butter.camera.entity.edit

import app.gpu.filter.ImageAdjuster
import app.makeup.adjustment.Adjustment
import app.makeup.adjustment.BeautificationAdjustment
import app.render.pipeline.gl.MakeupEffect
import com.by.butter.camera.entity.privilege.Filter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One adjustment of a template: [type] names the adjustment panel ("butter" for a colour filter,
 * "makeup" for beautification, or a panel's base id) and [strength] is its slider value.
 */
open class FilterSchema(
    @SerializedName("type")
    var type: String = ""
) : Serializable {

    @SerializedName("strength")
    var strength: Int = 0

    object Type {
        const val BUTTER = "butter"
        const val MAKEUP = "makeup"

        @JvmStatic
        fun createButterFilterSchema(filter: Filter): ButterFilterSchema = ButterFilterSchema().apply {
            filterId = filter.id ?: ""
            filterName = filter.name
            strength = filter.strength ?: filter.defaultStrength
        }

        /**
         * The schema of a panel the user changed; null for an unchanged one. Beautification keeps
         * every value of the makeup effect, on the sliders' 0..100 scale.
         */
        @JvmStatic
        fun createFilterSchema(adjustment: Adjustment, adjuster: ImageAdjuster, makeupPlugin: MakeupEffect): FilterSchema? {
            if (adjustment is BeautificationAdjustment) {
                if (!adjustment.isValueChanged) return null
                return BeautificationFilterSchema().apply {
                    shrinkFace = (makeupPlugin.shrinkFace * 100).toInt()
                    shrinkJaw = (makeupPlugin.thinJaw * 100).toInt()
                    enlargeEye = (makeupPlugin.enlargeEyes * 100).toInt()
                    smoothAndWhiten = (makeupPlugin.smoothing * 100).toInt()
                    redden = (makeupPlugin.ruddiness * 100).toInt()
                }
            }
            if (!adjustment.isChanged) return null
            return FilterSchema(adjustment.base).apply { strength = adjustment.cachedValue }
        }
    }
}
